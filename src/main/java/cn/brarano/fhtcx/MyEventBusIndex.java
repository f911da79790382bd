/*
 * Supplies EventBus with a prebuilt table of which classes subscribe to which events, so that
 * registering an object can look up its handler methods here. The static block fills the table
 * once at class load through putIndex. Each entry is keyed by the subscriber class and lists its
 * handler methods, each with the event type and thread it is delivered on. getSubscriberInfo
 * answers lookups from this table. The `true` flag on every entry tells EventBus to keep checking
 * superclasses, which lets subclasses of the indexed base screens inherit their String handlers.
 */
package cn.brarano.fhtcx;

import com.valbelor.cloud.base.ui.BaseActivity;
import com.valbelor.cloud.base.ui.BaseActivityCoordinator;
import com.valbelor.cloud.base.ui.BaseActivityCoordinatorSearch;
import com.valbelor.cloud.base.ui.BaseActivityElevationNo;
import com.valbelor.cloud.base.ui.BaseActivityElevationNoWhite;
import com.valbelor.cloud.base.ui.BaseAppFragment;
import com.valbelor.cloud.base.ui.BaseFragmentActivity;
import com.valbelor.cloud.base.ui.BaseSearchActivity;
import com.valbelor.cloud.model.SubscribeEvent;
import com.valbelor.cloud.model.aftersale.mgr.StaffSelectEvent;
import com.valbelor.cloud.model.aftersale.ui.AfterSaleSubmitActivity;
import com.valbelor.cloud.model.guide.care.mgr.MarketingSelectUserEvent;
import com.valbelor.cloud.model.guide.care.ui.MarketingSendActivity;
import com.valbelor.cloud.model.guide.potential.ui.PotentialAllListAdapter;
import com.valbelor.cloud.model.guide.potential.ui.PotentialAllListSearchFragment;
import com.valbelor.cloud.model.guide.ui.GuideFragmentsActivity;
import com.valbelor.cloud.model.home.GuoLinHomeActivity;
import com.valbelor.cloud.model.login.mgr.ForgotCloseEvent;
import com.valbelor.cloud.model.login.mgr.SwitchAccountEvent;
import com.valbelor.cloud.model.login.ui.ForgotPasswordOneActivity;
import com.valbelor.cloud.model.login.ui.ForgotPasswordTwoActivity;
import com.valbelor.cloud.model.order.mgr.OrderToDoDateEvent;
import com.valbelor.cloud.model.order.ui.OrderListFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class MyEventBusIndex implements SubscriberInfoIndex {
    /**
     * Written only during class initialization; after that, lookups only read it.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // Priority 1 with sticky delivery: on registration the adapter at once receives the last
        // sticky SubscribeEvent posted. Among SubscribeEvent handlers on the main thread it runs
        // ahead of the search fragment's priority-0 handler.
        putIndex(new SimpleSubscriberInfo(PotentialAllListAdapter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", SubscribeEvent.class, ThreadMode.MAIN, 1, true),
        }));

        // EventBus finds each handler by this name and event type in the class itself, so renaming
        // the method or changing its parameter type without updating this entry makes registration
        // fail.
        putIndex(new SimpleSubscriberInfo(BaseActivityElevationNoWhite.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", String.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(BaseFragmentActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", String.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(BaseActivityCoordinator.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", String.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(BaseSearchActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", String.class, ThreadMode.MAIN),
        }));

        // One SwitchAccountEvent reaches both this screen and the home screen, if both are
        // registered.
        putIndex(new SimpleSubscriberInfo(GuideFragmentsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventClose", SwitchAccountEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(GuoLinHomeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventClose", SwitchAccountEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(BaseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", String.class, ThreadMode.MAIN),
        }));

        // An OrderToDoDateEvent is handed to refreshEvent on the main thread.
        putIndex(new SimpleSubscriberInfo(OrderListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshEvent", OrderToDoDateEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(BaseActivityCoordinatorSearch.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", String.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(BaseAppFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", String.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MarketingSendActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventGetInfo", MarketingSelectUserEvent.class, ThreadMode.MAIN),
        }));

        // Both password-reset steps listen for the same ForgotCloseEvent, so one post can close
        // both screens.
        putIndex(new SimpleSubscriberInfo(ForgotPasswordOneActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventClose", ForgotCloseEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ForgotPasswordTwoActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventClose", ForgotCloseEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(BaseActivityElevationNo.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", String.class, ThreadMode.MAIN),
        }));

        // Sticky at the default priority 0, so this handler runs after the adapter's priority-1
        // handler for the same event.
        putIndex(new SimpleSubscriberInfo(PotentialAllListSearchFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onActivitySubscribeEvent", SubscribeEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // The handler name does not follow the onEvent pattern and must match the declared method
        // exactly.
        putIndex(new SimpleSubscriberInfo(AfterSaleSubmitActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getCrossoverValue", StaffSelectEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * The key is the class the info describes. Indexing the same class twice keeps only the later
     * entry.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Returns null for any class not indexed above. EventBus then finds that class's handlers
        // by reflection.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}

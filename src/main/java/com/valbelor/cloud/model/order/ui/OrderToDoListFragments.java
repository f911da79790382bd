/*
 * Shows the order to-do screen: a search field that opens a separate search screen, an optional
 * date row, and a tab strip whose tabs each show one OrderListFragment in a ViewPager. onCreate
 * runs in a fixed order. The intent's subscribe_activity_tag is read into subscribe before
 * setupAdapter passes it to every fragment, and the saved tab is restored only after the tabs
 * exist. One check on the logged-in user's info decides both whether the date row and picker are
 * set up and whether a sixth tab is added. The TabLayout listener keeps currentTab, the pager page
 * and the look of the custom tab views in step, and picking a date posts an OrderToDoDateEvent on
 * the default EventBus.
 */
package com.valbelor.cloud.model.order.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valbelor.cloud.R;
import com.valbelor.cloud.base.helper.FhtLoginHelper;
import com.valbelor.cloud.base.ui.BaseSearchActivity;
import com.valbelor.cloud.base.ui.BaseTabLayoutPagerIconsTextColorAdapter;
import com.valbelor.cloud.base.ui.IndicatorLineUtil;
import com.valbelor.cloud.base.ui.pickerview.builder.TimePickerBuilder;
import com.valbelor.cloud.base.ui.pickerview.listener.OnTimeSelectListener;
import com.valbelor.cloud.base.ui.pickerview.view.TimePickerView;
import com.valbelor.cloud.base.utils.DateUtils;
import com.valbelor.cloud.model.login.vo.FhtUserInfo;
import com.valbelor.cloud.model.order.mgr.OrderToDoDateEvent;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单待办列表主页
 */
public class OrderToDoListFragments extends BaseSearchActivity implements TabLayout.OnTabSelectedListener {

    /**
     * Assigned by OrderToDoListFragments_ViewBinding; they must be bound before setupTabLayout
     * runs, since it dereferences tabLayoutWidget straight away.
     */
    TabLayout tabLayoutWidget;
    ViewPager viewPagerWidget;
    LinearLayout layoutDate;
    TextView tvDate;
    /**
     * Index of the selected tab, set by onTabSelected, saved in onSaveInstanceState, read back by
     * currentTable and used by setTabName to pick the tab to rename.
     */
    private int currentTab;
    private static final String CURRENT_TAB = "current_tab";
    /**
     * Loaded once in setupTabLayout, before initViewPage registers the listener that plays it on
     * each newly selected tab.
     */
    private Animation tabAnimation;

    private int subscribe;

    /**
     * Built only when layoutDate is made visible; otherwise it stays null while layoutDate is
     * GONE, so the click that calls show() cannot come from the screen.
     */
    private TimePickerView timePickerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_activity_to_do_list_fragments);
        setupToolbar();

        setupTabLayout();

        // A null user info is handled like a guide: the date row is hidden and no picker is built.
        FhtUserInfo info = FhtLoginHelper.INSTANCE.getFhtUserInfo();
        if(info!=null && !info.getPermissionsGuide()){
            layoutDate.setVisibility(View.VISIBLE);
            initTimePicker();
        }else{
            layoutDate.setVisibility(View.GONE);
        }

        // getBundleData must run before initViewPage so the fragments receive subscribe, and the
        // tabs must exist before currentTable can select one.
        getBundleData();
        initViewPage();
        currentTable(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(CURRENT_TAB, currentTab);
    }

    private void setupTabLayout() {
        // Makes the root layout able to hold focus in touch mode, so something other than the
        // search field can have focus.
        getRootLayout().setFocusable(true);
        getRootLayout().setFocusableInTouchMode(true);

        // The search field works as a launcher: a touch-down opens OrderToDoListSearchActivity
        // with subscribe_activity_tag set to 88, and returning false passes the event on to the
        // field.
        getEtSearch().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("subscribe_activity_tag", 88);
                    Intent intent = new Intent(OrderToDoListFragments.this, OrderToDoListSearchActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                return false;
            }
        });
        getToolbarRightTitle().setVisibility(View.GONE);

        //设置Tab高度
        float height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, getResources().getDisplayMetrics());
        // 52 dp is converted to pixels and truncated to an int, for example 156 px at density 3.0.
        // The cast requires the tab strip to be laid out directly inside an AppBarLayout.
        AppBarLayout.LayoutParams layout = (AppBarLayout.LayoutParams) tabLayoutWidget.getLayoutParams();
        layout.height = (int) height;
        tabLayoutWidget.setLayoutParams(layout);

        tabLayoutWidget.setTabMode(TabLayout.MODE_FIXED);
        tabLayoutWidget.setTabGravity(TabLayout.GRAVITY_FILL);
        tabAnimation = AnimationUtils.loadAnimation(this, R.anim.base_tab_layout_fade_in_from_bottom);
        //设置Tab指示器的长度
        tabLayoutWidget.post(new Runnable() {
            @Override
            public void run() {
                // Posted, so it runs after the current setup work on the main thread has finished.
                IndicatorLineUtil.setIndicator(tabLayoutWidget, 5, 5);
            }
        });
    }

    void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        if (bundle.containsKey("subscribe_activity_tag")) {
            this.subscribe = bundle.getInt("subscribe_activity_tag");
        }
    }

    /**
     * Index 0 is skipped because initViewPage already styles the first tab as selected. An index
     * beyond the current tab count gives a null tab and is ignored. tab.select() goes through
     * onTabSelected, which also moves the pager.
     */
    void currentTable(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        this.currentTab = savedInstanceState.getInt(CURRENT_TAB);
        if (this.currentTab == 0) {
            return;
        }
        TabLayout.Tab tab = tabLayoutWidget.getTabAt(currentTab);
        if (tab == null) {
            return;
        }
        tab.select();
    }

    public void setTabName(String name) {
        if (tabLayoutWidget.getTabAt(currentTab) == null) {
            return;
        }
        TabLayout.Tab tab = tabLayoutWidget.getTabAt(currentTab);
        if (tab == null) {
            return;
        }
        tab.setText(name);
    }

    /**
     * setupWithViewPager creates one tab per adapter page, and each tab then gets the adapter's
     * custom view: the first at full alpha with its label selected and red, the rest at 0.7. The
     * listener is added last, so this first styling is done by hand rather than through
     * onTabSelected.
     */
    void initViewPage() {
        BaseTabLayoutPagerIconsTextColorAdapter adapter = setupAdapter();
        viewPagerWidget.setAdapter(adapter);

        tabLayoutWidget.setupWithViewPager(viewPagerWidget);
        for (int i = 0; i < tabLayoutWidget.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayoutWidget.getTabAt(i);
            View item = adapter.createTabView(i);
            if (item == null) {
                continue;
            }
            if (tab == null) {
                continue;
            }
            tab.setCustomView(item);
            item.setAlpha(i == 0 ? 1.0f : 0.7f);
            if (i == 0) {
                if (tab.getCustomView() == null) {
                    continue;
                }
                tab.getCustomView().findViewById(R.id.tab_text).setSelected(true);
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setTextColor(ContextCompat.getColor(this, R.color.red_f));
            }

        }
        tabLayoutWidget.addOnTabSelectedListener(this);
    }

    /**
     * The pager is moved only when it is not already on the tab's position, as it already is when
     * a swipe caused the selection.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        View item = tab.getCustomView();
        if (item != null) {
            item.setAlpha(1.0f);
            item.startAnimation(tabAnimation);
            ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setTextColor(ContextCompat.getColor(this, R.color.red_f));
        }

        this.currentTab = tab.getPosition();
        if (viewPagerWidget.getCurrentItem() != currentTab) {
            viewPagerWidget.setCurrentItem(currentTab);
        }
        updateTabView(tab, true);
    }

    /**
     * Dims the tab back to 0.7, stops a fade-in that is still running and greys the label.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View item = tab.getCustomView();
        if (item != null) {
            item.setAlpha(0.7f);
            Animation anim = item.getAnimation();
            if (anim != null) {
                anim.cancel();
            }
        }
        updateTabView(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Reads the custom view without checking it, so the tab must have been given one in
     * initViewPage.
     */
    private void updateTabView(TabLayout.Tab tab, boolean isSelected) {
        TextView textView = tab.getCustomView().findViewById(R.id.tab_text);
        if (isSelected) {
            textView.setSelected(true);
            // 选中状态的文字颜色
            textView.setTextColor(ContextCompat.getColor(this, R.color.red_f));
        } else {
            textView.setSelected(false);
            // 非选中状态的文字颜色
            textView.setTextColor(ContextCompat.getColor(this, R.color.grey_6));
        }
    }

    /**
     * Type indices 0 to 4 are added for every user; index 5 is appended only under the same check
     * that shows the date row, which gives six tabs in that case.
     */
    private BaseTabLayoutPagerIconsTextColorAdapter setupAdapter() {
        BaseTabLayoutPagerIconsTextColorAdapter mAdapter = new BaseTabLayoutPagerIconsTextColorAdapter(getLayoutInflater(),
                getSupportFragmentManager(), tabLayoutWidget);


        mAdapter.addFragment(OrderListFragment.newInstance(0, subscribe), "全部");
        mAdapter.addFragment(OrderListFragment.newInstance(1, subscribe), "测量");
        mAdapter.addFragment(OrderListFragment.newInstance(2, subscribe), "送货");
        mAdapter.addFragment(OrderListFragment.newInstance(3, subscribe), "安装");
        mAdapter.addFragment(OrderListFragment.newInstance(4, subscribe), "退零板");

        FhtUserInfo info = FhtLoginHelper.INSTANCE.getFhtUserInfo();
        if(info!=null && !info.getPermissionsGuide()){
            //导购没有售后tab
            mAdapter.addFragment(OrderListFragment.newInstance(5, subscribe), "售后");
        }
        return mAdapter;
    }

    void setupToolbar() {
        getToolbar().setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        getToolbar().setNavigationIcon(null);
    }

    /**
     * Shows today's date in tvDate, then builds a picker with only year, month and day. A chosen
     * date is written to tvDate and posted as an OrderToDoDateEvent with action QR_DATA and the
     * same yyyy/MM/dd string.
     */
    private void initTimePicker() {
        String str = DateUtils.formatDateTime(DateUtils.gainCurrentDate(), "yyyy/MM/dd");
        tvDate.setText(str);

        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String date1 = DateUtils.formatDateTime(date, "yyyy/MM/dd");
                tvDate.setText(date1);
                EventBus.getDefault().post(new OrderToDoDateEvent(OrderToDoDateEvent.Action.QR_DATA,date1));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("", "", "", "", "", "") //设置空字符串以隐藏单位提示
                .build();
        // When the picker has a dialog, its content is stretched full width at the bottom, and its
        // window slides in and dims the screen behind it to 0.3.
        Dialog mDialog = timePickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timePickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
        timePickerView.setDate(Calendar.getInstance());
    }

    /**
     * Receives the clicks routed by OrderToDoListFragments_ViewBinding and tells them apart by
     * view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.layout_date:
                timePickerView.show();
                break;
        }
    }
}

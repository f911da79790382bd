package com.valbelor.cloud.model.guide.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbelor.cloud.R;
import com.valbelor.cloud.base.helper.AppManagerHelper;
import com.valbelor.cloud.base.ui.BaseAppFragment;
import com.valbelor.cloud.model.CollectMoneyActivity;
import com.valbelor.cloud.model.RefreshkingOrderTask;
import com.valbelor.cloud.model.guide.appointment.ui.AppointmentDoneListActivity;
import com.valbelor.cloud.model.guide.care.ui.CareListActivity;
import com.valbelor.cloud.model.guide.complaint.ui.ComplaintListActivity;
import com.valbelor.cloud.model.guide.potential.ui.PotentialListActivity;
import com.valbelor.cloud.model.home.ToDoCountTask;
import com.valbelor.cloud.model.order.ui.OrderToDoListFragments;

public class GuideFragment extends BaseAppFragment {
    @BindView(R.id.btn_guide_care)
    Button btnGuideCare;
    @BindView(R.id.btn_guide_potential)
    Button btnGuidePotential;
    @BindView(R.id.btn_guide_to_do_list)
    Button btnGuideToDoList;
    @BindView(R.id.btn_guide_complaint)
    Button btnGuideComplaint;
    @BindView(R.id.tv_subscript)
    TextView tvSubscript;
    @BindView(R.id.common_swipe_refresh_view)
    SwipeRefreshLayout swipeView;

    /**
     * Set in onInitView. The fragment must be hosted by GuideFragmentsActivity, or that cast
     * throws.
     */
    GuideFragmentsActivity activity;

    
    @Override
    protected String getFragmentTitle() {
        return getString(R.string.app_name);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.guide_fragment_home;
    }

    @Override
    protected void onInitView() {
        activity = (GuideFragmentsActivity) getActivity();
        swipeView.setColorSchemeResources(R.color.grey_6);
        swipeView.setOnRefreshListener(refreshListener);
        // Converts 24dp to pixels for the screen density, e.g. 72px at density 3.0, so the spinner
        // stops at the same physical distance on every device.
        int refreshOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        // false keeps the spinner unscaled; it travels from 0 down to refreshOffset.
        swipeView.setProgressViewOffset(false, 0, refreshOffset);
    }


    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            refreshkingOrderTask.execPostJson();
        }
    };

    /**
     * Last step of the pull-to-refresh chain. It stops the spinner first on both outcomes, so an
     * early return on a non-200 code still clears it.
     */
    private ToDoCountTask toDoCountTask = new ToDoCountTask() {

        @Override
        public void onSuccess(Integer result) {
            swipeView.setRefreshing(false);
            // A non-200 response code leaves the badge showing its previous value.
            if (getResCode() != 200) return;
            int count = 0;
            // A null result is shown as 0.
            if (result != null) count = result;
            tvSubscript.setText(String.valueOf(count));
        }

        @Override
        public void onError(String error) {
            swipeView.setRefreshing(false);

        }
    };

    /**
     * onStart turns the spinner on. Both success and error go on to the count request, so the
     * count is fetched even when this step fails.
     */
    private RefreshkingOrderTask refreshkingOrderTask = new RefreshkingOrderTask() {

        @Override
        public void onStart() {
            swipeView.setRefreshing(true);
        }

        @Override
        public void onSuccess(Boolean refresh) {
            toDoCountTask.execPostJson();
        }

        @Override
        public void onError(String error) {
            toDoCountTask.execPostJson();
        }
    };


    private ToDoCountTask toDoTask = new ToDoCountTask() {

        @Override
        public void onSuccess(Integer result) {
            if (getResCode() != 200) return;
            int count = 0;
            if (result != null) count = result;
            tvSubscript.setText(String.valueOf(count));
        }

        @Override
        public void onError(String error) {

        }
    };


    private RefreshkingOrderTask refreshTask = new RefreshkingOrderTask() {
        @Override
        public void onSuccess(Boolean refresh) {
            toDoTask.execPostJson();

        }

        @Override
        public void onError(String error) {
            toDoTask.execPostJson();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including returns from the screens opened by the buttons below.
        refreshTask.execPostJson();
    }

    @OnClick({R.id.btn_guide_care, R.id.btn_guide_potential, R.id.btn_guide_to_do_list, R.id.btn_guide_complaint,
            R.id.tv_refresh, R.id.btn_pay, R.id.btn_guide_done_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_guide_care:
                AppManagerHelper.INSTANCE.fhtLoginVerification(activity, CareListActivity.class);
                break;
            case R.id.btn_guide_potential:
                AppManagerHelper.INSTANCE.fhtLoginVerification(activity, PotentialListActivity.class);
                break;
            case R.id.btn_guide_to_do_list:
                Bundle bundle = new Bundle();
                // The to-do screen gets subscribe_activity_tag 88 in its extras and opens without
                // the login check the other buttons use.
                bundle.putInt("subscribe_activity_tag", 88);
                Intent intent = new Intent(activity, OrderToDoListFragments.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.btn_guide_done_list:
                AppManagerHelper.INSTANCE.fhtLoginVerification(activity, AppointmentDoneListActivity.class);
                break;
            case R.id.btn_pay:
                AppManagerHelper.INSTANCE.fhtLoginVerification(activity, CollectMoneyActivity.class);
                break;
            case R.id.btn_guide_complaint:
                AppManagerHelper.INSTANCE.fhtLoginVerification(activity, ComplaintListActivity.class);
                break;
            case R.id.tv_refresh:
                // The refresh text starts the same chain as pull-to-refresh, so the spinner shows
                // here as well.
                refreshkingOrderTask.execPostJson();
                break;
        }
    }
}

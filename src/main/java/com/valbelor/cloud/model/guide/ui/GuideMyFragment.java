/*
 * Second tab of the guide screen. It shows the logged-in user's name and phone and opens account
 * screens from five rows. On every resume it reads the user from FhtLoginHelper and shows a login
 * prompt in the name field when there is none. Three rows go through
 * AppManagerHelper.fhtLoginVerification. The record and setting rows start their activities
 * directly.
 */
package com.valbelor.cloud.model.guide.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbelor.cloud.R;
import com.valbelor.cloud.base.helper.AppManagerHelper;
import com.valbelor.cloud.base.helper.FhtLoginHelper;
import com.valbelor.cloud.base.ui.BaseAppFragment;
import com.valbelor.cloud.model.login.vo.FhtUserInfo;
import com.valbelor.cloud.model.my.ui.MyInfoActivity;
import com.valbelor.cloud.model.my.ui.MyPhoneModifyActivity;
import com.valbelor.cloud.model.my.ui.MyPwdModifyActivity;
import com.valbelor.cloud.model.my.ui.MySettingActivity;
import com.valbelor.cloud.model.order.ui.OrderCompleteListActivity;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

public class GuideMyFragment extends BaseAppFragment {
    
    @BindView(R.id.layout_pwd)
    RelativeLayout layoutPwd;
    @BindView(R.id.layout_my_info)
    RelativeLayout layoutMyInfo;
    @BindView(R.id.layout_my_assign_personnel)
    RelativeLayout layoutMyAssignPersonnel;
    @BindView(R.id.layout_my_record)
    RelativeLayout layoutMyRecord;
    @BindView(R.id.layout_my_setting)
    RelativeLayout layoutMySetting;
    @BindView(R.id.tv_my_name)
    TextView tvMyName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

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
        return R.layout.guide_fragment_my;
    }

    @Override
    protected void onInitView() {
        activity = (GuideFragmentsActivity) getActivity();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        checkUpgradeInfo();
        FhtUserInfo mFhtUserInfo = FhtLoginHelper.INSTANCE.getFhtUserInfo();
        // With no user, only the name text is set and tvPhone is left unchanged.
        if(mFhtUserInfo == null) {
            tvMyName.setText(getString(R.string.my_hint_please_login));
            return;
        }
        // Read again on every resume, so changes made in the account screens show on return.
        tvPhone.setText((mFhtUserInfo.getPhone()));
        tvMyName.setText((mFhtUserInfo.getName()));
    }

    void checkUpgradeInfo() {
        UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
        if (upgradeInfo == null) return;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.layout_pwd, R.id.layout_my_info, R.id.layout_my_assign_personnel, R.id.layout_my_record, R.id.layout_my_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_pwd:
                AppManagerHelper.INSTANCE.fhtLoginVerification(activity, MyPwdModifyActivity.class);
                break;
            case R.id.layout_my_info:
                AppManagerHelper.INSTANCE.fhtLoginVerification(activity, MyInfoActivity.class);
                break;
            case R.id.layout_my_assign_personnel:
                AppManagerHelper.INSTANCE.fhtLoginVerification(activity, MyPhoneModifyActivity.class);
                break;
            case R.id.layout_my_record:
                Bundle bundle = new Bundle();
                // The completed-order list gets subscribe_activity_tag 199 in its extras and opens
                // without the login check.
                bundle.putInt("subscribe_activity_tag", 199);
                Intent doneList = new Intent(activity, OrderCompleteListActivity.class);
                doneList.putExtras(bundle);
                startActivity(doneList);
                break;
            case R.id.layout_my_setting:
                // Settings also opens without the login check.
                startActivity(new Intent(activity, MySettingActivity.class));
                break;
        }
    }
    
}

/*
 * Shows the "My" tab. On every resume it fills the name label from the stored login info, or shows
 * a please-login hint when nobody is logged in, and it routes row clicks to the matching screens.
 * The view fields and click wiring are set by MyFragment_ViewBinding, which calls onViewClicked.
 * onInitView captures the host activity, which those clicks then use as the Intent context.
 */
package com.valbelor.cloud.model.my.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valbelor.cloud.R;
import com.valbelor.cloud.base.helper.AppManagerHelper;
import com.valbelor.cloud.base.helper.FhtLoginHelper;
import com.valbelor.cloud.base.ui.BaseAppFragment;
import com.valbelor.cloud.model.guide.ui.GuideFragmentsActivity;
import com.valbelor.cloud.model.login.vo.FhtUserInfo;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

/**
 * MyFragment 我的
 */

public class MyFragment extends BaseAppFragment {

    TextView tvMyName;
    RelativeLayout layoutMyInfo;
    RelativeLayout layoutMyRecord;
    RelativeLayout layoutMyAssignPersonnel;
    RelativeLayout layoutMyComplete;
    RelativeLayout layoutMySetting;

    GuideFragmentsActivity activity;

    @Override
    protected String getFragmentTitle() {
        return getString(R.string.app_name);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.home_fragment_my;
    }

    @Override
    protected void onInitView() {
        // The cast assumes the fragment is hosted by GuideFragmentsActivity; any other host throws
        // ClassCastException here.
        activity = ((GuideFragmentsActivity) getActivity());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onResume() {
        super.onResume();
        //检查版本更新信息
        checkUpgradeInfo();
        // The login info is read again on each resume, not just once, so the label reflects a
        // login or logout done on another screen when the user comes back.
        FhtUserInfo fhtUserInfo = FhtLoginHelper.INSTANCE.getFhtUserInfo();
        if (fhtUserInfo == null) {
            tvMyName.setText(getString(R.string.my_hint_please_login));
        } else {
            tvMyName.setText(fhtUserInfo.getName());
        }
    }

    void checkUpgradeInfo() {
        UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
        if (upgradeInfo == null) {

        } else {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_my_info:
                // The profile screen opens only through the login-check helper, whereas the
                // settings screen below opens directly without any login check.
                AppManagerHelper.INSTANCE.fhtLoginVerification(activity, MyInfoActivity.class);
                break;
            case R.id.layout_my_setting:
                startActivity(new Intent(activity, MySettingActivity.class));
                break;
        }
    }
}

/*
 * Shows a collection code image. Each time the screen resumes, it asks GetSysDictDataTask for
 * dictionary code 2 and loads the returned dictValue into ivPay with Glide, treating it as an
 * image URL. The toolbar progress bar shows from onStart until the success or error callback. A
 * non-200 code, an empty value or an error all end in the same red Alerter message.
 * ButterKnife.bind in onCreate fills the two view fields, so they are set before onResume starts
 * the task.
 */
package com.valbelor.cloud.model;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.valbelor.cloud.R;
import com.valbelor.cloud.base.support.alerter.Alerter;
import com.valbelor.cloud.base.ui.BaseActivityElevationNo;
import com.valbelor.cloud.model.sysdict.mgr.GetSysDictDataTask;
import com.valbelor.cloud.model.sysdict.vo.SysDictDataVo;

/**
 * 收款
 */
public class CollectMoneyActivity extends BaseActivityElevationNo {

    ProgressBar toolbarProgress;

    ImageView ivPay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collect_activity_money);
        // Fills toolbarProgress and ivPay through the generated binding. The task callbacks below
        // use both fields, so the binding has to happen before the first request.
        ButterKnife.bind(this);
        setupToolbar();
    }

    /**
     * 设置toolbar
     */
    void setupToolbar() {
        getBtnExitApp().setVisibility(View.GONE);
        getToolbarCenterTitle().setText(getString(R.string.collect_money_title));
        getToolbar().setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        getToolbar().setNavigationIcon(R.drawable.ic_back_black);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        //查询收款码
        getSysDictDataTask.setDictCode(2);
        getSysDictDataTask.execPostJson();
    }


    /**
     * 获取支付页面
     */
    private GetSysDictDataTask getSysDictDataTask = new GetSysDictDataTask() {
        @Override
        public void onStart() {
            toolbarProgress.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSuccess(SysDictDataVo result) {
            toolbarProgress.setVisibility(View.GONE);
            // Receiving a result is not enough: getResCode must also be 200 and dictValue must be
            // non-empty before anything is loaded.
            if (getResCode() == 200) {
                if (result != null && !TextUtils.isEmpty(result.getDictValue())) {
                    LogUtils.e(result.getDictValue());
                    // The current-time signature gives every load its own cache key, so Glide
                    // fetches the image again instead of reusing a cached copy. ic_tm shows while
                    // the image loads and again if the load fails.
                    Glide.with(getApplicationContext())
                            .load(result.getDictValue())
                            .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                            .placeholder(R.drawable.ic_tm)
                            .error(R.drawable.ic_tm)
                            .into(ivPay);
                } else {
                    showMsg(getString(R.string.collect_money_error));
                }
            } else {
                showMsg(getString(R.string.collect_money_error));
            }
        }

        @Override
        public void onError(String errorMsg) {
            toolbarProgress.setVisibility(View.GONE);
            showMsg(getString(R.string.collect_money_error));
        }
    };


    /**
     * showMsg
     *
     * @param msg String
     */
    void showMsg(String msg) {
        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
                .setBackgroundColor(R.color.red)
                .show();
    }
}

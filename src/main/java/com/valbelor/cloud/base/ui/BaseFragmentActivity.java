/*
 * Activity base that, on create, registers with the default EventBus and the shared activity list.
 * It binds ButterKnife views whenever a layout id is set, and undoes both registrations on
 * destroy.
 */
package com.valbelor.cloud.base.ui;

import android.os.Bundle;
import android.support.annotation.LayoutRes;

import butterknife.ButterKnife;

import com.valbelor.cloud.base.helper.AppManagerHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 承载多个Fragment的Activity基类
 */
public abstract class BaseFragmentActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        AppManagerHelper.INSTANCE.addActivity(this);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Binding right after inflation means annotated fields are ready as soon as setContentView
        // returns.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        AppManagerHelper.INSTANCE.finishActivity(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // 回调函数必须有，即使没有内容(可以用来继承被添加注解)。
    }
}

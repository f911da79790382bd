/*
 * Base fragment that stays subscribed to the default EventBus from onCreate to onDestroy and
 * builds its view from a subclass layout. onInitView runs after ButterKnife has bound the
 * annotated fields.
 */
package com.valbelor.cloud.base.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment基类：加载布局、绑定控件并注册事件总线
 */
public abstract class BaseAppFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check prevents EventBus's duplicate-registration error if onCreate runs again on the
        // same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutResource(), container, false);
        ButterKnife.bind(this, rootView);
        onInitView();
        return rootView;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    protected abstract String getFragmentTitle();

    protected abstract int getLayoutResource();

    protected abstract void onInitView();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // 回调函数必须有，即使没有内容(可以用来继承被添加注解)。
    }
}

/*
 * Abstract base activity that wraps each subclass screen in a shared layout holding a toolbar, app
 * bar and progress bar. onCreate installs that layout, registers the activity on the default
 * EventBus, looks up the shared views and makes the toolbar the action bar. A subclass's later
 * setContentView call is redirected into the root LinearLayout, then ButterKnife binding,
 * AppManagerHelper registration and toolbar setup run. onDestroy unregisters from EventBus and has
 * AppManagerHelper finish the activity.
 */
package com.valbelor.cloud.base.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valbelor.cloud.R;
import com.valbelor.cloud.base.helper.AppManagerHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends BaseAppCompatActivity {
    /**
     * Written only by setSavedInstanceState; onCreate's parameter of the same name does not reach
     * it.
     */
    Bundle savedInstanceState;
    LinearLayout rootLayout;
    TextView toolbarCenterTitle;
    TextView toolbarRightTitle;
    ProgressBar progressBar;
    Toolbar toolbar;
    AppBarLayout layoutAppbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the framework version directly, because this class's override would return at once
        // while rootLayout is still null.
        super.setContentView(R.layout.activity_base);
        // EventBus rejects registering a class with no @Subscribe method, which is why onEvent
        // exists below.
        EventBus.getDefault().register(this);
        // Android 4.4 半透明状态栏
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            attributes.flags |= flagTranslucentStatus;
        }

        // Must follow installing the base layout, since these ids are looked up in it.
        initWidget();
        initToolbar();

    }

    void initWidget() {
        rootLayout = findViewById(R.id.root_layout);
        toolbar = findViewById(R.id.toolbar);
        layoutAppbar = findViewById(R.id.layout_appbar);
        toolbarCenterTitle = findViewById(R.id.toolbar_center_title);
        toolbarRightTitle = findViewById(R.id.toolbar_right_title);
        progressBar = findViewById(R.id.toolbar_progress);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with no parent, so the layout's own root params are dropped and replaced by
        // MATCH_PARENT below.
        View containerView = View.inflate(this, layoutResID, null);
        setContentView(containerView);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    public void setContentView(View view) {
        // Content set before onCreate has found the views is silently ignored.
        if (rootLayout == null) return;
        ViewGroup.LayoutParams cparams = new ViewGroup.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 添加布局到主要内容区域
        rootLayout.addView(view, cparams);
        // 加载插件与toolbar
        initPlugin();
        // Each call binds ButterKnife and registers the activity with AppManagerHelper again, so
        // one call per activity is expected; binding after addView lets ButterKnife see the
        // subclass's views.
        initToolbar();
    }

    /**
     * @Description: 加载插件(eg:butterknife及其它基础依赖)&注册 Activity
     */
    void initPlugin() {
        ButterKnife.bind(this);
        AppManagerHelper.INSTANCE.addActivity(this);
    }

    /**
     * @Description: 加载Toolbar
     */
    private void initToolbar() {
        // 使用 toolbar 代替 actionbar
        setSupportActionBar(toolbar);
        // Throws if the layout has no toolbar id, since getToolbar() is then null; the empty title
        // replaces the activity label the action bar would show.
        getToolbar().setTitle("");
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public AppBarLayout getLayoutAppbar() {
        return layoutAppbar;
    }

    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    public TextView getToolbarCenterTitle() {
        return toolbarCenterTitle;
    }

    public TextView getToolbarRightTitle() {
        return toolbarRightTitle;
    }

    /**
     * Replaces only the field reference; the view in the layout is unchanged.
     */
    public void setToolbarRightTitle(TextView toolbarRightTitle) {
        this.toolbarRightTitle = toolbarRightTitle;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public Bundle getSavedInstanceState() {
        return savedInstanceState;
    }

    public void setSavedInstanceState(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        AppManagerHelper.INSTANCE.finishActivity(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread for each String posted to the default EventBus; subclasses override
     * it to react.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // 回调函数必须有，即使没有内容(可以用来继承被添加注解)。
    }
}

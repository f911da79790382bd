/*
 * Base screen that wraps a subclass layout in the activity_base_statistics_white frame, with the
 * toolbar and the app bar both set to light_grey, plus a centred title and a progress bar.
 * onCreate installs the frame, finds its views and styles the toolbar. A later setContentView from
 * the subclass inflates its layout into rootLayout, binds ButterKnife, registers the activity with
 * AppManagerHelper and styles the toolbar again. The default EventBus registration lasts from
 * onCreate to onDestroy. Unlike BaseActivityElevationNo, it sets no elevation and looks up no exit
 * button, weather spinner or side titles.
 */
package com.valbelor.cloud.base.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valbelor.cloud.R;
import com.valbelor.cloud.base.helper.AppManagerHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("unused")
public abstract class BaseActivityElevationNoWhite extends BaseAppCompatActivity {
    FrameLayout rootFrame;
    LinearLayout rootLayout;
    Toolbar toolbar;
    AppBarLayout layoutAppbar;
    TextView toolbarCenterTitle;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The superclass int overload installs the frame directly; the override below would try to
        // nest it into rootLayout, which is still null here.
        super.setContentView(R.layout.activity_base_statistics_white);
        //注册事件总线
        EventBus.getDefault().register(this);
        /** 透明状态栏 */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 19 and later the status bar is made translucent, so content can draw beneath
            // it.
            getWindow().getAttributes().flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        initWidget();
        // initWidget has to run first, because initToolbar dereferences toolbar and layoutAppbar.
        initToolbar();
    }

    /**
     * The fields stay null until onCreate calls this.
     */
    void initWidget() {
        rootFrame = findViewById(R.id.root_frame);
        rootLayout = findViewById(R.id.root_layout);
        toolbar = findViewById(R.id.toolbar);
        layoutAppbar = findViewById(R.id.layout_appbar);
        toolbarCenterTitle = findViewById(R.id.toolbar_center_title);
        progressBar = findViewById(R.id.toolbar_progress);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResId) {
        // Inflating with a null parent and passing the result on lands the subclass layout inside
        // rootLayout instead of replacing the frame.
        setContentView(View.inflate(this, layoutResId, null));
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
        // If the frame is missing, the view is dropped without an error and no binding or
        // AppManagerHelper registration happens.
        if (rootLayout == null) {
            return;
        }
        rootLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Binding runs after the layout is attached, so ButterKnife can find its views.
        initPlugin();
        // Styling is applied again each time a content view is added.
        initToolbar();
    }

    void initPlugin() {
        ButterKnife.bind(this);
        AppManagerHelper.INSTANCE.addActivity(this);
    }

    private void initToolbar() {
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.light_grey));
        layoutAppbar.setBackgroundColor(ContextCompat.getColor(this, R.color.light_grey));
        setSupportActionBar(toolbar);
        // Clearing the title keeps the action bar's own title text out of the toolbar; elevation
        // is left unchanged.
        getToolbar().setTitle("");
    }

    public FrameLayout getRootFrame() {
        return rootFrame;
    }

    public void setRootFrame(FrameLayout rootFrame) {
        // Replaces only the stored reference; the view tree is not touched.
        this.rootFrame = rootFrame;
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

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    protected void onDestroy() {
        // 解除注册
        EventBus.getDefault().unregister(this);
        // Unregistering from EventBus happens before removal from AppManagerHelper and before the
        // platform teardown.
        AppManagerHelper.INSTANCE.finishActivity(this);
        super.onDestroy();
    }

    /**
     * 主线程接收事件
     *
     * @param event String
     */
    @SuppressWarnings("EmptyMethod")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
    }

}

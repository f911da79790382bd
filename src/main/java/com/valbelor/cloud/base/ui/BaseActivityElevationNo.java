/*
 * Base screen that wraps a subclass layout in a shared frame with a flat app bar, a white toolbar,
 * a centred title, a progress bar, an exit button and a weather spinner. onCreate installs the
 * activity_base_statistics frame, looks up its views in initWidget and styles the bar in
 * initToolbar. A later setContentView call from the subclass inflates its layout into rootLayout,
 * binds ButterKnife, registers the activity with AppManagerHelper and styles the bar again. The
 * activity stays registered on the default EventBus from onCreate until onDestroy, and onDestroy
 * also removes it from AppManagerHelper.
 */
package com.valbelor.cloud.base.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valbelor.cloud.R;
import com.valbelor.cloud.base.helper.AppManagerHelper;
import com.valbelor.cloud.base.support.materialspinner.MaterialSpinner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("unused")
public abstract class BaseActivityElevationNo extends BaseAppCompatActivity {
    FrameLayout rootFrame;
    /**
     * Container that receives the subclass layout; while it is null, setContentView(View) drops
     * the view.
     */
    LinearLayout rootLayout;
    Toolbar toolbar;
    AppBarLayout layoutAppbar;
    TextView toolbarCenterTitle;
    TextView toolbarRightTitle;
    ProgressBar progressBar;
    ImageButton btnExitApp;
    LinearLayout layoutWeather;
    MaterialSpinner spWeather;
    View tvLine;
    TextView toolbarLeftTitle;

    public View getTvLine() {
        return tvLine;
    }

    public MaterialSpinner getSpWeather() {
        return spWeather;
    }

    /**
     * Replaces only the stored reference; the view tree is left as it is.
     */
    public void setSpWeather(MaterialSpinner spWeather) {
        this.spWeather = spWeather;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The superclass int overload is used so the frame itself becomes the window content
        // instead of being nested into rootLayout, which is still null at this point.
        super.setContentView(R.layout.activity_base_statistics);
        //注册事件总线
        EventBus.getDefault().register(this);
        /** 透明状态栏 */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 19 and later the status bar is made translucent, so window content can draw
            // beneath it.
            getWindow().getAttributes().flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        // Views must be resolved first, because initToolbar dereferences layoutAppbar, toolbar,
        // rootFrame and toolbarCenterTitle and would throw on null.
        initWidget();
        initToolbar();
    }

    /**
     * Each field stays null until this runs from onCreate, so the getters return null if they are
     * called earlier.
     */
    void initWidget() {
        rootFrame = findViewById(R.id.root_frame);
        rootLayout = findViewById(R.id.root_layout);
        toolbar = findViewById(R.id.toolbar);
        layoutAppbar = findViewById(R.id.layout_appbar);
        toolbarCenterTitle = findViewById(R.id.toolbar_center_title);
        progressBar = findViewById(R.id.toolbar_progress);
        toolbarRightTitle = findViewById(R.id.toolbar_right_title);
        btnExitApp = findViewById(R.id.btn_exit_app);
        layoutWeather = findViewById(R.id.layout_weather);
        spWeather = findViewById(R.id.sp_weather);
        tvLine = findViewById(R.id.tv_line);
        toolbarLeftTitle = findViewById(R.id.toolbar_left_title);

        btnExitApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button hands the base context to AppManagerHelper, which carries out the
                // app-wide exit.
                AppManagerHelper.INSTANCE.appExit(getBaseContext());
            }
        });
    }

    @Override
    public void setContentView(@LayoutRes int layoutResId) {
        // Inflating with a null parent and passing the result to setContentView(View) puts the
        // subclass layout inside rootLayout instead of replacing the frame.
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
        // If the frame has not been set up yet, the view is dropped without an error, and neither
        // the ButterKnife binding nor the AppManagerHelper registration happens.
        if (rootLayout == null) {
            return;
        }
        rootLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Binding runs only after the subclass layout is attached, so ButterKnife can find views
        // inside it.
        initPlugin();
        // Styling runs a second time here, once again for each content view that is added.
        initToolbar();
    }

    void initPlugin() {
        ButterKnife.bind(this);
        AppManagerHelper.INSTANCE.addActivity(this);
    }

    private void initToolbar() {
        layoutAppbar.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_f7));
        setSupportActionBar(toolbar);
        // The empty title keeps the action bar's own title text out of the toolbar.
        getToolbar().setTitle("");
        // Zero elevation removes the app bar shadow; on releases before Lollipop this ViewCompat
        // call has no effect.
        ViewCompat.setElevation(getLayoutAppbar(), 0);
        rootFrame.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_f7));
        toolbarCenterTitle.setTextColor(ContextCompat.getColor(this, R.color.grey_59));
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
    }

    public LinearLayout getLayoutWeather() {
        return layoutWeather;
    }

    public TextView getToolbarLeftTitle() {
        return toolbarLeftTitle;
    }

    public FrameLayout getRootFrame() {
        return rootFrame;
    }

    /**
     * Only the reference changes, and the next initToolbar call styles whichever frame is stored
     * at that time.
     */
    public void setRootFrame(FrameLayout rootFrame) {
        this.rootFrame = rootFrame;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public TextView getToolbarRightTitle() {
        return toolbarRightTitle;
    }

    public void setToolbarRightTitle(TextView toolbarRightTitle) {
        this.toolbarRightTitle = toolbarRightTitle;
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

    public ImageButton getBtnExitApp() {
        return btnExitApp;
    }

    @Override
    protected void onDestroy() {
        // 解除注册
        EventBus.getDefault().unregister(this);
        // EventBus is unregistered first, then the activity is removed from AppManagerHelper
        // before the platform teardown runs.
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

/*
 * Base activity for search screens: onCreate installs a shared layout holding a toolbar with a
 * search field, a right-hand button and a back button. It also makes the status bar translucent on
 * KitKat and later and registers with the default EventBus. Subclasses then call setContentView,
 * which places their view inside rootLayout, binds ButterKnife, registers the activity with
 * AppManagerHelper and restyles the toolbar. The view fields are filled only by initWidget, so
 * subclass setContentView calls must come after super.onCreate. onDestroy undoes the EventBus
 * registration and passes the activity to AppManagerHelper.finishActivity.
 */
package com.valbelor.cloud.base.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valbelor.cloud.R;
import com.valbelor.cloud.base.helper.AppManagerHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseSearchActivity extends BaseAppCompatActivity {
    FrameLayout rootFrame;
    LinearLayout rootLayout;
    Toolbar toolbar;
    AppBarLayout layoutAppbar;
    EditText etSearch;
    Button toolbarRightTitle;
    ImageButton btnBack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the superclass method directly, because this class's own setContentView overrides
        // add views into rootLayout, which does not exist yet at this point.
        super.setContentView(R.layout.activity_base_search);
        EventBus.getDefault().register(this);
        // 使状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            // ORs the flag into the existing flags so any window flags already set are kept.
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
        initWidget();
        initToolbar();
    }

    void initWidget() {
        rootFrame = findViewById(R.id.root_frame);
        rootLayout =  findViewById(R.id.root_layout);
        toolbar =  findViewById(R.id.toolbar);
        layoutAppbar =  findViewById(R.id.layout_appbar);
        etSearch =  findViewById(R.id.et_search);
        toolbarRightTitle = findViewById(R.id.toolbar_right_title);
        btnBack = findViewById(R.id.btn_back);
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(View.inflate(this, layoutResID, null));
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
        // Returns silently if initWidget has not run yet, e.g. when called before super.onCreate,
        // so the subclass view is dropped.
        if (rootLayout == null) {
            return;
        }
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                   ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.addView(view, params);
        // Binding runs after the subclass view is added, so ButterKnife can find views from that
        // layout.
        initPlugin();
        initToolbar();
    }

    void initPlugin() {
        ButterKnife.bind(this);
        AppManagerHelper.INSTANCE.addActivity(this);
    }


    public ImageButton getBtnBack() {
        return btnBack;
    }

    private void initToolbar() {
        layoutAppbar.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_f7));
        setSupportActionBar(toolbar);
        getToolbar().setTitle("");
        // Zero elevation removes the app bar shadow, so the bar blends with the toolbar and root
        // frame painted the same grey.
        ViewCompat.setElevation(getLayoutAppbar(), 0);
        rootFrame.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_f7));
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_f7));
    }

    public EditText getEtSearch() {
        return etSearch;
    }

    public void setEtSearch(EditText etSearch) {
        this.etSearch = etSearch;
    }

    public FrameLayout getRootFrame() {
        return rootFrame;
    }

    public void setRootFrame(FrameLayout rootFrame) {
        this.rootFrame = rootFrame;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public TextView getToolbarRightTitle() {
        return toolbarRightTitle;
    }

    public void setToolbarRightTitle(Button toolbarRightTitle) {
        this.toolbarRightTitle = toolbarRightTitle;
    }

    public AppBarLayout getLayoutAppbar() {
        return layoutAppbar;
    }

    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        AppManagerHelper.INSTANCE.finishActivity(this);
        super.onDestroy();
    }
}

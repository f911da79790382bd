/*
 * Abstract base activity like the coordinator variant, with a search field and search button in
 * its collapsing header and no call card or wave view. onCreate registers on the default EventBus,
 * installs the base layout, looks up the shared views and sets up the toolbar. A subclass's
 * setContentView is redirected into the NestedScrollView, then ButterKnife binding and
 * AppManagerHelper registration follow. Getters expose the shared views; most setters only swap
 * field references. onDestroy calls super first, then finishes the activity through
 * AppManagerHelper and unregisters from EventBus.
 */
package com.valbelor.cloud.base.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valbelor.cloud.R;
import com.valbelor.cloud.base.helper.AppManagerHelper;
import com.rengwuxian.materialedittext.MaterialEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivityCoordinatorSearch extends BaseAppCompatActivity {

    TextView toolbarCenterTitle;
    TextView toolbarRightTitle;
    Toolbar toolbar;

    TextView tvTitle;
    TextView tvTitleDesc;
    TextView tvTitleOther;
    MaterialEditText etSearch;
    ImageButton ibSearch;
    NestedScrollView scrollviewNested;
    Button btnSubmit;

    BaseFloatingActionButton fabTop;
    BaseFloatingActionButton fabBottom;
    AppBarLayout layoutAppbar;
    ImageView imgCoordinatorLayoutBg;
    CollapsingToolbarLayout layoutCollapsingToolbar;
    LinearLayout layoutCopyright;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration precedes setting the base layout here; EventBus needs at least one
        // @Subscribe method, supplied by onEvent.
        EventBus.getDefault().register(this);
        // Calls the framework version directly, since the override returns while scrollviewNested
        // is null.
        super.setContentView(R.layout.activity_base_coordinator_search);
        // Android 4.4 半透明状态栏
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            attributes.flags |= flagTranslucentStatus;
        }
        // Must follow the base layout, because every view is found in it; a missing id leaves a
        // null field.
        initWidget();
        initToolbar();

    }

    void initWidget() {
        tvTitle = findViewById(R.id.tv_title);
        tvTitleDesc = findViewById(R.id.tv_title_desc);
        tvTitleOther = findViewById(R.id.tv_title_other);

        toolbarCenterTitle = findViewById(R.id.toolbar_center_title);
        toolbarRightTitle = findViewById(R.id.toolbar_right_title);
        // The search field and button have getters only, so subclasses attach their own listeners
        // through getEtSearch and getIbSearch.
        etSearch = findViewById(R.id.et_search);
        ibSearch = findViewById(R.id.ib_search);
        imgCoordinatorLayoutBg = findViewById(R.id.img_coordinator_layout_bg);
        scrollviewNested = findViewById(R.id.scrollview_nested);
        toolbar = findViewById(R.id.toolbar);

        layoutAppbar = findViewById(R.id.app_bar);
        fabTop = findViewById(R.id.fab_top);
        fabBottom = findViewById(R.id.fb_bottom);
        layoutCollapsingToolbar = findViewById(R.id.toolbar_layout);
        layoutCopyright = findViewById(R.id.layout_copyright);
        btnSubmit = findViewById(R.id.btn_submit);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated without a parent, so the layout's root params are dropped and MATCH_PARENT is
        // applied below.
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
        // Calls made before onCreate looked up the views are silently ignored.
        if (scrollviewNested == null) return;
        // A NestedScrollView holds only one direct child, so calling setContentView a second time
        // makes addView throw.
        ViewGroup.LayoutParams cparams = new ViewGroup.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 添加布局到主要内容区域
        scrollviewNested.addView(view, cparams);
        // 加载插件与toolbar
        initPlugin();
        // Binding after addView lets ButterKnife find the subclass's views; AppManagerHelper
        // registration also happens only here.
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
        // Requires the toolbar id in the base layout, else getToolbar() is null and this throws;
        // the empty title hides the default activity label.
        getToolbar().setTitle("");
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public AppBarLayout getLayoutAppbar() {
        return layoutAppbar;
    }

    public TextView getToolbarCenterTitle() {
        return toolbarCenterTitle;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public void setTvTitle(TextView tvTitle) {
        // Like the other setters here, assigns only the field; the layout keeps its original view.
        this.tvTitle = tvTitle;
    }

    public TextView getTvTitleDesc() {
        return tvTitleDesc;
    }

    public void setTvTitleDesc(TextView tvTitleDesc) {
        this.tvTitleDesc = tvTitleDesc;
    }

    public TextView getTvTitleOther() {
        return tvTitleOther;
    }

    public void setTvTitleOther(TextView tvTitleOther) {
        this.tvTitleOther = tvTitleOther;
    }

    public void setToolbarCenterTitle(TextView toolbarCenterTitle) {
        this.toolbarCenterTitle = toolbarCenterTitle;
    }

    public ImageView getImgCoordinatorLayoutBg() {
        return imgCoordinatorLayoutBg;
    }

    public CollapsingToolbarLayout getLayoutCollapsingToolbar() {
        return layoutCollapsingToolbar;
    }

    public void setImgCoordinatorLayoutBg(ImageView imgCoordinatorLayoutBg) {
        this.imgCoordinatorLayoutBg = imgCoordinatorLayoutBg;
    }

    public BaseFloatingActionButton getFabTop() {
        return fabTop;
    }

    public void setFabTop(BaseFloatingActionButton fabTop) {
        this.fabTop = fabTop;
    }

    public BaseFloatingActionButton getFabBottom() {
        return fabBottom;
    }

    public void setFabBottom(BaseFloatingActionButton fabBottom) {
        this.fabBottom = fabBottom;
    }

    public LinearLayout getLayoutCopyright() {
        return layoutCopyright;
    }

    public void setLayoutCopyright(LinearLayout layoutCopyright) {
        this.layoutCopyright = layoutCopyright;
    }

    public MaterialEditText getEtSearch() {
        return etSearch;
    }

    public ImageButton getIbSearch() {
        return ibSearch;
    }

    public TextView getToolbarRightTitle() {
        return toolbarRightTitle;
    }

    public void setToolbarRightTitle(TextView toolbarRightTitle) {
        this.toolbarRightTitle = toolbarRightTitle;
    }

    public NestedScrollView getScrollviewNested() {
        return scrollviewNested;
    }

    public void setScrollviewNested(NestedScrollView scrollviewNested) {
        // Swapping this reference does not move content, which was already added to the original
        // scroll view.
        this.scrollviewNested = scrollviewNested;
    }

    public Button getBtnSubmit() {
        return btnSubmit;
    }

    public void setBtnSubmit(Button btnSubmit) {
        this.btnSubmit = btnSubmit;
    }

    @Override
    protected void onDestroy() {
        // Unlike the other base activities, super.onDestroy runs before finishActivity and
        // unregister.
        super.onDestroy();
        AppManagerHelper.INSTANCE.finishActivity(this);
        EventBus.getDefault().unregister(this);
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

package com.valbelor.cloud.base.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valbelor.cloud.R;
import com.valbelor.cloud.base.helper.AppManagerHelper;
import com.valbelor.cloud.base.support.DoubleWaveView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivityCoordinator extends BaseAppCompatActivity {

    TextView toolbarCenterTitle;
    TextView toolbarRightTitle;
    Toolbar toolbar;

    TextView tvTitle;
    TextView tvTitleDesc;
    TextView tvTitleOther;
    NestedScrollView scrollviewNested;
    CardView cvBtnCall;
    Button btnCall;
    Button btnSubmit;

    BaseFloatingActionButton fabTop;
    BaseFloatingActionButton fabBottom;
    AppBarLayout layoutAppbar;
    ImageView imgCoordinatorLayoutBg;
    CollapsingToolbarLayout layoutCollapsingToolbar;
    LinearLayout layoutCopyright;
    LinearLayout layoutCopyrightImage;
    ImageView icBottomLauncher;
    DoubleWaveView supportDoubleWave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bypasses this class's override, which would return because scrollviewNested is still
        // null here.
        super.setContentView(R.layout.activity_base_coordinator);
        // EventBus rejects a class with no @Subscribe method; onEvent below keeps registration
        // valid.
        EventBus.getDefault().register(this);
        // Android 4.4 半透明状态栏
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            attributes.flags |= flagTranslucentStatus;
        }
        // Must come after the base layout is set, because every id is looked up in it; a missing
        // id leaves its field null and the getters return null.
        initWidget();
        initToolbar();

    }

    void initWidget() {
        tvTitle = findViewById(R.id.tv_title);
        tvTitleDesc = findViewById(R.id.tv_title_desc);
        tvTitleOther = findViewById(R.id.tv_title_other);

        toolbarCenterTitle = findViewById(R.id.toolbar_center_title);
        toolbarRightTitle = findViewById(R.id.toolbar_right_title);

        imgCoordinatorLayoutBg = findViewById(R.id.img_coordinator_layout_bg);
        scrollviewNested = findViewById(R.id.scrollview_nested);
        toolbar = findViewById(R.id.toolbar);

        cvBtnCall = findViewById(R.id.cv_btn_call);
        btnCall = findViewById(R.id.btn_call);
        layoutAppbar = findViewById(R.id.app_bar);
        fabTop = findViewById(R.id.fab_top);
        // The bottom button uses the id fb_bottom, unlike fab_top above.
        fabBottom = findViewById(R.id.fb_bottom);
        layoutCollapsingToolbar = findViewById(R.id.toolbar_layout);
        layoutCopyright = findViewById(R.id.layout_copyright);
        layoutCopyrightImage = findViewById(R.id.layout_copyright_img);
        icBottomLauncher = findViewById(R.id.ic_bottom_launcher);
        supportDoubleWave = findViewById(R.id.support_double_wave);
        btnSubmit = findViewById(R.id.btn_submit);

    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with no parent, so the root's layout params are dropped and MATCH_PARENT is
        // used instead.
        View containerView = View.inflate(this, layoutResID, null);
        setContentView(containerView);
    }

    @Override
    public void setContentView(View view) {
        // Content set before onCreate has found the views is silently ignored.
        if (scrollviewNested == null) return;
        // A NestedScrollView accepts only one direct child, so a second setContentView call makes
        // addView throw.
        ViewGroup.LayoutParams cparams = new ViewGroup.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 添加布局到主要内容区域
        scrollviewNested.addView(view, cparams);
        // 加载插件与toolbar
        initPlugin();
        // ButterKnife binds after addView so the subclass's views are found; the activity is also
        // added to AppManagerHelper here, not in onCreate.
        initToolbar();
    }

    public Button getBtnSubmit() {
        return btnSubmit;
    }

    public void setBtnSubmit(Button btnSubmit) {
        // Changes only the field, not the button shown in the layout.
        this.btnSubmit = btnSubmit;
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
        // Needs the toolbar id in the base layout, or getToolbar() is null and this throws; the
        // empty title hides the activity label.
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

    public TextView getTvTitleDesc() {
        return tvTitleDesc;
    }

    public TextView getTvTitleOther() {
        return tvTitleOther;
    }

    public ImageView getImgCoordinatorLayoutBg() {
        return imgCoordinatorLayoutBg;
    }

    public CollapsingToolbarLayout getLayoutCollapsingToolbar() {
        return layoutCollapsingToolbar;
    }

    public BaseFloatingActionButton getFabTop() {
        return fabTop;
    }

    public BaseFloatingActionButton getFabBottom() {
        return fabBottom;
    }

    public LinearLayout getLayoutCopyright() {
        return layoutCopyright;
    }

    public NestedScrollView getScrollviewNested() {
        return scrollviewNested;
    }

    public ImageView getIcBottomLauncher() {
        return icBottomLauncher;
    }

    public TextView getToolbarRightTitle() {
        return toolbarRightTitle;
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE for the whole card, and
     * sets the inner button's text even when the card is hidden.
     */
    public void hasShowBtnCall(int visibility, String text) {
        cvBtnCall.setVisibility(visibility);
        btnCall.setText(text);
    }

    public void hasShowSupportDoubleWave(int visibility) {
        // Same visibility constants as hasShowBtnCall.
        supportDoubleWave.setVisibility(visibility);
    }

    public DoubleWaveView getSupportDoubleWave() {
        return supportDoubleWave;
    }

    public void setSupportDoubleWave(DoubleWaveView supportDoubleWave) {
        // Replaces only the reference; the wave view in the layout stays as it is.
        this.supportDoubleWave = supportDoubleWave;
    }

    public LinearLayout getLayoutCopyrightImage() {
        return layoutCopyrightImage;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Unregisters and finishes before super.onDestroy, mirroring the registration done in
        // onCreate and setContentView.
        EventBus.getDefault().unregister(this);
        AppManagerHelper.INSTANCE.finishActivity(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread for each String posted to the default EventBus; subclasses override
     * it to handle events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // 回调函数必须有，即使没有内容(可以用来继承被添加注解)。
    }
}

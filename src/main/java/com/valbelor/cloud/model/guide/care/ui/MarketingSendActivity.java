/*
 * Lets the user pick a marketing theme, choose recipients and send the theme to them. onCreate
 * starts MarketingListTask, and on success showList fills parallel arrays and the theme spinner.
 * Spinner picks then update the content, principal and end-date fields and selectThemeId by index.
 * Tapping the select-user text opens PotentialAllListActivity, and the chosen users come back as a
 * MarketingSelectUserEvent on the main thread, filling selectUser and selectUserId. Save passes
 * selectAll, the phone list and selectThemeId to MarketingSendTask, and the activity finishes 2.5
 * seconds after a successful send.
 */
package com.valbelor.cloud.model.guide.care.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbelor.cloud.R;
import com.valbelor.cloud.base.support.Toasty;
import com.valbelor.cloud.base.support.alerter.Alerter;
import com.valbelor.cloud.base.support.materialspinner.MaterialSpinner;
import com.valbelor.cloud.base.ui.BaseActivityElevationNo;
import com.valbelor.cloud.model.guide.care.mgr.MarketingListTask;
import com.valbelor.cloud.model.guide.care.mgr.MarketingSelectUserEvent;
import com.valbelor.cloud.model.guide.care.mgr.MarketingSendTask;
import com.valbelor.cloud.model.guide.care.vo.MarketingVo;
import com.valbelor.cloud.model.guide.potential.ui.PotentialAllListActivity;
import com.valbelor.cloud.model.guide.potential.vo.PotentialVo;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MarketingSendActivity extends BaseActivityElevationNo implements MaterialSpinner.OnItemSelectedListener {

    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.sp_care_theme)
    MaterialSpinner spCareTheme;
    @BindView(R.id.et_care_content)
    EditText etCareContent;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.tv_select_user)
    TextView tvSelectUser;
    @BindView(R.id.tv_care_principal)
    TextView tvCarePrincipal;

    /**
     * Parallel arrays built by showList: index i in each holds field values from the i-th
     * MarketingVo, and spinner positions index them directly.
     */
    String[] careThemeArray;
    String[] careContentArray;
    String[] careChargeUserArray;
    String[] careEndTimeArray;
    int[] careIdArray;
    /**
     * Phones and ids of the picked users, at matching indexes, holding only users whose phone is
     * non-empty; both stay null until the first selection event.
     */
    String[] selectUser;
    int[] selectUserId;
    /**
     * -1 means no theme is loaded, and save is ignored while it stays -1.
     */
    int selectThemeId=-1;
    /**
     * Starts at 1 and is replaced by the event's getIsAllSelect value, then passed to setIsAll on
     * send.
     */
    int selectAll=1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.marketing_activity_send);
        setupToolbar();
        // The theme fields stay empty until this request succeeds and showList runs.
        marketingListTask.execPostJson();
    }

    void setupToolbar() {
        getBtnExitApp().setVisibility(View.GONE);
        getToolbarCenterTitle().setText(getString(R.string.guide_care));
        getToolbar().setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        getToolbar().setNavigationIcon(R.drawable.ic_back_black);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    void showMsg(String msg, int backgroundColor){
        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
                .setBackgroundColor(backgroundColor)
                .show();
    }

    /**
     * Instance field initializers run during construction, so this task exists before onCreate
     * calls execPostJson on it.
     */
    private MarketingListTask marketingListTask = new MarketingListTask() {
        @Override
        public void onStart() {
            super.onStart();
            getProgressBar().setVisibility(View.VISIBLE);
        }

        @Override
        public void onSuccess(List<MarketingVo> careInfoList) {
            getProgressBar().setVisibility(View.GONE);
            // A response that arrives but carries a non-200 code is treated as a failure and shows
            // the server's description instead of the list.
            if (getResCode() != 200) {
                showMsg(getResDesc(), R.color.red);
                return;
            }
            showList(careInfoList);
        }

        @Override
        public void onError(String errorDesc) {
            getProgressBar().setVisibility(View.GONE);
            showMsg(errorDesc, R.color.red);
        }
    };

    private MarketingSendTask marketingSendTask = new MarketingSendTask() {
        @Override
        public void onStart() {
            showLoginProgressBar(true);
        }

        @Override
        public void onSuccess(Boolean success) {
            showLoginProgressBar(false);
            // Uses the built-in success text when the server sends no description.
            String text = TextUtils.isEmpty(getResDesc()) ? getString(R.string.send_success_msg) : getResDesc();
            if(success){
                Toasty.success(MarketingSendActivity.this, text, Toast.LENGTH_SHORT, true).show();
                // Disabling save keeps the same message from being sent again during the delay
                // before the screen closes.
                btnSave.setEnabled(false);
                // The wait runs off the UI thread, and the finally block calls finish even if the
                // sleep is interrupted.
                new Thread(){
                    @Override
                    public void run() {
                        super.run();
                        try {
                            Thread.sleep(2500);
                        } catch (InterruptedException e) {
                        }finally {
                            finish();
                        }
                    }
                }.start();
            }else{
                // When the send returns false, only the server description is shown and the button
                // is usable again because showLoginProgressBar(false) ran first.
                showMsg(getResDesc(),R.color.red);
            }
        }

        @Override
        public void onError(String errorDesc) {
            showLoginProgressBar(false);
            showMsg(errorDesc, R.color.red);
        }
    };

    void showList(List<MarketingVo>marketingVos){
        // On a null or empty list the arrays stay null and selectThemeId stays -1, so save does
        // nothing.
        if(marketingVos!=null&&marketingVos.size()!=0){
            int length =marketingVos.size();
            careThemeArray =new String[length];
            careContentArray=new String[length];
            careChargeUserArray=new String[length];
            careEndTimeArray=new String[length];
            careIdArray =new int[length];

            for(int i=0;i<length;i++){
                MarketingVo vo=marketingVos.get(i);
                careThemeArray[i]=vo.getName();
                careContentArray[i]=vo.getDetail();
                careChargeUserArray[i]=vo.getChargeUser();
                careEndTimeArray[i]=vo.getEndTime();
                careIdArray[i]=vo.getId();
            }
            spCareTheme.setItems(careThemeArray);
            spCareTheme.setOnItemSelectedListener(this);
            // Fills the fields from entry 0 and takes its id, so save works without the user
            // touching the spinner.
            etCareContent.setText(careContentArray[0]);
            tvCarePrincipal.setText(careChargeUserArray[0]);
            tvEndDate.setText(careEndTimeArray[0]);
            selectThemeId=careIdArray[0];
        }else{
            showMsg(getString(R.string.marketing_empty),R.color.red);
        }

    }

    @Override
    public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
        // Only the theme spinner is handled: position p shows careContentArray[p],
        // careChargeUserArray[p] and careEndTimeArray[p], and sets selectThemeId to
        // careIdArray[p].
        if (item == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.sp_care_theme:
                etCareContent.setText(careContentArray[position]);
                tvCarePrincipal.setText(careChargeUserArray[position]);
                tvEndDate.setText(careEndTimeArray[position]);
                selectThemeId=careIdArray[position];
                break;
        }
    }

    /**
     * Hides save and shows the progress bar while a send is running, and false reverses both and
     * re-enables the button.
     */
    private void showLoginProgressBar(boolean show) {
        if (show) {
            btnSave.setEnabled(false);
            btnSave.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
        } else {
            btnSave.setEnabled(true);
            btnSave.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGetInfo(MarketingSelectUserEvent event) {
        // Ignores events with other actions, a null user list or an empty list, leaving the
        // previous selection in place.
        if (event == null || event.getAction() != MarketingSelectUserEvent.Action.SELECT_USER) {
            return;
        }
        if(event.getSelectUser() == null){
            return;
        }
        List<PotentialVo>potentialVos= event.getSelectUser();
        int length=potentialVos.size();
        if(length==0){
            return;
        }
        selectUser=new String[length];
        selectUserId=new int[length];
        int n=0;
        // Users without a phone are skipped and n counts those kept; with three users where the
        // second has no phone, n ends at 2.
        for( int i=0;i<potentialVos.size();i++){
            PotentialVo vo=potentialVos.get(i);
            String text=vo.getPhone();
            if(TextUtils.isEmpty(text)){
                continue;
            }
            selectUser[n] = text;
            selectUserId[n] =vo.getId();
            n++;
        }
        // Trims both arrays to n so no null slots remain at the end.
        selectUser=Arrays.copyOf(selectUser,n);
        selectUserId=Arrays.copyOf(selectUserId,n);
        selectAll=event.getIsAllSelect();
        int i=selectUser.length;
        // The label shows how many users were kept, not how many arrived in the event.
        String selectCount = String.format(this.getString(R.string.potential_list_select_count), i);
        tvSelectUser.setText(selectCount);
    }

    @OnClick({R.id.btn_save, R.id.tv_select_user})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                if(selectThemeId==-1){
                    return;
                }
                marketingSendTask.setIsAll(selectAll);
                // Sends the phones as one string from Arrays.toString, so two phones p1 and p2
                // become "[p1, p2]".
                marketingSendTask.setCustomerList(Arrays.toString(selectUser));
                marketingSendTask.setMarketingId(selectThemeId);
                marketingSendTask.execPostJson();
                break;
            case R.id.tv_select_user:
                Bundle bundle=new Bundle();
                // Hands the current ids to the user list screen under this key; they are null
                // before any selection.
                bundle.putIntArray("bundle_data_select_user",selectUserId);
                Intent intent=new Intent(this, PotentialAllListActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }
}

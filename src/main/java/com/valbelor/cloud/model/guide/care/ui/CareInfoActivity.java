/*
 * Shows the details of one care record passed in through the launching intent. onCreate sets the
 * layout and styles the toolbar with a back arrow that closes the screen. getBundleData then reads
 * the CareInfoVo parcelable stored under bundle_data_marketing_send_info and copies its fields
 * into six TextViews. Missing extras, a missing key or a null value show a data-error toast and
 * close the activity instead.
 */
package com.valbelor.cloud.model.guide.care.ui;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valbelor.cloud.R;
import com.valbelor.cloud.base.ui.BaseActivityElevationNo;
import com.valbelor.cloud.model.guide.care.vo.CareInfoVo;

public class CareInfoActivity extends BaseActivityElevationNo {

    /**
     * CareInfoActivity_ViewBinding assigns these TextViews, and they must be set before
     * getBundleData writes to them.
     */
    TextView tvSendDate;
    TextView tvTheme;
    TextView tvContent;
    TextView tvChargeUser;
    TextView tvEndDate;
    TextView tvSelectUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.care_activity_info);

        setupToolbar();
        // Runs after setContentView because it fills views in the inflated layout.
        getBundleData();
    }

    /**
     * 初始化工具栏
     */
    void setupToolbar() {
        getBtnExitApp().setVisibility(View.GONE);
        getToolbarCenterTitle().setText(getString(R.string.marketing_send_info));
        getToolbar().setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        getToolbar().setNavigationIcon(R.drawable.ic_back_black);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        // Both the extras and the key are checked. A launch without the bundle that
        // CareListAdapter builds ends in the error branch below.
        if (bundle != null && bundle.containsKey("bundle_data_marketing_send_info")) {
            CareInfoVo data = bundle.getParcelable("bundle_data_marketing_send_info");
            if (data == null) {
                Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
                finish();
            } else {
                tvSendDate.setText(data.getSendTime());
                tvTheme.setText(data.getMarketingName());
                tvContent.setText(data.getMarketingDetail());
                tvChargeUser.setText(data.getMarketingChargeUser());
                tvEndDate.setText(data.getMarketingEndTime());
                int sum = data.getChoiceCustomerSum();
                // The resource string is used as a format pattern, with the selected-customer sum
                // as its only argument.
                String count = String.format(getString(R.string.potential_list_select_count), sum);
                tvSelectUser.setText(count);
            }

        } else {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
        }

    }
}

/*
 * Detail screen for one PotentialVo record: it sets up a white toolbar whose back arrow closes the
 * screen, then reads the record from the launching intent's extras and writes its name, phone,
 * address and renovation fields into text views. A missing extra or a null record shows a
 * data-error toast and closes the screen.
 */
package com.valbelor.cloud.model.guide.potential.ui;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valbelor.cloud.R;
import com.valbelor.cloud.base.ui.BaseActivityElevationNo;
import com.valbelor.cloud.model.guide.potential.vo.PotentialVo;

public class PotentialInfoActivity extends BaseActivityElevationNo {

    /**
     * Package-private so PotentialInfoActivity_ViewBinding, in the same package, can assign them.
     */
    TextView tvPotentialName;
    TextView tvPotentialPhone;
    TextView tvPotentialAddress;
    TextView tvRenovationMoney;
    TextView tvRenovationStyle;
    TextView tvRenovationStep;
    TextView tvRenovationArea;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the toolbar and bundle steps because both work on views from
        // it.
        setContentView(R.layout.potential_activity_info);
        setupToolbar();
        getBundleData();
    }

    void setupToolbar() {
        // Hides the base activity's exit-app button on this screen.
        getBtnExitApp().setVisibility(View.GONE);
        getToolbarCenterTitle().setText(getString(R.string.potential_info));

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
        // Both list screens put the record under this key, so a missing key means the screen was
        // opened without a record.
        if (bundle != null && bundle.containsKey("bundle_data_potential_info")) {
            PotentialVo potentialVo = bundle.getParcelable("bundle_data_potential_info");
            if (potentialVo == null) {
                Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
                finish();
                return;
            }
            // These text views are filled by PotentialInfoActivity_ViewBinding, which must have
            // bound them before this point.
            tvPotentialName.setText(potentialVo.getName());
            tvPotentialPhone.setText(potentialVo.getPhone());
            tvPotentialAddress.setText(potentialVo.getAddress());
            tvRenovationArea.setText(potentialVo.getRenovationArea());
            // The budget goes into the renovation-money view and the renovation plan into the step
            // view.
            tvRenovationMoney.setText(potentialVo.getBudget());
            tvRenovationStep.setText(potentialVo.getRenovationPlan());
            tvRenovationStyle.setText(potentialVo.getRenovationStyle());
        } else {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
        }
    }
}

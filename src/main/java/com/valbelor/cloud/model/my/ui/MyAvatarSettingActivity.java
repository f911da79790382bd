/*
 * Shows the avatar setting screen. onCreate inflates the layout, binds views with ButterKnife and
 * then configures the toolbar: white background, centred title, and a back arrow that closes the
 * screen.
 */
package com.valbelor.cloud.model.my.ui;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.ButterKnife;

import com.valbelor.cloud.R;
import com.valbelor.cloud.base.ui.BaseActivityElevationNo;

public class MyAvatarSettingActivity extends BaseActivityElevationNo {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_avatar_setting);
        ButterKnife.bind(this);

        setupToolbar();
    }

    void setupToolbar() {

        // Hides the base screen's exit-app button, so the toolbar shows only the title and the
        // back arrow.
        getBtnExitApp().setVisibility(View.GONE);
        getToolbarCenterTitle().setText(getString(R.string.my_avatar_setting));
        getToolbar().setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        getToolbar().setNavigationIcon(R.drawable.ic_back_black);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

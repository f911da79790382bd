/*
 * A welcome slide whose layout resource ID is passed through the arguments Bundle, which survives
 * the fragment being recreated. newInstance stores the ID. onCreate reads it back, and the base
 * class then inflates it in onCreateView.
 */
package com.valbelor.cloud.model.welcome;

import android.os.Bundle;

public class AppIntroFragment extends BaseAppIntroFragment {

    private static final String ARG_LAYOUT_RES_ID = "layoutResId";

    private int layoutResId;

    public static AppIntroFragment newInstance(int layoutResId) {
        AppIntroFragment sampleSlide = new AppIntroFragment();

        Bundle args = new Bundle();
        args.putInt(ARG_LAYOUT_RES_ID, layoutResId);
        sampleSlide.setArguments(args);

        return sampleSlide;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without the argument, layoutResId keeps its default of 0.
        if (getArguments() != null && getArguments().containsKey(ARG_LAYOUT_RES_ID)) {
            layoutResId = getArguments().getInt(ARG_LAYOUT_RES_ID);
        }
    }

    @Override
    protected int getLayoutResource() {
        return layoutResId;
    }

    /**
     * This slide shows a static layout, so no view setup is needed.
     */
    @Override
    protected void onInitView() {

    }
}

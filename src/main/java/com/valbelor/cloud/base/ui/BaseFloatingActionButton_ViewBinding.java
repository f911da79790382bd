/*
 * ButterKnife Unbinder that only fills BaseFloatingActionButton's mAnimationDuration from the
 * platform short animation time. The two shorter constructors take the Context from the button or
 * from the source view.
 */
package com.valbelor.cloud.base.ui;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;

public class BaseFloatingActionButton_ViewBinding implements Unbinder {
    public BaseFloatingActionButton_ViewBinding(BaseFloatingActionButton floatingActionButton) {
        this(floatingActionButton, floatingActionButton.getContext());
    }

    @Deprecated
    public BaseFloatingActionButton_ViewBinding(BaseFloatingActionButton target, View source) {
        this(target, source.getContext());
    }

    public BaseFloatingActionButton_ViewBinding(BaseFloatingActionButton target, Context context) {
        target.mAnimationDuration = context.getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    /**
     * There is nothing to release, because no view references are kept.
     */
    @Override
    public void unbind() {
    }
}

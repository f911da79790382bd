/*
 * Single callback taking a view and an int resource id for it.
 */
package com.valbelor.cloud.base.support.viewpagebutton.Interface;

import android.view.View;

public interface ViewControl {
    public void setView(View v, int resId);
}

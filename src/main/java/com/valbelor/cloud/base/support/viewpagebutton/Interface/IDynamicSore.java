/*
 * Single callback taking a view, its position and a list of T items.
 */
package com.valbelor.cloud.base.support.viewpagebutton.Interface;

import android.view.View;

import java.util.List;

public interface IDynamicSore<T> {

    public void setGridView(View view , int position, List<T> listpage);
}

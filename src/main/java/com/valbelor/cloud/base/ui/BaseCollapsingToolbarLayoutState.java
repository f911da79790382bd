package com.valbelor.cloud.base.ui;

/**
 * 布局状态
 */
public enum BaseCollapsingToolbarLayoutState {
    EXPANDED,       //完全打开
    COLLAPSED,      //完全关闭
    /**
     * Any position between fully open and fully closed.
     */
    INTERNEDIATE    //中间状态
}

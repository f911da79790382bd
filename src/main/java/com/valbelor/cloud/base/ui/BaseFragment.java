package com.valbelor.cloud.base.ui;

import android.support.v4.app.Fragment;

/**
 * <p>
 * Fragment基类</p>
 */
public abstract class BaseFragment extends Fragment {
}

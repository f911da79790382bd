package com.valbelor.cloud.base.ui;

import android.support.v7.app.AppCompatActivity;

/**
 * 所有基础Activity的父类
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {
}

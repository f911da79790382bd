package com.valbelor.cloud.base.vo;

import android.os.Parcelable;

/**
 * 各vo对象的父类
 */
public abstract class BaseVO implements Parcelable {
}

/*
 * Wraps support-library fragment lookup, adding and removing. Overloads taking an activity use its
 * support FragmentManager, and those taking a parent fragment use its child manager. Both then
 * delegate to the FragmentManager versions, which do the actual lookup or transaction. Adds and
 * removes end in commit(), so the change is applied later on the main thread, not when the method
 * returns.
 */
package com.valbelor.cloud.base.utils;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

public class FragmentUtils {

    private FragmentUtils() {
    }

    /**
     * Attaches a new empty Bundle when none is set, so values put into the returned Bundle are
     * kept as the fragment's arguments.
     */
    public static Bundle ensureArguments(Fragment fragment) {
        Bundle arguments = fragment.getArguments();
        if (null == arguments) {
            arguments = new Bundle();
            fragment.setArguments(arguments);
        }
        return arguments;
    }

    @Deprecated
    @SuppressWarnings("unchecked")
    public static <T> T findById(FragmentManager fm, int id) {
        // The cast to T is unchecked, so a wrong type fails with ClassCastException where the
        // caller assigns the result; a missing fragment gives null.
        return (T) fm.findFragmentById(id);
    }

    public static <T> T findById(FragmentActivity activity, int id) {
        return findById(activity.getSupportFragmentManager(), id);
    }

    public static <T> T findById(Fragment fragment, int id) {
        // Searches only the child manager, so fragments added directly to the host activity are
        // not found here.
        return findById(fragment.getChildFragmentManager(), id);
    }

    @Deprecated
    @SuppressWarnings("unchecked")
    public static <T> T findByTag(FragmentManager fm,
                                  String tag) {
        return (T) fm.findFragmentByTag(tag);
    }

    public static <T> T findByTag(FragmentActivity activity,
                                  String tag) {
        return findByTag(activity.getSupportFragmentManager(), tag);
    }

    public static <T> T findByTag(Fragment fragment, String tag) {
        return findByTag(fragment.getChildFragmentManager(), tag);
    }

    /**
     * 通过containerId添加Fragment
     */
    @Deprecated
    public static void add(Fragment fragment, FragmentManager fm,
                           @IdRes int containerId, String tag) {
        // Every add overload ends here; containerId 0 adds the fragment without placing it in any
        // view container.
        fm.beginTransaction().add(containerId, fragment, tag).commit();
    }

    /**
     * 通过containerId添加Fragment,name为null
     */
    @Deprecated
    public static void add(Fragment fragment, FragmentManager fm,
                           @IdRes int containerId) {
        add(fragment, fm, containerId, null);
    }

    /**
     * 通过containerId添加Fragment,name为null
     */
    public static void add(Fragment fragment, FragmentActivity activity,
                           @IdRes int containerId) {
        add(fragment, activity.getSupportFragmentManager(), containerId);
    }

    /**
     * 通过containerId添加Fragment,name为null
     */
    public static void add(Fragment fragment, Fragment parentFragment,
                           @IdRes int containerId) {
        add(fragment, parentFragment.getChildFragmentManager(), containerId);
    }

    /**
     * 不通过containerId添加Fragment
     */
    @Deprecated
    public static void add(Fragment fragment, FragmentManager fm,
                           String tag) {
        add(fragment, fm, 0, tag);
    }

    /**
     * 不通过containerId添加Fragment
     */
    public static void add(Fragment fragment, FragmentActivity activity,
                           String tag) {
        add(fragment, activity.getSupportFragmentManager(), tag);
    }

    /**
     * 不通过containerId添加Fragment
     */
    public static void add(Fragment fragment, Fragment parentFragment,
                           String tag) {
        add(fragment, parentFragment.getChildFragmentManager(), tag);
    }

    /**
     * 不通过containerId添加Fragment,name为null
     */
    public static void add(Fragment fragment, FragmentActivity activity) {
        add(fragment, activity.getSupportFragmentManager(), null);
    }

    /**
     * 不通过containerId添加Fragment,name为null
     */
    public static void add(Fragment fragment, Fragment parentFragment) {
        add(fragment, parentFragment.getChildFragmentManager(), null);
    }

    public static void remove(Fragment fragment) {
        if (fragment.isRemoving()) {
            return;
        }
        // Uses the manager the fragment was added to; a removal already in progress is not
        // committed a second time.
        fragment.getFragmentManager().beginTransaction().remove(fragment).commit();
    }

}

package com.valbelor.cloud.base.helper;

import android.app.Activity;
import android.support.v4.util.Pair;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 可以为Activity跳转动画添加共享元素的帮助类。
 */
class TransitionHelper {
    /**
     * 使用Pair为活动过渡创建一个安全的变换参与者对象。 如果需要，此方法将自动包含系统视图。
     * 检查视图以避免NPE当系统服务不可用时总是必要的。
     * 要使用这个方法，你的目标SDK版本必须是> = 21。
     *
     * @param activity               Must not be <code>null</code>.  活动过渡的起点。
     * @param includeStatusBar       If false, excludes the <code>status_bar_background</code>
     *                               from the set of participants.
     * @param otherParticipants      Optional Pairs of additional elements to include in the transition.
     * @return An array of Pair objects that can be used for {@link android.app.ActivityOptions#makeSceneTransitionAnimation(Activity, android.util.Pair[])}.
     */
    public static Pair<View, String>[] createSafeTransitionParticipants(
            Activity activity, boolean includeStatusBar, Pair... otherParticipants) {
        // 如果没有安装任何配置，Window装饰将始终包括一个状态栏
        // 背景和导航栏背景。 查看可能为null的详细信息
        // 否则。
        View decor = activity.getWindow().getDecorView();
        // Stays null when excluded, and the null check below then leaves it out.
        View statusBar = null;
        if (includeStatusBar) {
            statusBar = decor.findViewById(android.R.id.statusBarBackground);
        }
        // findViewById returns null when the decor has no such view. Null views are skipped.
        View navBar = decor.findViewById(android.R.id.navigationBarBackground);

        // 创建参与者列表
        List participants = new ArrayList<>(3);
        addNonNullViewToTransitionParticipants(statusBar, participants);
        addNonNullViewToTransitionParticipants(navBar, participants);
        // A varargs call with a single null arrives as a one-element array holding null. That case
        // means no extra participants; null entries among several are still added.
        if (otherParticipants != null && !(otherParticipants.length == 1
                && otherParticipants[0] == null)) {
            participants.addAll(Arrays.asList(otherParticipants));
        }
        // The list is raw because the extra pairs come in as raw Pair, so this cast is unchecked.
        return (Pair<View, String>[]) participants.toArray(new Pair[participants.size()]);
    }

    private static void addNonNullViewToTransitionParticipants(View view, List<Pair> participants) {
        if (view == null) {
            return;
        }
        // getTransitionName needs API 21 and gives null when no name was set on the view.
        participants.add(new Pair<>(view, view.getTransitionName()));
    }
}

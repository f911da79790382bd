/*
 * Static helpers that build and show alert dialogs through AlertDialogBuilder. Each helper chains
 * setters for a title, message, buttons, custom view or item list, then ends with show(). Every
 * showX helper goes through the no-argument factory, so each one uses the context from
 * GuoLinApplication.getAppContext() rather than one supplied by the caller. No state is kept
 * between calls, because each helper starts from a new builder.
 */
package com.valbelor.cloud.base.support.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.valbelor.cloud.GuoLinApplication;

public class AlertDialogWrapper extends Object {


    /**
     * The private constructor keeps the class usable only through its static methods.
     */
    private AlertDialogWrapper() {
    }

    public static AlertDialogBuilder createAlertDialogBuilder() {
        // Callers that need a specific Context, such as an activity, should use the overload below
        // instead.
        return createAlertDialogBuilder(GuoLinApplication.getAppContext());
    }

    /**
     * Returns a new builder on every call, so settings never carry over from one dialog to the
     * next.
     */
    public static AlertDialogBuilder createAlertDialogBuilder(Context context) {
        return new AlertDialogBuilder(context);
    }

    public static void showAlertDialog(String message) {
        AlertDialogWrapper.createAlertDialogBuilder().setMessage(message).show();
    }

    public static void showAlertDialog(String title, String message) {
        AlertDialogWrapper.createAlertDialogBuilder().setTitle(title).setMessage(message).show();
    }

    /**
     * Only the listener is passed for the positive button, with no label text, unlike the
     * custom-view and item helpers below.
     */
    public static void showAlertDialog(String message, DialogInterface.OnClickListener positiveListener) {
        AlertDialogWrapper.createAlertDialogBuilder().setMessage(message).setPositiveButton(positiveListener).show();
    }

    public static void showAlertDialog(String message, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        AlertDialogWrapper.createAlertDialogBuilder().setMessage(message).setPositiveButton(positiveListener).setNegativeButton(negativeListener).show();
    }

    /**
     * The custom view is set in place of a message. The positive label and listener are set in
     * separate calls, while the negative button gets only a listener.
     */
    public static void showCustomViewAlertDialog(View customView,
                                                 String positive,
                                                 DialogInterface.OnClickListener positiveListener,
                                                 DialogInterface.OnClickListener negativeListener) {
        AlertDialogWrapper.createAlertDialogBuilder()
                .setCustomView(customView)
                .setNegativeButton(negativeListener)
                .setPositiveText(positive)
                .setPositiveButton(positiveListener).show();
    }

    /**
     * The resId goes to setItemsId and the listener to setItems. No negative button is configured
     * here.
     */
    public static void showItemsDialog(String title,
                                       int resId,
                                       String positiveText,
                                       DialogInterface.OnClickListener itemListener) {
        AlertDialogWrapper.createAlertDialogBuilder()
                .setTitle(title)
                .setPositiveText(positiveText)
                .setItemsId(resId)
                .setItems(itemListener).show();
    }

    /**
     * Sets cancelable explicitly to true. singChoicePosition is passed to setSingChoicePosition as
     * the starting choice, and itemListener is registered through setItemSingListener, separately
     * from the two button listeners.
     */
    public static void showItemsSingDialog(String title,
                                           int resId,
                                           int singChoicePosition,
                                           String negative,
                                           DialogInterface.OnClickListener negativeListener,
                                           String positive,
                                           DialogInterface.OnClickListener positiveListener,
                                           DialogInterface.OnClickListener itemListener) {
        AlertDialogWrapper.createAlertDialogBuilder()
                .setTitle(title)
                .setCancelable(true)
                .setNegativeButton(negativeListener)
                .setNegativeText(negative)
                .setPositiveText(positive)
                .setPositiveButton(positiveListener)
                .setItemsId(resId)
                .setSingChoicePosition(singChoicePosition)
                .setItemSingListener(itemListener).show();
    }

    /**
     * Mirrors the single-choice helper, but uses setItemsMultiId for the resource, hands
     * checkedItems unchanged to setMultiChoicePosition, and takes an OnMultiChoiceClickListener
     * for the item clicks.
     */
    public static void showItemsMultiDialog(String title,
                                            int resId,
                                            boolean[] checkedItems,
                                            String negative,
                                            DialogInterface.OnClickListener negativeListener,
                                            String positive,
                                            DialogInterface.OnClickListener positiveListener,
                                            DialogInterface.OnMultiChoiceClickListener itemListener) {
        AlertDialogWrapper.createAlertDialogBuilder()
                .setTitle(title)
                .setCancelable(true)
                .setNegativeButton(negativeListener)
                .setNegativeText(negative)
                .setPositiveText(positive)
                .setPositiveButton(positiveListener)
                .setItemsMultiId(resId)
                .setMultiChoicePosition(checkedItems)
                .setItemMultiListener(itemListener).show();
    }

}

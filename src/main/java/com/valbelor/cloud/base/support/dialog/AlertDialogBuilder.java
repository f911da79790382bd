/*
 * Collects dialog options through chained setters and turns them into a platform AlertDialog in
 * show. Every option is optional, and show applies only what was set. Which ids and listeners are
 * present decides between a plain item list, a single-choice list and a multi-choice list. A
 * button is added only when its text or its listener was given.
 */
package com.valbelor.cloud.base.support.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * AlertDialog的链式构建器，未设置按钮文字时使用系统的确定/取消
 */
public class AlertDialogBuilder {
    private final Context context;
    private String title;
    private String message;
    private View customView;
    private String positiveText;
    private String negativeText;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;
    private boolean cancelable = true;
    /**
     * String-array resource id; 0 means no list.
     */
    private int itemsId;
    private DialogInterface.OnClickListener itemsListener;
    /**
     * Row checked at first in the single-choice list; -1 checks none.
     */
    private int singChoicePosition = -1;
    private DialogInterface.OnClickListener itemSingListener;
    private int itemsMultiId;
    /**
     * Checked state per row for the multi-choice list, handed to the platform builder in show.
     */
    private boolean[] multiChoicePosition;
    private DialogInterface.OnMultiChoiceClickListener itemMultiListener;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public AlertDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public AlertDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public AlertDialogBuilder setCustomView(View customView) {
        this.customView = customView;
        return this;
    }

    public AlertDialogBuilder setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public AlertDialogBuilder setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public AlertDialogBuilder setPositiveButton(DialogInterface.OnClickListener listener) {
        this.positiveListener = listener;
        return this;
    }

    public AlertDialogBuilder setNegativeButton(DialogInterface.OnClickListener listener) {
        this.negativeListener = listener;
        return this;
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public AlertDialogBuilder setItemsId(int itemsId) {
        this.itemsId = itemsId;
        return this;
    }

    public AlertDialogBuilder setItems(DialogInterface.OnClickListener listener) {
        this.itemsListener = listener;
        return this;
    }

    public AlertDialogBuilder setSingChoicePosition(int position) {
        this.singChoicePosition = position;
        return this;
    }

    public AlertDialogBuilder setItemSingListener(DialogInterface.OnClickListener listener) {
        this.itemSingListener = listener;
        return this;
    }

    public AlertDialogBuilder setItemsMultiId(int itemsMultiId) {
        this.itemsMultiId = itemsMultiId;
        return this;
    }

    public AlertDialogBuilder setMultiChoicePosition(boolean[] checkedItems) {
        this.multiChoicePosition = checkedItems;
        return this;
    }

    public AlertDialogBuilder setItemMultiListener(DialogInterface.OnMultiChoiceClickListener listener) {
        this.itemMultiListener = listener;
        return this;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setCancelable(cancelable);
        if (message != null) {
            builder.setMessage(message);
        }
        if (customView != null) {
            builder.setView(customView);
        }
        // The single-choice listener decides the style of the itemsId list. When it is set, rows
        // get radio buttons with singChoicePosition checked. Otherwise the list is plain and a tap
        // goes to itemsListener.
        if (itemsId != 0) {
            if (itemSingListener != null) {
                builder.setSingleChoiceItems(itemsId, singChoicePosition, itemSingListener);
            } else {
                builder.setItems(itemsId, itemsListener);
            }
        }
        // Uses its own id field, so when both ids are set, both list calls are made on the same
        // builder.
        if (itemsMultiId != 0) {
            builder.setMultiChoiceItems(itemsMultiId, multiChoicePosition, itemMultiListener);
        }
        // A button appears when either its text or its listener was set. Missing text falls back
        // to the platform OK or Cancel string, and a null listener still lets the button close the
        // dialog.
        if (positiveListener != null || positiveText != null) {
            builder.setPositiveButton(positiveText != null ? positiveText : context.getString(android.R.string.ok), positiveListener);
        }
        if (negativeListener != null || negativeText != null) {
            builder.setNegativeButton(negativeText != null ? negativeText : context.getString(android.R.string.cancel), negativeListener);
        }
        // builder.show creates and displays a new dialog on each call, so calling show twice opens
        // two dialogs.
        builder.show();
    }
}

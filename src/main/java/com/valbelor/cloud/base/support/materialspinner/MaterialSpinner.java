/*
 * Acts as a drop-down: a text view shows the selected string, and tapping it opens a list dialog
 * of the options. Picking a row updates the text and then notifies the listener. Setting the
 * options or the index in code only updates the text.
 */
package com.valbelor.cloud.base.support.materialspinner;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 下拉选择框：显示选中项文字，点击弹出选项列表
 */
public class MaterialSpinner extends AppCompatTextView {

    /**
     * getItems returns this same list, so outside changes affect later dialogs but not the text
     * already shown.
     */
    private final List<String> items = new ArrayList<>();
    private OnItemSelectedListener onItemSelectedListener;

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showItems();
            }
        });
    }

    /**
     * 设置选项，默认选中第一项
     */
    public void setItems(String[] items) {
        this.items.clear();
        this.items.addAll(Arrays.asList(items));
        // An empty array leaves the previous text in place, since index 0 is then out of range.
        setSelectedIndex(0);
    }

    public List<String> getItems() {
        return items;
    }

    /**
     * 只改变显示，不回调监听
     */
    public void setSelectedIndex(int position) {
        // Out-of-range positions are ignored. Only the text changes, and no selected index is
        // stored.
        if (position < 0 || position >= items.size()) {
            return;
        }
        setText(items.get(position));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    private void showItems() {
        if (items.isEmpty()) {
            return;
        }
        new AlertDialog.Builder(getContext())
                .setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setSelectedIndex(which);
                        if (onItemSelectedListener != null) {
                            // Both position and id are the row index, and the item is that row's
                            // string.
                            onItemSelectedListener.onItemSelected(MaterialSpinner.this, which, which, items.get(which));
                        }
                    }
                })
                .show();
    }

    public interface OnItemSelectedListener {
        void onItemSelected(MaterialSpinner view, int position, long id, Object item);
    }
}

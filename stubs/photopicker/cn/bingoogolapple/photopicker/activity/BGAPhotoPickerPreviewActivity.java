// Stand-in for the photopicker library (cn.bingoogolapple.photopicker), written from this
// project's callers, with only the members they call: pages through the photos, lets each be
// kept or dropped from the selection, and always returns RESULT_OK with the kept selection
// (on "完成" and on back alike). Built in code.
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import cn.bingoogolapple.photopicker.util.BGAPhotoViews;

public class BGAPhotoPickerPreviewActivity extends Activity {

    private static final String EXTRA_PREVIEW_PHOTOS = "EXTRA_PREVIEW_PHOTOS";
    private static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    private static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
    private static final String EXTRA_CURRENT_POSITION = "EXTRA_CURRENT_POSITION";

    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, BGAPhotoPickerPreviewActivity.class);
        }

        public IntentBuilder previewPhotos(ArrayList<String> previewPhotos) {
            intent.putStringArrayListExtra(EXTRA_PREVIEW_PHOTOS, copy(previewPhotos));
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> selectedPhotos) {
            intent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, copy(selectedPhotos));
            return this;
        }

        public IntentBuilder maxChooseCount(int maxChooseCount) {
            intent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
            return this;
        }

        public IntentBuilder currentPosition(int currentPosition) {
            intent.putExtra(EXTRA_CURRENT_POSITION, currentPosition);
            return this;
        }

        /** Nothing here reads it. */
        public IntentBuilder isFromTakePhoto(boolean isFromTakePhoto) {
            return this;
        }

        public Intent build() {
            return intent;
        }
    }

    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        ArrayList<String> photos = intent == null ? null : intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        return photos == null ? new ArrayList<String>() : photos;
    }

    private static ArrayList<String> copy(ArrayList<String> photos) {
        return photos == null ? new ArrayList<String>() : new ArrayList<>(photos);
    }

    private ArrayList<String> previews;
    private boolean[] checked;
    private int maxChooseCount;
    private TextView done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        previews = copy(getIntent().getStringArrayListExtra(EXTRA_PREVIEW_PHOTOS));
        ArrayList<String> selected = copy(getIntent().getStringArrayListExtra(EXTRA_SELECTED_PHOTOS));
        maxChooseCount = getIntent().getIntExtra(EXTRA_MAX_CHOOSE_COUNT, previews.size());
        checked = new boolean[previews.size()];
        for (int i = 0; i < previews.size(); i++) {
            checked[i] = selected.contains(previews.get(i));
        }

        final TextView title = new TextView(this);
        done = new TextView(this);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final CheckBox choose = new CheckBox(this);
        choose.setText("选择");
        final ViewPager pager = BGAPhotoViews.pager(this, previews, getIntent().getIntExtra(EXTRA_CURRENT_POSITION, 0));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                title.setText((index + 1) + "/" + previews.size());
                choose.setChecked(checked[index]);
            }
        });
        int current = pager.getCurrentItem();
        title.setText(previews.isEmpty() ? "0/0" : (current + 1) + "/" + previews.size());
        choose.setChecked(!previews.isEmpty() && checked[current]);
        choose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                if (previews.isEmpty()) {
                    return;
                }
                int index = pager.getCurrentItem();
                if (isChecked && !checked[index] && countChecked() >= maxChooseCount) {
                    Toast.makeText(BGAPhotoPickerPreviewActivity.this, "最多只能选择" + maxChooseCount + "张图片",
                            Toast.LENGTH_SHORT).show();
                    button.setChecked(false);
                    return;
                }
                checked[index] = isChecked;
                updateResult();
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(BGAPhotoViews.titleBar(this, title, done));
        root.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(choose);
        setContentView(root);
        updateResult();
    }

    private int countChecked() {
        int count = 0;
        for (boolean b : checked) {
            if (b) {
                count++;
            }
        }
        return count;
    }

    private void updateResult() {
        ArrayList<String> result = new ArrayList<>();
        for (int i = 0; i < previews.size(); i++) {
            if (checked[i]) {
                result.add(previews.get(i));
            }
        }
        done.setText("完成(" + result.size() + ")");
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, result));
    }
}

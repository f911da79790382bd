// Stand-in for the photopicker library (cn.bingoogolapple.photopicker), written from this
// project's callers, with only the members they call: lists the image files in the camera-file
// dir given to the IntentBuilder and in the public Pictures folder, newest first, lets up to
// maxChooseCount be ticked, and returns their absolute paths with RESULT_OK on "完成".
// Built in code.
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import cn.bingoogolapple.photopicker.util.BGAPhotoViews;

public class BGAPhotoPickerActivity extends Activity {

    private static final String EXTRA_CAMERA_FILE_DIR = "EXTRA_CAMERA_FILE_DIR";
    private static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    private static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";

    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, BGAPhotoPickerActivity.class);
        }

        /**
         * Here this dir is only scanned for images. In the library it also enables taking a new
         * photo with the camera, which this stub does not offer.
         */
        public IntentBuilder cameraFileDir(File cameraFileDir) {
            intent.putExtra(EXTRA_CAMERA_FILE_DIR, cameraFileDir);
            return this;
        }

        public IntentBuilder maxChooseCount(int maxChooseCount) {
            intent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> selectedPhotos) {
            intent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selectedPhotos == null ? null : new ArrayList<>(selectedPhotos));
            return this;
        }

        /** Nothing here reads it. */
        public IntentBuilder pauseOnScroll(boolean pauseOnScroll) {
            return this;
        }

        public Intent build() {
            return intent;
        }
    }

    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        ArrayList<String> photos = intent == null ? null : intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        // A missing list gives an empty list here. The library returns the extra as it is, so the
        // caller gets null.
        return photos == null ? new ArrayList<String>() : photos;
    }

    private final List<String> photos = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private int maxChooseCount;
    private TextView title;
    private TextView done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxChooseCount = getIntent().getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1);
        ArrayList<String> given = getIntent().getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        if (given != null) {
            selected.addAll(given);
        }
        List<File> dirs = new ArrayList<>();
        File cameraDir = (File) getIntent().getSerializableExtra(EXTRA_CAMERA_FILE_DIR);
        if (cameraDir != null) {
            dirs.add(cameraDir);
        }
        dirs.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        loadPhotos(dirs);

        title = new TextView(this);
        done = new TextView(this);
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected.isEmpty()) {
                    return;
                }
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, new ArrayList<>(selected)));
                finish();
            }
        });

        final int cell = getResources().getDisplayMetrics().widthPixels / 3;
        final GridView grid = new GridView(this);
        grid.setNumColumns(3);
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public Object getItem(int position) {
                return photos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return photoCell(photos.get(position), cell);
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = photos.get(position);
                if (selected.contains(path)) {
                    selected.remove(path);
                } else if (selected.size() >= maxChooseCount) {
                    Toast.makeText(BGAPhotoPickerActivity.this, "最多只能选择" + maxChooseCount + "张图片",
                            Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    selected.add(path);
                }
                updateTitle();
                adapter.notifyDataSetChanged();
            }
        });
        TextView empty = new TextView(this);
        empty.setText("没有图片");
        empty.setGravity(Gravity.CENTER);

        FrameLayout content = new FrameLayout(this);
        content.addView(grid);
        content.addView(empty);
        grid.setEmptyView(empty);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(BGAPhotoViews.titleBar(this, title, done));
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateTitle();
    }

    /**
     * Only the given folders are read, and images are picked by file extension. The library loads
     * images from the device's media store and lets the user switch between albums.
     */
    private void loadPhotos(List<File> dirs) {
        List<File> files = new ArrayList<>();
        for (File dir : dirs) {
            File[] list = dir.listFiles();
            if (list == null) {
                continue;
            }
            for (File file : list) {
                if (file.isFile() && !files.contains(file)
                        && file.getName().toLowerCase().matches(".*\\.(jpg|jpeg|png|webp|gif|bmp)")) {
                    files.add(file);
                }
            }
        }
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (File file : files) {
            photos.add(file.getAbsolutePath());
        }
    }

    private View photoCell(String path, int size) {
        FrameLayout cell = new FrameLayout(this);
        cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        BGAPhotoViews.show(image, path, size);
        cell.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        if (selected.contains(path)) {
            TextView mark = new TextView(this);
            mark.setText("✓");
            mark.setTextSize(24);
            mark.setTextColor(Color.WHITE);
            mark.setGravity(Gravity.CENTER);
            mark.setBackgroundColor(0x66000000);
            cell.addView(mark, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }
        return cell;
    }

    private void updateTitle() {
        title.setText("选择图片 " + selected.size() + "/" + maxChooseCount);
        done.setEnabled(!selected.isEmpty());
    }
}

/*
 * Maps file extensions to list icons and opens local files in whichever installed app handles
 * their MIME type. openFile derives the extension from the file name, sends video and audio to
 * their own intent builders, and routes every other type, including unknown ones, through
 * commonOpenFileWithType with a DATA_TYPE constant. Each path builds an ACTION_VIEW intent, has
 * FileProviderUtils attach the file and type, then calls startActivity on the given context.
 */
package com.valbelor.cloud.model.file.mgr;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.Toast;

import com.valbelor.cloud.R;

import java.io.File;

public class OpenFileUtils {

    /**
     * Matching is exact and case-sensitive, so "PDF" or "Docx" get the unknown icon; File_Type
     * must not be null, since switching on a null String throws NullPointerException.
     */
    public static void setFileIcon(String File_Type, ImageView ivIcon) {
        switch (File_Type) {
            case "doc":
            case "docx":
                ivIcon.setBackgroundResource(R.drawable.ic_word);
                break;
            case "png":
            case "gif":
            case "jpeg":
            case "bmp":
                ivIcon.setBackgroundResource(R.drawable.ic_png);
                break;
            case "jpg":
                ivIcon.setBackgroundResource(R.drawable.ic_jpg);
                break;
            case "pdf":
                ivIcon.setBackgroundResource(R.drawable.ic_pdf);
                break;
            case "ppt":
                ivIcon.setBackgroundResource(R.drawable.ic_ppt);
                break;
            case "txt":
                ivIcon.setBackgroundResource(R.drawable.ic_txt);
                break;
            case "xls":
            case "xlsx":
                ivIcon.setBackgroundResource(R.drawable.ic_excel);
                break;
            case "zip":
                ivIcon.setBackgroundResource(R.drawable.ic_zip);
                break;
            default:
                ivIcon.setBackgroundResource(R.drawable.ic_file_unknow);
                break;
        }
    }
    /* 调用android系统自带的方法直接打开文件 */
    public static void openFile(Context mContext, File f) {
        if (!f.exists()) {
            Toast.makeText(mContext, "文件打开失败,请联系管理员", Toast.LENGTH_SHORT).show();
            return;
        }
        String fName = f.getName();
        /* 取得扩展名 */
        String end = fName.substring(fName.lastIndexOf(".") + 1, fName.length()).toLowerCase();
        switch (end) {
            case "3gp":
            case "mp4":
                openVideoFileIntent(mContext, f);
                break;
            case "mp3":
            case "ogg":
            case "wav":
            case "mid":
            case "xmf":
            case "m4a":
                openAudioFileIntent(mContext, f);
                break;
            case "jpg":
            case "gif":
            case "png":
            case "jpeg":
            case "bmp":
                commonOpenFileWithType(mContext, f, DATA_TYPE_IMAGE);
                break;
            case "apk":
                commonOpenFileWithType(mContext, f, DATA_TYPE_APK);
                break;
            case "pdf":
                commonOpenFileWithType(mContext, f, DATA_TYPE_PDF);
                break;

            case "doc":
            case "docx":
                commonOpenFileWithType(mContext, f, DATA_TYPE_WORD);
                break;
            case "xls":
            case "xlsx":
                commonOpenFileWithType(mContext, f, DATA_TYPE_EXCEL);
                break;
            case "ppt":
                commonOpenFileWithType(mContext, f, DATA_TYPE_PPT);
                break;
            case "txt":
                commonOpenFileWithType(mContext, f, DATA_TYPE_TXT);
                break;
            case "chm":
                commonOpenFileWithType(mContext, f, DATA_TYPE_CHM);
                break;
            case "htm":
            case "html":
                commonOpenFileWithType(mContext, f, DATA_TYPE_HTML);
                break;
            default:
                commonOpenFileWithType(mContext, f, DATA_TYPE_ALL);

        }
    }

    /**
     * MIME types sent with the view intent; the wildcard ones match any image, video or audio
     * subtype.
     */
    private static final String DATA_TYPE_CHM = "application/x-chm";
    private static final String DATA_TYPE_APK = "application/vnd.android.package-archive";
    private static final String DATA_TYPE_PDF = "application/pdf";
    private static final String DATA_TYPE_WORD = "application/msword";
    private static final String DATA_TYPE_EXCEL = "application/vnd.ms-excel";
    private static final String DATA_TYPE_PPT = "application/vnd.ms-powerpoint";
    private static final String DATA_TYPE_TXT = "text/plain";
    private static final String DATA_TYPE_IMAGE = "image/*";
    private static final String DATA_TYPE_HTML = "text/html";
    private static final String DATA_TYPE_VIDEO = "video/*";
    private static final String DATA_TYPE_AUDIO = "audio/*";
    private static final String DATA_TYPE_ALL = "*/*";

    /**
     * If no installed app accepts the intent and type, startActivity throws
     * ActivityNotFoundException, which nothing in this class catches.
     */
    public static void commonOpenFileWithType(Context mContext, File file, String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        //NEW_TASK lets a non-Activity context start the viewer
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        // The final argument is true on this path and false in the video and audio builders.
        FileProviderUtils.setIntentDataAndType(mContext, intent, type, file, true);
        mContext.startActivity(intent);

    }

    /**
     * Unlike commonOpenFileWithType, no NEW_TASK flag is added, so mContext should be an Activity;
     * CLEAR_TOP and the two zero-valued extras are set for the receiving player.
     */
    public static void openVideoFileIntent(Context mContext, File file) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("oneshot", 0);
        intent.putExtra("configchange", 0);
        FileProviderUtils.setIntentDataAndType(mContext, intent, DATA_TYPE_VIDEO, file, false);
        mContext.startActivity(intent);

    }

    private static void openAudioFileIntent(Context mContext, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("oneshot", 0);
        intent.putExtra("configchange", 0);
        FileProviderUtils.setIntentDataAndType(mContext, intent, DATA_TYPE_AUDIO, file, false);
        mContext.startActivity(intent);
    }
}

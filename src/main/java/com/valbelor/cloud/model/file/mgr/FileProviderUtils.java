/*
 * Puts a file and a MIME type on an intent. It uses a FileProvider content URI from Android 7.0 on
 * and a plain file URI before that.
 */
package com.valbelor.cloud.model.file.mgr;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 7.0及以上通过FileProvider共享文件
 */
public class FileProviderUtils {

    public static void setIntentDataAndType(Context context, Intent intent, String type, File file, boolean writeAble) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus ".fileprovider" and must match a provider
            // declared in the manifest.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.setDataAndType(uri, type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            // Below 7.0 no grant flags are added, so writeAble has no effect there.
            intent.setDataAndType(Uri.fromFile(file), type);
        }
    }
}

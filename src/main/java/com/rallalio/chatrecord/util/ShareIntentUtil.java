package com.rallalio.chatrecord.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Opens the system's share sheet for one file, handed over through the app's FileProvider, as
 * Android refuses file addresses.
 */
public class ShareIntentUtil {

    public static void shareOneFile(Context context, String path, String title) {
        share(context, path, title, mimeType(path));
    }

    public static void shareOneImg(Context context, String path, String title) {
        share(context, path, title, "image/*");
    }

    private static void share(Context context, String path, String title, String type) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_STREAM, contentUri(context, path));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, title));
    }

    static Uri contentUri(Context context, String path) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
    }

    /**
     * The MIME type for the suffix of name, or any type when it has none that Android knows.
     */
    static String mimeType(String name) {
        String type = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        return type == null ? "*/*" : type;
    }
}

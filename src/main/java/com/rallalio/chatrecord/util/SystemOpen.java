package com.rallalio.chatrecord.util;

import android.content.Context;
import android.content.Intent;

/**
 * Opens a document with another app chosen by Android for its type.
 */
public class SystemOpen {

    /**
     * Throws ActivityNotFoundException when no app can open a file of that type.
     */
    public static void openText(String path, String fileName, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(ShareIntentUtil.contentUri(context, path), ShareIntentUtil.mimeType(fileName));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

/*
 * Shows a short toast through the application object, so callers need no Context of their own.
 */
package com.rallalio.mylibrary.util;

import android.widget.Toast;

import com.rallalio.mylibrary.MyLibraryApp;

public class ToastUtils {

    public static void show(String msg) {
        Toast.makeText(MyLibraryApp.getApplication(), msg, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Keeps a static reference to the running application when it is created and passes it to the
 * library's init before any activity starts.
 */
package com.rallalio.chatrecord;

import android.app.Application;

import com.rallalio.mylibrary.MyLibraryApp;

public class App extends Application {

    private static App INSTANCE;

    @Override
    public void onCreate() {
        super.onCreate();

        INSTANCE = this;
        MyLibraryApp.init(this);
    }

    public static App getInstance() {
        return INSTANCE;
    }
}

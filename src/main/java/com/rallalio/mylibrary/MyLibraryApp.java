package com.rallalio.mylibrary;

import android.app.Application;

/**
 * Entry point of the library: the application is kept so that toasts, settings and the network
 * client can reach a context from anywhere.
 */
public class MyLibraryApp {

    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}

/*
 * Wraps BaseObserver so that a non-cancelable progress dialog, built from the given context, shows
 * when the subscription starts. The dialog is dismissed on error or on completion, and onError
 * then passes the failure on to BaseObserver.
 */
package com.rallalio.mylibrary.net.observer;

import android.app.ProgressDialog;
import android.content.Context;

import io.reactivex.disposables.Disposable;

/**
 * A BaseObserver that shows a loading indicator on its screen while the request runs.
 */
public abstract class MyObserver<T> extends BaseObserver<T> {

    private final ProgressDialog loading;

    public MyObserver(Context context) {
        loading = new ProgressDialog(context);
        loading.setMessage("加载中...");
        loading.setCancelable(false);
    }

    @Override
    public void onSubscribe(Disposable d) {
        loading.show();
    }

    @Override
    public void onError(Throwable e) {
        loading.dismiss();
        super.onError(e);
    }

    @Override
    public void onComplete() {
        loading.dismiss();
    }
}

package com.rallalio.mylibrary.net.observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Receives one answer of the server: onSuccess with its data, or onFail with a message when the
 * server can't be reached, answers with an error or reports a failure code.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFail(e instanceof java.io.IOException ? "网络连接失败" : e.getMessage());
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T t);

    public abstract void onFail(String msg);
}

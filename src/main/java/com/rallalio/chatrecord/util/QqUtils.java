package com.rallalio.chatrecord.util;

import android.app.Activity;
import android.content.Intent;

import com.rallalio.mylibrary.bean.LoginResponse;
import com.rallalio.mylibrary.bean.PhoneLoginResponse;
import com.rallalio.mylibrary.net.HttpEngine;
import com.rallalio.mylibrary.net.observer.BaseObserver;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.mylibrary.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import qqsignin.QqSignIn;

/**
 * QQ login: the QQ sign-in answers with the user's openid and token, the app's server turns them
 * into a session, which is stored as the phone login stores it, and Mine is told.
 */
public class QqUtils {

    private static final QqUtils INSTANCE = new QqUtils();

    public static QqUtils getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity) {
        QqSignIn.login(activity, new QqSignIn.Listener() {
            @Override
            public void onComplete(String openid, String accessToken) {
                loginWithServer(activity, openid, accessToken);
            }

            @Override
            public void onError(String message) {
                ToastUtils.show(message);
            }
        });
    }

    private void loginWithServer(Activity activity, String openid, String accessToken) {
        HttpEngine.qqLogin(openid, accessToken, new BaseObserver<PhoneLoginResponse>() {
            @Override
            public void onSuccess(PhoneLoginResponse response) {
                SPUtils.saveLogin(activity, response);
                EventBus.getDefault().post(new LoginResponse());
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * The sign-in answers through the result of the screen that started it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        QqSignIn.handleResult(requestCode, resultCode, data);
    }
}

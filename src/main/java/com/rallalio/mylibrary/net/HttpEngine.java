/*
 * Wraps ApiService for the app. api() builds one Retrofit service lazily, and request() subscribes
 * an endpoint's Observable so the call runs on an I/O thread, failure codes become errors, and the
 * BaseObserver hears back on the main thread. Each public method is a one-line pass-through that
 * pairs an endpoint with its observer, so callers never touch RxJava or Retrofit directly.
 */
package com.rallalio.mylibrary.net;

import android.content.Context;
import android.content.pm.PackageManager;

import com.rallalio.mylibrary.MyLibraryApp;
import com.rallalio.mylibrary.bean.AdvertingResponse;
import com.rallalio.mylibrary.bean.AgreeMentResponse;
import com.rallalio.mylibrary.bean.CustomerServiceResponse;
import com.rallalio.mylibrary.bean.PayConfigResponse;
import com.rallalio.mylibrary.bean.PhoneLoginResponse;
import com.rallalio.mylibrary.bean.UserInfoResponse;
import com.rallalio.mylibrary.net.observer.BaseObserver;
import com.rallalio.mylibrary.util.SPUtils;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's network client. Each request runs on an I/O thread and answers its observer on the
 * main thread. The server's address is the manifest's BASE_URL setting; the session token goes
 * with every request.
 */
public class HttpEngine {

    /**
     * Built on first use, then shared by every request; only api() writes it.
     */
    private static ApiService apiService;

    /**
     * synchronized so that two threads making their first request at once cannot build two
     * clients.
     */
    private static synchronized ApiService api() {
        if (apiService == null) {
            Context context = MyLibraryApp.getApplication();
            String baseUrl;
            try {
                // BASE_URL is read from the application's manifest meta-data, and Retrofit rejects
                // a base URL that does not end in a slash.
                baseUrl = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA).metaData.getString("BASE_URL");
            } catch (PackageManager.NameNotFoundException e) {
                // The lookup is for the app's own package, so the checked exception is rethrown
                // unchecked rather than handled.
                throw new IllegalStateException(e);
            }
            // The interceptor reads the token on each request, not once at build time, so a token
            // saved by a later login is sent without rebuilding the client.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .header("token", SPUtils.getAccessToken(MyLibraryApp.getApplication())).build()))
                    .build();
            apiService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }

    private static <T> void request(Observable<BaseResponse<T>> observable, BaseObserver<T> observer) {
        // For an answer with code 0 and msg "expired", map throws
        // IllegalStateException("expired"), BaseObserver.onError passes it on, and the caller's
        // onFail gets "expired"; code 1 hands data to onSuccess. A code-1 answer whose data is
        // null also ends in onFail, as RxJava 2 does not allow null items.
        observable.map(response -> {
                    if (response.code != 1) {
                        throw new IllegalStateException(response.msg);
                    }
                    return response.data;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void getAgreementInfo(BaseObserver<AgreeMentResponse> observer) {
        request(api().getAgreementInfo(), observer);
    }

    public static void getAdverting(BaseObserver<AdvertingResponse> observer) {
        request(api().getAdverting(), observer);
    }

    public static void statistical(int type, String model, String brand, int sdkInt, String release,
                                   BaseObserver<List<Object>> observer) {
        request(api().statistical(type, model, brand, sdkInt, release), observer);
    }

    public static void getCode(String phone, BaseObserver<List<Object>> observer) {
        request(api().getCode(phone), observer);
    }

    public static void phoneLogin(String phone, String code, BaseObserver<PhoneLoginResponse> observer) {
        request(api().phoneLogin(phone, code), observer);
    }

    public static void qqLogin(String openid, String accessToken, BaseObserver<PhoneLoginResponse> observer) {
        request(api().qqLogin(openid, accessToken), observer);
    }

    public static void getUserInfo(BaseObserver<UserInfoResponse> observer) {
        request(api().getUserInfo(), observer);
    }

    public static void getCustomerService(BaseObserver<CustomerServiceResponse> observer) {
        request(api().getCustomerService(), observer);
    }

    public static void getPayConfig(BaseObserver<PayConfigResponse> observer) {
        request(api().getPayConfig(), observer);
    }

    public static void createOrder(int planId, String payType, BaseObserver<String> observer) {
        request(api().createOrder(planId, payType), observer);
    }
}

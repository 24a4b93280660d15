/*
 * Declares the server's endpoints for Retrofit. Each method maps to a path relative to the base
 * URL and returns an Observable of the BaseResponse envelope, which HttpEngine unwraps before its
 * observer sees the data.
 */
package com.rallalio.mylibrary.net;

import com.rallalio.mylibrary.bean.AdvertingResponse;
import com.rallalio.mylibrary.bean.AgreeMentResponse;
import com.rallalio.mylibrary.bean.CustomerServiceResponse;
import com.rallalio.mylibrary.bean.PayConfigResponse;
import com.rallalio.mylibrary.bean.PhoneLoginResponse;
import com.rallalio.mylibrary.bean.UserInfoResponse;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The requests of the app's server.
 */
public interface ApiService {

    @GET("api/agreement")
    Observable<BaseResponse<AgreeMentResponse>> getAgreementInfo();

    @GET("api/adverting")
    Observable<BaseResponse<AdvertingResponse>> getAdverting();

    /**
     * FormUrlEncoded sends the Field parameters as a form body, and Retrofit requires at least one
     * Field in such a method.
     */
    @FormUrlEncoded
    @POST("api/statistical")
    Observable<BaseResponse<List<Object>>> statistical(@Field("type") int type, @Field("model") String model,
                                                       @Field("brand") String brand, @Field("sdk_int") int sdkInt,
                                                       @Field("release") String release);

    @FormUrlEncoded
    @POST("api/sms/code")
    Observable<BaseResponse<List<Object>>> getCode(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("api/login/phone")
    Observable<BaseResponse<PhoneLoginResponse>> phoneLogin(@Field("phone") String phone, @Field("code") String code);

    /**
     * It has the same answer type as phoneLogin, so a QQ login stores its session the same way.
     */
    @FormUrlEncoded
    @POST("api/login/qq")
    Observable<BaseResponse<PhoneLoginResponse>> qqLogin(@Field("openid") String openid, @Field("access_token") String accessToken);

    @GET("api/user/info")
    Observable<BaseResponse<UserInfoResponse>> getUserInfo();

    @GET("api/customer_service")
    Observable<BaseResponse<CustomerServiceResponse>> getCustomerService();

    @GET("api/pay/config")
    Observable<BaseResponse<PayConfigResponse>> getPayConfig();

    /**
     * The order's data arrives as a plain string rather than an object.
     */
    @FormUrlEncoded
    @POST("api/pay/order")
    Observable<BaseResponse<String>> createOrder(@Field("plan_id") int planId, @Field("pay_type") String payType);
}

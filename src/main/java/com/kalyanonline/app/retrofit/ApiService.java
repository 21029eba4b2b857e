/*
 * Server endpoints, all POST and relative to ApiClient.baseUrl. Every method except appDetails
 * sends its arguments as form fields; a returned Call sends nothing until it is enqueued, as the
 * activities do.
 */
package com.kalyanonline.app.retrofit;

import com.kalyanonline.app.responseclass.DataApp;
import com.kalyanonline.app.responseclass.DataLogIN;
import com.kalyanonline.app.responseclass.DataVerifyTransferCoin;
import com.kalyanonline.app.responseclass.DataWalletHistory;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {

    @FormUrlEncoded
    @POST("sign_in")
    Call<DataLogIN> signIn(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("security_pin")
    Call<DataLogIN> securityPin(@Field("phone") String phone, @Field("pin") String pin);

    /**
     * It has no fields, so it has no form-encoding annotation; Retrofit rejects form encoding on a
     * method without any field.
     */
    @POST("app_details")
    Call<DataApp> appDetails();

    @FormUrlEncoded
    @POST("verify_user")
    Call<DataLogIN> verifyUser(@Field("name") String name, @Field("phone") String phone, @Field("pin") String pin);

    @FormUrlEncoded
    @POST("update_profile")
    Call<DataLogIN> updateProfile(@Field("token") String token, @Field("name") String name, @Field("email") String email);

    @FormUrlEncoded
    @POST("transfer_verify")
    Call<DataVerifyTransferCoin> transferVerify(@Field("token") String token, @Field("phone") String phone);

    @FormUrlEncoded
    @POST("wallet_statement")
    Call<DataWalletHistory> walletStatement(@Field("token") String token);
}

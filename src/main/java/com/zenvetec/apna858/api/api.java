/*
 * Declares the two server calls: ADDFUND posts form fields to addfund, and UPDATE posts an
 * UpdateSendData as JSON to update.
 */
package com.zenvetec.apna858.api;

import com.zenvetec.apna858.model.LoginResponse;
import com.zenvetec.apna858.model.UpdateResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface api {
    @FormUrlEncoded
    @POST("addfund")
    Call<LoginResponse> ADDFUND(@Field("token") String token, @Field("mobile") String mobile,
                                @Field("unused3") String unused3, @Field("amount") String amount,
                                @Field("unused5") String unused5, @Field("transaction_id") String transactionId);

    @POST("update")
    Call<UpdateResponse> UPDATE(@Body UpdateSendData data);
}

/*
 * Retrofit service for the backend's PHP endpoints; Retrofit generates the implementation when
 * create(api.class) is called on RetrofitClient's instance. Login, register and dashboard POST a
 * JSON body built from the send-data objects, while BUYPLAN sends all its values as GET query
 * parameters.
 */
package com.welnedex.vktips.api;

import com.welnedex.vktips.modal.Basic_SendData;
import com.welnedex.vktips.modal.DashboardResponse;
import com.welnedex.vktips.modal.LoginResponse;
import com.welnedex.vktips.modal.Login_SendData;
import com.welnedex.vktips.modal.RegistrationResponse;
import com.welnedex.vktips.modal.Registration_SendData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface api {

    @Headers("Content-Type: application/json")
    @POST("login.php")
    Call<LoginResponse> LOGIN(@Body Login_SendData loginSendData);



    @Headers("Content-Type: application/json")
    @POST("register.php")
    Call<RegistrationResponse> REGISTER(@Body Registration_SendData Registration_SendData);


    @Headers("Content-Type: application/json")
    @POST("dashboard.php")
    Call<DashboardResponse> DashboardAPI(@Body Basic_SendData Basic_SendData);

    @GET("plan.php")
    Call<LoginResponse> BUYPLAN(@Query("token") String token,
                              @Query("mobile") String mobile,
                              @Query("amount") String amount,
                              @Query("orderid") String orderid,
                              @Query("tid") String tid
                              );

}

/*
 * Retrofit declarations for the server calls the AI module makes: two license-check overloads
 * posting to the same path, a login, and a role list. Each returns a Call of CommonResponse, and
 * the first three send form-encoded fields.
 */
package com.selviro.ai.api;

import com.selviro.ai.data.response.AIRolesCate;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.UserInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CommonService {

    /**
     * 不带bid、pid方式获取licence
     */
    @FormUrlEncoded
    @POST("/web.php/tranplug/checkLicense")
    Call<CommonResponse<String>> checkLicense(@Field("mac") String mac);

    /**
     * 带bid、pid方式获取licence
     */
    @FormUrlEncoded
    @POST("/web.php/tranplug/checkLicense")
    Call<CommonResponse<String>> checkLicense(@Field("license") String license,
                                              @Field("bid") String bid,
                                              @Field("pid") String pid,
                                              @Field("mac") String mac);

    /**
     * The phone field carries the account value and code carries the verification code. loginTime
     * and loginSign are sent exactly as the caller supplies them.
     */
    @FormUrlEncoded
    @POST("/web.php/login/defaultLogin")
    Call<CommonResponse<UserInfo>> login(@Field("phone") String account,
                                         @Field("code") String vCode,
                                         @Field("loginTime") String loginTime,
                                         @Field("loginSign") String loginSign);

    @POST("/web.php/cosplay/getAllRoles")
    Call<CommonResponse<List<AIRolesCate>>> getAllRoles();
}

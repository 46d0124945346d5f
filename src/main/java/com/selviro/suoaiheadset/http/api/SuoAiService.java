package com.selviro.suoaiheadset.http.api;

import com.selviro.suoaiheadset.http.data.response.CommonResponse;
import com.selviro.suoaiheadset.http.data.response.LoginResponse;
import com.selviro.suoaiheadset.http.data.response.UploadResponse;
import com.selviro.suoaiheadset.http.data.response.UserInfoResponse;
import com.selviro.suoaiheadset.sleep_ear.bean.WhiteNoiseCateListResponse;
import com.selviro.suoaiheadset.sleep_ear.bean.WhiteNoiseListResponse;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app's server. Calls that act on the logged-in account carry its session token in the
 * "token" header, which SuoAiApi adds.
 */
public interface SuoAiService {

    /**
     * @param type     1 register, 2 retrieve password, 3 change the account's phone or email
     * @param language 1 Chinese
     */
    @FormUrlEncoded
    @POST("user/sendVerifyCode")
    Call<CommonResponse> sendVerifyCode(@Field("userName") String userName, @Field("type") String type,
                                        @Field("language") String language);

    @FormUrlEncoded
    @POST("user/register")
    Call<CommonResponse> register(@Field("userName") String userName, @Field("vcode") String vcode,
                                  @Field("password") String password);

    @FormUrlEncoded
    @POST("user/resetPassword")
    Call<CommonResponse> resetPassword(@Field("userName") String userName, @Field("vcode") String vcode,
                                       @Field("password") String password,
                                       @Field("confirmPassword") String confirmPassword);

    /**
     * Login with a phone number or email and a password (refer 1).
     */
    @FormUrlEncoded
    @POST("user/login")
    Call<LoginResponse> login(@Field("refer") String refer, @Field("phoneCode") String phoneCode,
                              @Field("userName") String userName, @Field("password") String password);

    /**
     * Login without a password: refer 2 WeChat (by openId), refer 3 guest (by deviceId).
     */
    @FormUrlEncoded
    @POST("user/login")
    Call<LoginResponse> loginOther(@Field("refer") String refer, @Field("openId") String openId,
                                   @Field("nickName") String nickName, @Field("deviceId") String deviceId);

    @GET("user/info")
    Call<UserInfoResponse> getUserInfo(@Query("uid") String uid);

    @FormUrlEncoded
    @POST("user/editNickname")
    Call<CommonResponse> editNickname(@Field("nickName") String nickName);

    @FormUrlEncoded
    @POST("user/editAvatar")
    Call<CommonResponse> editAvatar(@Field("iconUrl") String iconUrl);

    /**
     * Moves the account to a new phone number (userName) or email, whichever is not empty; vcode
     * is the type-3 code sent to that new address.
     */
    @FormUrlEncoded
    @POST("user/editUserId")
    Call<CommonResponse> editUserId(@Field("userName") String userName, @Field("email") String email,
                                    @Field("vcode") String vcode);

    @FormUrlEncoded
    @POST("user/editPassword")
    Call<CommonResponse> editPassword(@Field("oldPassword") String oldPassword,
                                      @Field("newPassword") String newPassword);

    @POST("user/delete")
    Call<CommonResponse> deleteUser();

    /**
     * Takes the token itself, since the caller forgets it before the call is sent.
     */
    @POST("user/logout")
    Call<CommonResponse> logout(@Header("token") String token);

    /**
     * Uploads a picture as the raw request body; the answer holds the address it is served at.
     */
    @POST("file/upload")
    Call<UploadResponse> uploadPic(@Query("name") String fileName, @Body RequestBody file);

    @GET("whiteNoise/cateList")
    Call<WhiteNoiseCateListResponse> getWhiteNoiseCateList();

    /**
     * @param cateId a category id, or "" for every sound
     */
    @GET("whiteNoise/list")
    Call<WhiteNoiseListResponse> getWhiteNoiseList(@Query("cateId") String cateId);
}

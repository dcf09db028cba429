package com.lannovia.familymember.model.service;

import com.lannovia.familymember.base.BaseEntity;
import com.lannovia.familymember.model.bean.login.LoginBean;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginService {

    /**
     * 获取阿里授权信息
     */
    @POST("api/login/query-ali-oauth")
    Observable<ResponseBody> getAuthInfo();

    /**
     * 是否绑定手机号
     *
     * @param type     方式
     * @param id       id
     * @param avatar   头像
     * @param nickname 昵称
     */
    @FormUrlEncoded
    @POST("api/login/query-bind-status")
    Observable<BaseEntity<LoginBean>> bindStatus(@Field("type") String type,
                                                 @Field("id") String id,
                                                 @Field("avatar") String avatar,
                                                 @Field("nickname") String nickname);


    /**
     * 绑定手机号
     *
     * @param type     方式
     * @param id       id
     * @param avatar   头像
     * @param nickname 昵称
     * @param phone    手机号
     * @param code     验证码
     */
    @FormUrlEncoded
    @POST("api/login/bind-phone")
    Observable<BaseEntity<LoginBean>> bindPhone(@Field("type") String type,
                                                @Field("id") String id,
                                                @Field("avatar") String avatar,
                                                @Field("nickname") String nickname,
                                                @Field("phone") String phone,
                                                @Field("code") String code);

    /**
     * 获取验证码
     *
     * @param token 用户登录token
     * @param phone 用户手机号
     * @param type  类型
     */
    @FormUrlEncoded
    @POST("api/public/send-verification-code")
    Observable<ResponseBody> getCode(@Field("token") String token,
                                     @Field("phone") String phone,
                                     @Field("type") int type);


    /**
     * 验证码登录
     *
     * @param phone 手机号
     * @param code  验证码
     */
    @FormUrlEncoded
    @POST("api/login/verification-codes-login")
    Observable<BaseEntity<LoginBean>> codeLogin(@Field("phone") String phone,
                                                @Field("code") String code);


    /**
     * 密码登录
     *
     * @param phone    手机号
     * @param password 密码
     */
    @FormUrlEncoded
    @POST("api/login/auth")
    Observable<BaseEntity<LoginBean>> pwdLogin(@Field("phone") String phone,
                                               @Field("password") String password);


    /**
     * 注册
     *
     * @param phone 手机号
     * @param code  验证码
     */
    @FormUrlEncoded
    @POST("api/login/store")
    Observable<BaseEntity<LoginBean>> register(@Field("phone") String phone,
                                               @Field("code") String code);


    /**
     * 忘记密码
     *
     * @param phone    手机号
     * @param code     验证码
     * @param password 密码
     */
    @FormUrlEncoded
    @POST("api/login/passwords")
    Observable<ResponseBody> forgetPwd(@Field("phone") String phone,
                                       @Field("code") String code,
                                       @Field("password") String password);

}

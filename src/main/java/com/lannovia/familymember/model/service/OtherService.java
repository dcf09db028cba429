/*
 * Declares the shared lookup, splash, protocol and upload-credential endpoints as Retrofit POSTs.
 * The same base URL and client apply here as for the other services. getCountry, getProvince and
 * getAuthenticationToken return parsed BaseEntity values, while splash, like, saveJPushId and
 * protocol leave the raw body to the caller.
 */
package com.lannovia.familymember.model.service;

import com.lannovia.familymember.base.BaseEntity;
import com.lannovia.familymember.model.bean.other.NameBean;
import com.lannovia.familymember.model.bean.other.OSSInfo;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OtherService {

    /**
     * 启动页 - 获取广告
     */
    @FormUrlEncoded
    @POST("api/home/splash-advertising")
    Observable<ResponseBody> splash(@Field("city_name") String city_name);

    /**
     * 其它 - 获取公共数据
     */
    @FormUrlEncoded
    @POST("api/public/index")
    Observable<BaseEntity<List<NameBean>>> getPublicInfo(@Field("type") int type);

    /**
     * 其它 - 获取国家
     */
    @POST("api/public/get-country")
    Observable<BaseEntity<List<NameBean>>> getCountry();

    /**
     * 其它 - 获取省
     */
    @POST("api/public/get-province")
    Observable<BaseEntity<List<NameBean>>> getProvince();

    /**
     * 其它 - 获取市
     */
    @FormUrlEncoded
    @POST("api/public/get-city")
    Observable<BaseEntity<List<NameBean>>> getCity(@Field("province_id") int id);

    /**
     * 其它 - 行业二级
     */
    @FormUrlEncoded
    @POST("api/public/industry-next")
    Observable<BaseEntity<List<NameBean>>> industryNext(@Field("id") int id);

    /**
     * 其它 - 注册完善信息
     */
    @FormUrlEncoded
    @POST("api/home/information")
    Observable<ResponseBody> information(@Field("token") String token,
                                         @Field("gender") String gender,
                                         @Field("birthday") String birthday,
                                         @Field("industry_id") int industry_id,
                                         @Field("industry_next_id") int industry_next_id,
                                         @Field("marriage_id") int marriage_id);


    /**
     * 其它 - 点赞
     */
    @FormUrlEncoded
    @POST("api/public/like")
    Observable<ResponseBody> like(@Field("token") String token,
                                  @Field("resource_id") int resource_id,
                                  @Field("resource_type") int resource_type);


    /**
     * 获取 OSS 认证签名
     */
    @FormUrlEncoded
    @POST("api/public/get-authentication-token")
    Observable<BaseEntity<OSSInfo>> getAuthenticationToken(@Field("unique") String unique);

    /**
     * 其它 - 极光id 上传
     */
    @FormUrlEncoded
    @POST("api/public/get-aurora")
    Observable<ResponseBody> saveJPushId(@Field("token") String token,
                                          @Field("jpush_id") String id);

    /**
     * 其它 - 协议
     */
    @FormUrlEncoded
    @POST("api/public/protocol")
    Observable<ResponseBody> protocol(@Field("type") int type);
}

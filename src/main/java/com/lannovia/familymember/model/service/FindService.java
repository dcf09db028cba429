/*
 * Declares the discovery endpoints as a Retrofit interface: the discovery and courtship lists, a
 * check for whether courtship info is set, and saved filter programs that can be created, listed,
 * shown, made default, applied and deleted. Every method with fields is a form-encoded POST whose
 * request goes out when the returned Observable is subscribed. List and detail calls parse into
 * BaseEntity wrappers; isSetCourtship, courtshipSave, setDefault, useCondition and delProgram
 * return the raw ResponseBody, which callers read and close. screenDetail and menuScreenDetail
 * take the same token and id fields but hit different paths and parse into different beans.
 */
package com.lannovia.familymember.model.service;

import com.lannovia.familymember.base.BaseEntity;
import com.lannovia.familymember.model.bean.find.CourtShipBean;
import com.lannovia.familymember.model.bean.find.MenuScreenDetailBean;
import com.lannovia.familymember.model.bean.find.ScreenDetailBean;
import com.lannovia.familymember.model.bean.home.FriendshipBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Parameters are positional, so callers of courtshipList (22 fields) and courtshipSave (23) must
 * pass values in the declared order; neighbouring ints such as age_start and age_end swap silently
 * because their types match. Primitive int fields are always sent, so 0 goes out as "0" rather
 * than being omitted, while a null String such as name_number, gender, other or remark is dropped
 * from the form. The two calls name the same filters differently: courtshipList sends single ints
 * named city, education, industry, body_type and marriage, whereas courtshipSave sends id and name
 * pairs such as city_id and city_name.
 */
public interface FindService {

    /**
     * 获取发现列表
     *
     * @param token       用户登录token
     * @param heat        搜索参数，按照热度排序
     * @param date        搜索参数，按照时间排序
     * @param name_number 根据昵称搜索
     * @param gender      性别
     * @param pages       第n页
     * @param limit       每页限制
     */
    @FormUrlEncoded
    @POST("api/discovery/discovery-list")
    Observable<BaseEntity<List<FriendshipBean>>> findList(@Field("token") String token,
                                                          @Field("heat") int heat,
                                                          @Field("date") int date,
                                                          @Field("name_number") String name_number,
                                                          @Field("gender") String gender,
                                                          @Field("pages") int pages,
                                                          @Field("limit") int limit);

    /**
     * 是否设置征婚信息
     *
     * @param token 用户登录token
     */
    @FormUrlEncoded
    @POST("api/discovery/is-set-courtship")
    Observable<ResponseBody> isSetCourtship(@Field("token") String token);

    /**
     * 获取征婚列表
     *
     * @param token       用户登录token
     * @param heat        搜索参数，按照热度排序
     * @param date        搜索参数，按照时间排序
     * @param name_number 根据昵称搜索
     * @param gender      性别
     * @param pages       第n页
     * @param limit       每页限制
     */
    @FormUrlEncoded
    @POST("api/discovery/courtship-list")
    Observable<BaseEntity<CourtShipBean>> courtshipList(@Field("token") String token,
                                                        @Field("heat") int heat,
                                                        @Field("date") int date,
                                                        @Field("name_number") String name_number,
                                                        @Field("gender") String gender,
                                                        @Field("pages") int pages,
                                                        @Field("limit") int limit,
                                                        @Field("is_filter") int is_filter,
                                                        @Field("age_start") int age_start,
                                                        @Field("age_end") int age_end,
                                                        @Field("city") int city,
                                                        @Field("education") int education,
                                                        @Field("income_start") int income_start,
                                                        @Field("income_end") int income_end,
                                                        @Field("industry") int industry,
                                                        @Field("height_start") int height_start,
                                                        @Field("height_end") int height_end,
                                                        @Field("weight_start") int weight_start,
                                                        @Field("weight_end") int weight_end,
                                                        @Field("body_type") int body_type,
                                                        @Field("marriage") int marriage,
                                                        @Field("other") String other);


    /**
     * 设置征婚筛选条件
     */
    @FormUrlEncoded
    @POST("api/discovery/courtship-save")
    Observable<ResponseBody> courtshipSave(@Field("token") String token,
                                           @Field("type") int type,
                                           @Field("id") int id,
                                           @Field("age_start") int age_start,
                                           @Field("age_end") int age_end,
                                           @Field("city_id") int city_id,
                                           @Field("city_name") String city_name,
                                           @Field("education_id") int education_id,
                                           @Field("education_name") String education_name,
                                           @Field("income_start") int income_start,
                                           @Field("income_end") int income_end,
                                           @Field("industry_id") int industry_id,
                                           @Field("industry_name") String industry_name,
                                           @Field("height_start") int height_start,
                                           @Field("height_end") int height_end,
                                           @Field("weight_start") int weight_start,
                                           @Field("weight_end") int weight_end,
                                           @Field("other") String other,
                                           @Field("remark") String remark,
                                           @Field("body_type_id") int body_type_id,
                                           @Field("body_type_name") String body_type_name,
                                           @Field("marriage_id") int marriage_id,
                                           @Field("marriage_name") String marriage_name);

    /**
     * 筛选条件列表
     *
     * @param token 用户登录token
     * @param pages 第n页
     * @param limit 每页限制
     */
    @FormUrlEncoded
    @POST("api/discovery/filter-program")
    Observable<BaseEntity<List<ScreenDetailBean>>> screenList(@Field("token") String token,
                                                              @Field("pages") int pages,
                                                              @Field("limit") int limit);


    /**
     * 筛选条件详情
     *
     * @param token 用户登录token
     * @param id    筛选条件id
     */
    @FormUrlEncoded
    @POST("api/discovery/filter-program-show")
    Observable<BaseEntity<ScreenDetailBean>> screenDetail(@Field("token") String token,
                                                          @Field("id") int id);


    /**
     * 菜单筛选条件详情
     *
     * @param token 用户登录token
     * @param id    筛选条件id
     */
    @FormUrlEncoded
    @POST("api/discovery/default-filter-program-show")
    Observable<BaseEntity<MenuScreenDetailBean>> menuScreenDetail(@Field("token") String token,
                                                                  @Field("id") int id);


    /**
     * 设置默认筛选条件
     *
     * @param token 用户登录token
     * @param id    筛选条件id
     */
    @FormUrlEncoded
    @POST("api/discovery/set-default-filter")
    Observable<ResponseBody> setDefault(@Field("token") String token,
                                        @Field("id") int id);

    /**
     * 使用筛选条件
     *
     * @param token 用户登录token
     * @param id    筛选条件id
     */
    @FormUrlEncoded
    @POST("api/discovery/use-condition")
    Observable<ResponseBody> useCondition(@Field("token") String token,
                                          @Field("id") int id);

    /**
     * 删除筛选条件
     *
     * @param token 用户登录token
     * @param id    筛选条件id
     */
    @FormUrlEncoded
    @POST("api/discovery/filter-program-del")
    Observable<ResponseBody> delProgram(@Field("token") String token,
                                        @Field("id") int id,
                                        @Field("is_default") int is_default);
}

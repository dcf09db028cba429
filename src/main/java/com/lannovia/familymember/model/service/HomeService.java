package com.lannovia.familymember.model.service;

import com.lannovia.familymember.base.BaseEntity;
import com.lannovia.familymember.model.bean.home.ActivitySearchBean;
import com.lannovia.familymember.model.bean.home.FriendshipBean;
import com.lannovia.familymember.model.bean.home.HomeHeaderBean;
import com.lannovia.familymember.model.bean.home.UserSearchBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * homeSearchActivity and homeSearchUser post to the same api/home/search path and differ only in
 * the bean the response is parsed into. The server's answer depends on type, so the type passed
 * must match the method called, or the body will not fit the expected bean.
 */
public interface HomeService {

    /**
     * 首页顶部栏
     *
     * @param token  用户登录token
     * @param gender 性别
     */
    @FormUrlEncoded
    @POST("api/home/index")
    Observable<BaseEntity<HomeHeaderBean>> homeHeader(@Field("token") String token,
                                                      @Field("gender") String gender);


    /**
     * 首页推荐列表
     *
     * @param token  用户登录token
     * @param pages  第n页
     * @param limit  每页限制
     * @param gender 性别
     */
    @FormUrlEncoded
    @POST("api/home/home-recommend")
    Observable<BaseEntity<List<FriendshipBean>>> homeRecommendList(@Field("token") String token,
                                                                   @Field("gender") String gender,
                                                                   @Field("pages") int pages,
                                                                   @Field("limit") int limit);

    /**
     * 搜索活动
     *
     * @param token       用户登录token
     * @param type        搜索的内容类型
     * @param search_name 搜索关键字
     * @param pages       第n页
     * @param limit       每页限制
     */
    @FormUrlEncoded
    @POST("api/home/search")
    Observable<BaseEntity<ActivitySearchBean>> homeSearchActivity(@Field("token") String token,
                                                                  @Field("type") int type,
                                                                  @Field("search_name") String search_name,
                                                                  @Field("pages") int pages,
                                                                  @Field("limit") int limit);

    /**
     * 搜索用户
     *
     * @param token       用户登录token
     * @param type        搜索的内容类型
     * @param search_name 搜索关键字
     * @param pages       第n页
     * @param limit       每页限制
     */
    @FormUrlEncoded
    @POST("api/home/search")
    Observable<BaseEntity<UserSearchBean>> homeSearchUser(@Field("token") String token,
                                                          @Field("type") int type,
                                                          @Field("search_name") String search_name,
                                                          @Field("pages") int pages,
                                                          @Field("limit") int limit);

}

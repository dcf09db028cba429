/*
 * Declares the activity endpoints as a Retrofit interface: tags, star levels, paged activity
 * lists, details, order lookup and payment, paged reviews and review submission. Each method
 * builds one POST to a path relative to the Retrofit base URL, and with RxJava the request is sent
 * only when the returned Observable is subscribed to. Methods typed BaseEntity<...> hand back a
 * parsed wrapper, while evaluationSubmit returns the raw ResponseBody, which the caller must read
 * and close itself.
 */
package com.lannovia.familymember.model.service;

import com.lannovia.familymember.base.BaseEntity;
import com.lannovia.familymember.model.bean.activty.ActivityDetailsBean;
import com.lannovia.familymember.model.bean.activty.ActivityListBean;
import com.lannovia.familymember.model.bean.activty.ActivityOrderBean;
import com.lannovia.familymember.model.bean.activty.EvaluateBean;
import com.lannovia.familymember.model.bean.activty.SortLabelBean;
import com.lannovia.familymember.model.bean.activty.StarBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ActivityService {

    /**
     * 获取活动标签
     */
    @POST("api/activity/tag")
    Observable<BaseEntity<List<SortLabelBean>>> getActivityTag();


    /**
     * 获取星级列表
     */
    @POST("api/activity/activity-star")
    Observable<BaseEntity<List<StarBean>>> getStarList();


    /**
     * 获取活动列表
     *
     * @param city_name 城市名称
     * @param tag       分类id
     * @param pages     第n页
     * @param limit     每页限制
     */
    @FormUrlEncoded
    @POST("api/activity/activity-list")
    Observable<BaseEntity<List<ActivityListBean>>> getActivityList(@Field("city_name") String city_name,
                                                                   @Field("tag") int tag,
                                                                   @Field("pages") int pages,
                                                                   @Field("limit") int limit);


    /**
     * 获取活动详情
     *
     * @param token 用户登录token
     * @param id    活动id
     */
    @FormUrlEncoded
    @POST("api/activity/activity-show")
    Observable<BaseEntity<ActivityDetailsBean>> getActivityDetails(@Field("token") String token,
                                                                   @Field("id") int id);

    /**
     * 获取活动订单详情
     *
     * @param token 用户登录token
     * @param id    活动id
     */
    @FormUrlEncoded
    @POST("api/activity/get-activity-order")
    Observable<BaseEntity<ActivityOrderBean>> getActivityOrder(@Field("token") String token,
                                                               @Field("id") int id);

    /**
     * 支付活动订单
     *
     * @param token        用户登录token
     * @param order_number 活动订单编号
     */
    @FormUrlEncoded
    @POST("api/activity/get-activity-pay")
    Observable<BaseEntity<ActivityOrderBean>> getActivityPay(@Field("token") String token,
                                                             @Field("order_number") String order_number);

    /**
     * 用户评价列表
     *
     * @param id    活动id
     * @param pages 第n页
     * @param limit 每页限制
     */
    @FormUrlEncoded
    @POST("api/activity/activity-evaluation")
    Observable<BaseEntity<List<EvaluateBean>>> getEvaluationList(@Field("id") int id,
                                                                 @Field("pages") int pages,
                                                                 @Field("limit") int limit);

    /**
     * 提交评价
     *
     * @param token       用户登录token
     * @param activity_id 活动报名id
     * @param star_id     星级id
     * @param content     评价内容
     */
    @FormUrlEncoded
    @POST("api/activity/activity-submit-evaluation")
    Observable<ResponseBody> evaluationSubmit(@Field("token") String token,
                                              @Field("activity_id") int activity_id,
                                              @Field("star_id") int star_id,
                                              @Field("content") String content);
}

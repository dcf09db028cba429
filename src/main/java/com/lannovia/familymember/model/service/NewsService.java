/*
 * Declares the chat, messaging and appointment endpoints as a Retrofit interface, so no HTTP code
 * is written by hand here. Retrofit turns each method into a form-encoded POST whose @Field names
 * become body keys, sent to a path relative to the base URL set in ServiceFactory. Methods typed
 * BaseEntity<...> get their JSON parsed by the Gson converter. Methods typed ResponseBody hand the
 * raw body to the caller, who must read and close it. Most calls send the login token as a field;
 * getChatRecordList and evaluateTagList do not.
 */
package com.lannovia.familymember.model.service;

import com.lannovia.familymember.base.BaseEntity;
import com.lannovia.familymember.model.bean.mine.UserInfo;
import com.lannovia.familymember.model.bean.news.AppointmentBean;
import com.lannovia.familymember.model.bean.news.AppointmentDetailBean;
import com.lannovia.familymember.model.bean.news.ChatRecordBean;
import com.lannovia.familymember.model.bean.news.MessageCountBean;
import com.lannovia.familymember.model.bean.news.NewsBean;
import com.lannovia.familymember.model.bean.news.UpdateGroupBean;
import com.lannovia.familymember.model.bean.other.NameBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Get an instance from ServiceFactory.getNewsService() and compose
 * ServiceFactory.schedulersTransformer onto each Observable. The RxJava2 call adapter sends
 * nothing until a subscriber arrives, and it sends again on every new subscription. Field types
 * differ between methods: user_id and group_id are String in some and int in others. Retrofit
 * writes both as plain form text, so the server receives the same kind of value either way. Paged
 * lists take "pages" and "limit", and both are passed to the server unchanged.
 */
public interface NewsService {

    /**
     * 首页 - 消息记录
     */
    @FormUrlEncoded
    @POST("api/message/index")
    Observable<BaseEntity<List<NewsBean>>> newsList(@Field("token") String token,
                                                    @Field("pages") int page,
                                                    @Field("limit") int limit);

    /**
     * 首页 - 获取消息记录详情
     */
    @FormUrlEncoded
    @POST("api/message/show")
    Observable<BaseEntity<NewsBean>> newsDetail(@Field("token") String token,
                                                @Field("id") int id);

    /**
     * 首页 - 数据未读数
     */
    @FormUrlEncoded
    @POST("api/message/my-message")
    Observable<BaseEntity<MessageCountBean>> messageCount(@Field("token") String token);

    /**
     * 首页 - 邀请
     */
    @FormUrlEncoded
    @POST("api/message/invite")
    Observable<ResponseBody> newsInvite(@Field("token") String token,
                                        @Field("id") int id,
                                        @Field("from_user_id") int from_user_id,
                                        @Field("invitation_status") int invitation_status);

    /**
     * 首页 - 删除
     */
    @FormUrlEncoded
    @POST("api/message/delete")
    Observable<ResponseBody> newsDelete(@Field("token") String token,
                                        @Field("id") int id);

    /**
     * 首页 - 邀请客服
     */
    @FormUrlEncoded
    @POST("api/message/invite-customer-service")
    Observable<ResponseBody> inviteService(@Field("token") String token,
                                        @Field("group_id") int group_id);

    /**
     * 首页 - 获取用户信息
     */
    @FormUrlEncoded
    @POST("api/message/get-user-service")
    Observable<BaseEntity<List<UserInfo>>> getUserInfoList(@Field("token") String token,
                                                           @Field("user_id") String userId);

    /**
     * 首页 - 约会 - 获取约会信息
     */
    @FormUrlEncoded
    @POST("api/appointment/show")
    Observable<BaseEntity<AppointmentDetailBean>> appointmentDetail(@Field("token") String token,
                                                                    @Field("id") int id,
                                                                    @Field("type") int type);

    /**
     * 个人信息  单条信息
     */
    @FormUrlEncoded
    @POST("api/message/get-user-info")
    Observable<BaseEntity<UserInfo>> getRongUserInfo(@Field("token") String token,
                                                     @Field("user_id") int user_id,
                                                     @Field("group_id") String group_id);


    /**
     * 创建融云 ---> 组id
     */
    @FormUrlEncoded
    @POST("api/message/create-group")
    Observable<ResponseBody> createGroup(@Field("token") String token,
                                         @Field("other_side_user_id") int other_side_user_id);

    /**
     * 获取组 对应成员信息
     */
    @FormUrlEncoded
    @POST("api/message/get-group-user-info")
    Observable<BaseEntity<List<UpdateGroupBean>>> updateGroup(@Field("token") String token,
                                                              @Field("group_id") String group_id);

    /**
     * 获取聊天记录
     */
    @FormUrlEncoded
    @POST("api/message/get-chat-record")
    Observable<BaseEntity<List<ChatRecordBean>>> getChatRecordList(@Field("group_id") int group_id,
                                                                   @Field("pages") int page,
                                                                   @Field("limit") int limit);


    /**
     * 首页 - 接受或拒绝约会
     */
    @FormUrlEncoded
    @POST("api/appointment/accept-refuse")
    Observable<ResponseBody> acceptRefuse(@Field("token") String token,
                                        @Field("id") int id,
                                        @Field("type") int type);

    /**
     * 首页 - 约会签到
     */
    @FormUrlEncoded
    @POST("api/appointment/check-in")
    Observable<ResponseBody> appointmentSign(@Field("token") String token,
                                                @Field("id") int id,
                                             @Field("type") int type,
                                             @Field("to_user_check_address") String to_user_check_address);

    /**
     * 首页 - 紧急联系人
     */
    @FormUrlEncoded
    @POST("api/appointment/add-emergency-contact")
    Observable<ResponseBody> addUrgentContact(@Field("token") String token,
                                              @Field("emergency_contact_phone") String emergency_contact_phone,
                                              @Field("emergency_contact_name") String emergency_contact_name);

    /**
     * 首页 - 获取约会列表
     */
    @FormUrlEncoded
    @POST("api/appointment/index")
    Observable<BaseEntity<List<AppointmentBean>>> appointmentList(@Field("token") String token,
                                                                  @Field("type") int type,
                                                                  @Field("pages") int page,
                                                                  @Field("limit") int limit);

    /**
     * 约会 - 删除 指定约会
     */
    @FormUrlEncoded
    @POST("api/appointment/delete")
    Observable<ResponseBody> appointmentDelete(@Field("token") String token,
                                               @Field("id") int id,
                                               @Field("type") int type);


    /**
     * 首页 - 邀请约会
     */
    @FormUrlEncoded
    @POST("api/appointment/dating-invitation")
    Observable<ResponseBody> appointmentInvite(@Field("token") String token,
                                               @Field("to_user_id") int id,
                                               @Field("content") String content,
                                               @Field("date_time") String date_time,
                                               @Field("address") String address,
                                               @Field("coordinate") String coordinate);


    /**
     * 约会评价 - 标签
     */
    @POST("api/appointment/dating-evaluation-tag")
    Observable<BaseEntity<List<NameBean>>> evaluateTagList();


    /**
     * 首页 - 约会评价
     */
    @FormUrlEncoded
    @POST("api/appointment/dating-evaluation")
    Observable<ResponseBody> appointmentEvaluate(@Field("token") String token,
                                                 @Field("type") int type,
                                                 @Field("appointment_invite_id") int id,
                                                 @Field("tag_id") String tagId,
                                                 @Field("fraction") int fraction,
                                                 @Field("to_user_id") int uid);


    /**
     * 约会 - 报警记录
     */
    @FormUrlEncoded
    @POST("api/appointment/alarm")
    Observable<ResponseBody> appointmentPolice(@Field("token") String token,
                                               @Field("other_side_user_id") int id,
                                               @Field("appointment_id") int appointmentId,
                                               @Field("time_positioning") String time);

    /**
     * 退出群
     */
    @FormUrlEncoded
    @POST("api/message/quit-group")
    Observable<ResponseBody> quitGroup(@Field("token") String token,
                                       @Field("group_id") int id);

    /**
     * 约会 - 举报标签
     */
    @FormUrlEncoded
    @POST("api/message/report")
    Observable<BaseEntity<List<NameBean>>> reportList(@Field("token") String token);

    /**
     * 约会 - 提交举报
     */
    @FormUrlEncoded
    @POST("api/message/submit-report")
    Observable<ResponseBody> reportSubmit(@Field("token") String token,
                                          @Field("to_user_id") int userId,
                                          @Field("report_tag_id") int tagId,
                                          @Field("description") String description);
}

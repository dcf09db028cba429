package com.lannovia.familymember.model.service;

import com.lannovia.familymember.base.BaseEntity;
import com.lannovia.familymember.model.bean.home.FriendshipBean;
import com.lannovia.familymember.model.bean.mine.AboutUsBean;
import com.lannovia.familymember.model.bean.mine.AccountHomeBean;
import com.lannovia.familymember.model.bean.mine.AlbumBean;
import com.lannovia.familymember.model.bean.mine.AuthStatusBean;
import com.lannovia.familymember.model.bean.mine.BillHomeBean;
import com.lannovia.familymember.model.bean.mine.CardBean;
import com.lannovia.familymember.model.bean.mine.ContactBean;
import com.lannovia.familymember.model.bean.mine.EducationBean;
import com.lannovia.familymember.model.bean.mine.EstateBean;
import com.lannovia.familymember.model.bean.mine.FansBean;
import com.lannovia.familymember.model.bean.mine.IdentificationBean;
import com.lannovia.familymember.model.bean.mine.IntegralBean;
import com.lannovia.familymember.model.bean.mine.IntegrityScoreBean;
import com.lannovia.familymember.model.bean.mine.InviteFriendBean;
import com.lannovia.familymember.model.bean.mine.MaterialBean;
import com.lannovia.familymember.model.bean.mine.MoodBean;
import com.lannovia.familymember.model.bean.mine.PersonalDataBean;
import com.lannovia.familymember.model.bean.mine.PersonalOtherBean;
import com.lannovia.familymember.model.bean.mine.PositionDetailBean;
import com.lannovia.familymember.model.bean.mine.PrivacyDetail;
import com.lannovia.familymember.model.bean.mine.ProblemBean;
import com.lannovia.familymember.model.bean.mine.QuestionnaireBean;
import com.lannovia.familymember.model.bean.mine.ServiceHomeBean;
import com.lannovia.familymember.model.bean.mine.ShowMaterialBean;
import com.lannovia.familymember.model.bean.mine.UserInfo;
import com.lannovia.familymember.model.bean.mine.VehicleBean;
import com.lannovia.familymember.model.bean.mine.VideoInfoBean;
import com.lannovia.familymember.model.bean.mine.VocationBean;
import com.lannovia.familymember.model.bean.mine.WorkExperienceBean;
import com.lannovia.familymember.model.bean.order.SignUpBean;
import com.lannovia.familymember.model.bean.other.NameBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 文件描述：个人中心模块接口
 */
public interface MineService {

    /**
     * 关于我们
     */
    @POST("api/about/about")
    Observable<BaseEntity<AboutUsBean>> about();

    /**
     * 问题分类列表
     */
    @FormUrlEncoded
    @POST("api/customer-service/index")
    Observable<BaseEntity<ServiceHomeBean>> problemList(@Field("token") String token,
                                                        @Field("pages") int pages,
                                                        @Field("limit") int limit);

    /**
     * 问题详情
     */
    @FormUrlEncoded
    @POST("api/customer-service/problem-show")
    Observable<BaseEntity<ProblemBean>> problemDetail(@Field("id") int id);

    /**
     * 已解决问题
     */
    @FormUrlEncoded
    @POST("api/customer-service/solve-problem")
    Observable<ResponseBody> solveProblem(@Field("id") int id);

    /**
     * 我的订单列表
     */
    @FormUrlEncoded
    @POST("api/order/my-order")
    Observable<BaseEntity<List<SignUpBean>>> signUpList(@Field("token") String token,
                                                        @Field("pages") int pages,
                                                        @Field("limit") int limit);

    /**
     * 订单详情
     */
    @FormUrlEncoded
    @POST("api/order/order-show")
    Observable<BaseEntity<SignUpBean>> signUpDetail(@Field("token") String token,
                                                    @Field("id") int id);

    /**
     * 我的积分列表
     */
    @FormUrlEncoded
    @POST("api/integral/my-integral")
    Observable<BaseEntity<IntegralBean>> integralList(@Field("token") String token,
                                                      @Field("pages") int pages,
                                                      @Field("limit") int limit);

    /**
     * 我的诚信积分
     */
    @FormUrlEncoded
    @POST("api/integrity-score/my-integrity-score")
    Observable<BaseEntity<IntegrityScoreBean>> integrityScoreList(@Field("token") String token,
                                                                  @Field("pages") int pages,
                                                                  @Field("limit") int limit);

    /**
     * 我的钱包
     */
    @FormUrlEncoded
    @POST("api/wallet/my-wallet")
    Observable<BaseEntity<BillHomeBean>> billList(@Field("token") String token,
                                                  @Field("pages") int pages,
                                                  @Field("limit") int limit);

    /**
     * 我的卡包列表
     */
    @FormUrlEncoded
    @POST("api/card-package/my-card-package")
    Observable<BaseEntity<List<CardBean>>> cardPackageList(@Field("token") String token,
                                                           @Field("pages") int pages,
                                                           @Field("limit") int limit);

    /**
     * 我的卡包详情
     */
    @FormUrlEncoded
    @POST("api/card-package/my-card-package-show")
    Observable<BaseEntity<CardBean>> cardDetail(@Field("token") String token,
                                                @Field("id") int id);

    /**
     * 访问好友
     */
    @FormUrlEncoded
    @POST("api/center/other")
    Observable<BaseEntity<PersonalOtherBean>> getOther(@Field("token") String token,
                                                       @Field("resource_type") int resourceType,
                                                       @Field("user_id") int userId);

    /**
     * 视频列表
     */
    @FormUrlEncoded
    @POST("api/center/video")
    Observable<BaseEntity<List<VideoInfoBean>>> getVideoList(@Field("token") String token,
                                                             @Field("type") int type,
                                                             @Field("resource_type") int resourceType,
                                                             @Field("user_id") int userId,
                                                             @Field("pages") int pages,
                                                             @Field("limit") int limit);

    /**
     * 相册列表
     */
    @FormUrlEncoded
    @POST("api/center/album")
    Observable<BaseEntity<List<AlbumBean>>> getAlbumList(@Field("token") String token,
                                                         @Field("type") int type,
                                                         @Field("resource_type") int resourceType,
                                                         @Field("user_id") int userId,
                                                         @Field("pages") int pages,
                                                         @Field("limit") int limit);

    /**
     * 个人中心
     */
    @FormUrlEncoded
    @POST("api/center/index")
    Observable<BaseEntity<UserInfo>> getUserInfo(@Field("token") String token);

    /**
     * 关注 粉丝列表
     */
    @FormUrlEncoded
    @POST("api/center/my-follow")
    Observable<BaseEntity<List<FansBean>>> getFansList(@Field("token") String token,
                                                       @Field("type") int type,
                                                       @Field("pages") int pages,
                                                       @Field("limit") int limit);

    /**
     * 关注 取消关注
     */
    @FormUrlEncoded
    @POST("api/center/follow")
    Observable<ResponseBody> follow(@Field("token") String token,
                                    @Field("type") int type,
                                    @Field("followed_user_id") int followedUserId);

    /**
     * 心情列表
     */
    @FormUrlEncoded
    @POST("api/center/mood")
    Observable<BaseEntity<List<MoodBean>>> getMoodList(@Field("token") String token,
                                                       @Field("resource_type") int resourceType,
                                                       @Field("user_id") int userId,
                                                       @Field("pages") int pages,
                                                       @Field("limit") int limit);

    /**
     * 发布心情
     */
    @FormUrlEncoded
    @POST("api/center/post-mood")
    Observable<ResponseBody> releaseMood(@Field("token") String token,
                                         @Field("content") String content);

    /**
     * 删除心情
     */

    @FormUrlEncoded
    @POST("api/center/del-mood")
    Observable<ResponseBody> delMood(@Field("token") String token,
                                     @Field("id") int id);

    /**
     * 设置封面图
     */
    @FormUrlEncoded
    @POST("api/center/set-picture-cover")
    Observable<ResponseBody> setCover(@Field("token") String token,
                                      @Field("type") int type,
                                      @Field("picture_id") int pictureId);

    /**
     * 上传视频
     */
    @FormUrlEncoded
    @POST("api/center/upload-video")
    Observable<ResponseBody> uploadVideo(@Field("token") String token,
                                         @Field("video") String video);

    /**
     * 上传图片
     */
    @FormUrlEncoded
    @POST("api/center/upload-picture")
    Observable<ResponseBody> uploadPicture(@Field("token") String token,
                                           @Field("picture") String picture);

    /**
     * 标签 印象列表
     */
    @FormUrlEncoded
    @POST("api/center/add-impression")
    Observable<BaseEntity<List<NameBean>>> impressionList(@Field("user_id") int userId);

    /**
     * 自定义标签
     */
    @FormUrlEncoded
    @POST("api/center/impression-save")
    Observable<ResponseBody> impressionSave(@Field("token") String token,
                                            @Field("user_id") int userId,
                                            @Field("tag_name") String tagName);

    /**
     * 标签印象 喜欢
     */
    @FormUrlEncoded
    @POST("api/center/impression-like")
    Observable<ResponseBody> impressionLike(@Field("token") String token,
                                            @Field("tag_id") int tagId);

    /**
     * 完善资料 选择标签
     */
    @FormUrlEncoded
    @POST("api/center/add-tag")
    Observable<BaseEntity<List<NameBean>>> addTagList(@Field("token") String token);

    /**
     * 完善资料 选择问题
     */
    @FormUrlEncoded
    @POST("api/center/add-question")
    Observable<BaseEntity<List<NameBean>>> addQuestionList(@Field("token") String token);

    /**
     * 完善资料
     */
    @FormUrlEncoded
    @POST("api/center/edit-material")
    Observable<ResponseBody> editMaterial(@Field("token") String token,
                                          @Field("avatar") String avatar,
                                          @Field("gender") String gender,
                                          @Field("nickname") String nickname,
                                          @Field("birthday") String birthday,
                                          @Field("height") int height,
                                          @Field("weight") int weight,
                                          @Field("education_id") int educationId,
                                          @Field("country_id") int countryId,
                                          @Field("body_type_id") int bodyTypeId,
                                          @Field("income") int income,
                                          @Field("industry_id") int industryId,
                                          @Field("industry_next_id") int industryNextId,
                                          @Field("province_id") int provinceId,
                                          @Field("city_id") int cityId,
                                          @Field("marriage_id") int marriageId,
                                          @Field("intention_id") int intentionId,
                                          @Field("other_ids") String otherIds,
                                          @Field("self_introduction") String selfIntroduction,
                                          @Field("my_tag") String myTag,
                                          @Field("my_question_answer") String myQuestionAnswer);

    /**
     * 个人资料
     */
    @FormUrlEncoded
    @POST("api/center/personal-information")
    Observable<BaseEntity<PersonalDataBean>> personalInfo(@Field("token") String token,
                                                          @Field("resource_type") int resourceType,
                                                          @Field("user_id") int userId);

    /**
     * 个人材料
     */
    @FormUrlEncoded
    @POST("api/center/material")
    Observable<BaseEntity<MaterialBean>> material(@Field("token") String token,
                                                  @Field("resource_type") int resourceType,
                                                  @Field("user_id") int userId);

    /**
     * 回收站
     */
    @FormUrlEncoded
    @POST("api/center/recycle-bin")
    Observable<ResponseBody> recycleBin(@Field("token") String token,
                                        @Field("parent_type") int parentType,
                                        @Field("type") int type,
                                        @Field("resource_id") String resourceId);

    /**
     * 回收站删除
     */
    @FormUrlEncoded
    @POST("api/center/recycle-delete")
    Observable<ResponseBody> recycleDelete(@Field("token") String token,
                                           @Field("id") String id,
                                           @Field("type") int type);

    /**
     * 上传编辑资料展示
     */
    @FormUrlEncoded
    @POST("api/center/show-material")
    Observable<BaseEntity<ShowMaterialBean>> showMaterial(@Field("token") String token);


    /**
     * 认证中心
     */
    @FormUrlEncoded
    @POST("api/authentication/index")
    Observable<BaseEntity<AuthStatusBean>> getAuthStatus(@Field("token") String token);

    /**
     * 身份证识别
     */
    @FormUrlEncoded
    @POST("api/authentication/identification")
    Observable<BaseEntity<IdentificationBean>> identifyDiscern(@Field("image") String image,
                                                               @Field("side") String side);

    /**
     * 身份认证详情
     */
    @FormUrlEncoded
    @POST("api/authentication/identity-authentication-show")
    Observable<BaseEntity<IdentificationBean>> identityDetail(@Field("token") String token);

    /**
     * 身份证提交
     */
    @FormUrlEncoded
    @POST("api/authentication/identity-authentication-save")
    Observable<ResponseBody> identitySave(@Field("token") String token,
                                          @Field("name") String name,
                                          @Field("gender") String gender,
                                          @Field("birthday") String birthday,
                                          @Field("nation") String nation,
                                          @Field("address") String address,
                                          @Field("num") String num,
                                          @Field("front_photo") String frontPhoto,
                                          @Field("reverse_photo") String reversePhoto);

    /**
     * 身份认证校验
     */
    @FormUrlEncoded
    @POST("api/authentication/identity-authentication")
    Observable<ResponseBody> identityAuth(@Field("token") String token,
                                          @Field("idcard") String idcard,
                                          @Field("realname") String realname);

    /**
     * 删除证件
     */
    @FormUrlEncoded
    @POST("api/authentication/delete-certification")
    Observable<ResponseBody> deleteCertification(@Field("token") String token,
                                                 @Field("type") int type,
                                                 @Field("id") int id);

    /**
     * 房产证列表
     */
    @FormUrlEncoded
    @POST("api/authentication/estate-certification")
    Observable<BaseEntity<List<EstateBean>>> estateList(@Field("token") String token);

    /**
     * 房产原件提交
     */
    @FormUrlEncoded
    @POST("api/authentication/estate-certification-save")
    Observable<ResponseBody> estateSubmit(@Field("token") String token,
                                          @Field("estate_city") String estateCity,
                                          @Field("estate_area") String estateArea,
                                          @Field("estate_picture") String estatePicture);

    /**
     * 房产证详情
     */
    @FormUrlEncoded
    @POST("api/authentication/estate-certification-show")
    Observable<BaseEntity<EstateBean>> estateDetail(@Field("token") String token,
                                                    @Field("id") int id);

    /**
     * 车辆查询
     */
    @FormUrlEncoded
    @POST("api/authentication/vehicle-certification")
    Observable<BaseEntity<List<VehicleBean>>> vehicleList(@Field("token") String token);

    /**
     * 车辆详情
     */
    @FormUrlEncoded
    @POST("api/authentication/vehicle-certification-show")
    Observable<BaseEntity<VehicleBean>> vehicleDetail(@Field("token") String token,
                                                      @Field("id") int id);

    /**
     * 车辆证件保存
     */
    @FormUrlEncoded
    @POST("api/authentication/vehicle-certification-save")
    Observable<ResponseBody> vehicleSubmit(@Field("token") String token,
                                           @Field("license_plate") String licensePlate,
                                           @Field("vehicle_type") String vehicleType,
                                           @Field("holder") String holder,
                                           @Field("address") String address,
                                           @Field("use_nature") String useNature,
                                           @Field("brand_model") String brandModel,
                                           @Field("vehicle_identification_code") String vehicleIdentificationCode,
                                           @Field("registration_date") String registrationDate,
                                           @Field("certification_date") String certificationDate,
                                           @Field("front_photo") String frontPhoto,
                                           @Field("reverse_photo") String reversePhoto);

    /**
     * 车辆行驶证识别
     */
    @FormUrlEncoded
    @POST("api/authentication/vehicle-identification")
    Observable<BaseEntity<VehicleBean>> vehicleDiscern(@Field("image") String image,
                                                       @Field("side") String side);

    /**
     * 学历证书列表
     */
    @FormUrlEncoded
    @POST("api/authentication/education-certification")
    Observable<BaseEntity<List<EducationBean>>> educationList(@Field("token") String token);

    /**
     * 学历证书保存
     */
    @FormUrlEncoded
    @POST("api/authentication/education-certification-save")
    Observable<ResponseBody> educationSubmit(@Field("token") String token,
                                             @Field("institution_name") String educational,
                                             @Field("current_status") int status,
                                             @Field("education_id") int educationId,
                                             @Field("profession") String profession,
                                             @Field("class") String clazz,
                                             @Field("period") String period,
                                             @Field("diploma_picture") String diplomaPicture,
                                             @Field("honor") String honor);

    /**
     * 学历证书详情
     */
    @FormUrlEncoded
    @POST("api/authentication/education-certification-show")
    Observable<BaseEntity<EducationBean>> educationDetail(@Field("token") String token,
                                                          @Field("id") int id);

    /**
     * 职业证书列表
     */
    @FormUrlEncoded
    @POST("api/authentication/vocational-certification")
    Observable<BaseEntity<List<VocationBean>>> vocationList(@Field("token") String token);

    /**
     * 职业证书保存
     */
    @FormUrlEncoded
    @POST("api/authentication/vocational-certification-save")
    Observable<ResponseBody> vocationSubmit(@Field("token") String token,
                                            @Field("get_job_title") String getJobTitle,
                                            @Field("get_time") String getTime,
                                            @Field("vocational_certificate_picture") String certificatePhoto,
                                            @Field("certificate_number") String certificateNum,
                                            @Field("introduction") String introduction);

    /**
     * 职业证书详情
     */
    @FormUrlEncoded
    @POST("api/authentication/vocational-certification-show")
    Observable<BaseEntity<VocationBean>> vocationDetail(@Field("token") String token,
                                                        @Field("id") int id);


    /**
     * 工作经历列表
     */
    @FormUrlEncoded
    @POST("api/authentication/resume-certification")
    Observable<BaseEntity<List<WorkExperienceBean>>> resumeList(@Field("token") String token);

    /**
     * 工作经历保存
     */
    @FormUrlEncoded
    @POST("api/authentication/resume-certification-save")
    Observable<ResponseBody> resumeSubmit(@Field("token") String token,
                                          @Field("company_name") String companyName,
                                          @Field("industry") String industry,
                                          @Field("industry_next") String industryNext,
                                          @Field("start_date") String startDate,
                                          @Field("end_date") String endDate,
                                          @Field("department") String department,
                                          @Field("position") String position,
                                          @Field("work_content") String workContent,
                                          @Field("work_prove_picture") String provePicture);

    /**
     * 工作经历详情
     */
    @FormUrlEncoded
    @POST("api/authentication/resume-certification-show")
    Observable<BaseEntity<WorkExperienceBean>> resumeDetail(@Field("token") String token,
                                                            @Field("id") int id);

    /**
     * 梦想岗位编辑
     */
    @FormUrlEncoded
    @POST("api/authentication/dream-position-edit")
    Observable<BaseEntity<PositionDetailBean>> positionDetail(@Field("token") String token);

    /**
     * 梦想岗位保存
     */
    @FormUrlEncoded
    @POST("api/authentication/dream-position-save")
    Observable<ResponseBody> positionSubmit(@Field("token") String token,
                                            @Field("position") String position,
                                            @Field("status") int status,
                                            @Field("industry_id") int industryId,
                                            @Field("industry_next_id") int industryNextId,
                                            @Field("province_id") int provinceId,
                                            @Field("city_id") int cityId,
                                            @Field("expect_salary") String expectSalary,
                                            @Field("remark") String remark);

    /**
     * 是否推荐梦想岗位
     */
    @FormUrlEncoded
    @POST("api/authentication/is-recommend-position")
    Observable<ResponseBody> isRecommend(@Field("token") String token,
                                         @Field("status") int status);


    /**
     * 家人列表
     */
    @FormUrlEncoded
    @POST("api/family-member/my-family-member")
    Observable<BaseEntity<List<FriendshipBean>>> familyMember(@Field("token") String token);

    /**
     * 查询家人
     */
    @FormUrlEncoded
    @POST("api/family-member/add-family-member")
    Observable<BaseEntity<List<FriendshipBean>>> searchMember(@Field("token") String token,
                                                              @Field("nickname") String nickname,
                                                              @Field("pages") int pages,
                                                              @Field("limit") int limit);

    /**
     * 建立关系
     */
    @FormUrlEncoded
    @POST("api/family-member/build-connection")
    Observable<ResponseBody> buildConnection(@Field("token") String token,
                                             @Field("to_user_id") int userId);

    /**
     * 取消关系
     */
    @FormUrlEncoded
    @POST("api/family-member/cancel-relationship")
    Observable<ResponseBody> cancelRelationship(@Field("token") String token);

    /**
     * 设置门牌号
     */
    @FormUrlEncoded
    @POST("api/family-member/set-house-number")
    Observable<ResponseBody> setHouseNumber(@Field("token") String token,
                                            @Field("house_number") String houseNumber);

    /**
     * 获取邀请好友二维码
     */
    @FormUrlEncoded
    @POST("api/invite-friend/index")
    Observable<BaseEntity<InviteFriendBean>> inviteFriend(@Field("token") String token);

    /**
     * 屏蔽
     */
    @FormUrlEncoded
    @POST("api/center/shield")
    Observable<ResponseBody> shield(@Field("token") String token,
                                    @Field("type") int type,
                                    @Field("forbidden_user_id") int userId);

    /**
     * 意见反馈
     */
    @FormUrlEncoded
    @POST("api/feed-back/feed-back")
    Observable<ResponseBody> feedBack(@Field("token") String token,
                                      @Field("type") int type,
                                      @Field("content") String content,
                                      @Field("image") String image);

    /**
     * 紧急联系人信息
     */
    @FormUrlEncoded
    @POST("api/center/emergency-contact-data")
    Observable<BaseEntity<ContactBean>> contactInfo(@Field("token") String token);

    /**
     * 保存或更新紧急联系人
     */

    @FormUrlEncoded
    @POST("api/center/emergency-contact-save")
    Observable<ResponseBody> saveContact(@Field("token") String token,
                                         @Field("contact_name") String contactName,
                                         @Field("contact_phone") String contactPhone);

    /**
     * 获取隐私设置
     */

    @FormUrlEncoded
    @POST("api/set/get-privacy")
    Observable<BaseEntity<PrivacyDetail>> getPrivacy(@Field("token") String token);


    /**
     * 设置隐私
     */

    @FormUrlEncoded
    @POST("api/set/privacy-save")
    Observable<ResponseBody> privacySave(@Field("token") String token,
                                         @Field("is_user_all") int isUserAll,
                                         @Field("is_user_friend") int isUserFriend,
                                         @Field("is_user_classmate") int isUserClassmate,
                                         @Field("is_user_company") int isUserCompany,
                                         @Field("is_user_verified") int isUserVerified,
                                         @Field("is_education_certification") int isEducationCertification,
                                         @Field("is_education_certification_friend") int isEducationCertificationFriend,
                                         @Field("is_education_certification_classmate") int isEducationCertificationClassmate,
                                         @Field("is_education_certification_verified") int isEducationCertificationVerified,
                                         @Field("is_resume") int isResume,
                                         @Field("is_resume_friend") int isResumeFriend,
                                         @Field("is_resume_company") int isResumeCompany,
                                         @Field("is_resume_verified") int isResumeVerified);

    /**
     * 账号管理
     */

    @FormUrlEncoded
    @POST("api/set/account")
    Observable<BaseEntity<AccountHomeBean>> accountHome(@Field("token") String token);

    /**
     * 第三方登录绑定
     */

    @FormUrlEncoded
    @POST("api/set/account-bind")
    Observable<ResponseBody> accountBind(@Field("token") String token,
                                         @Field("type") int type,
                                         @Field("code") String code,
                                         @Field("nickname") String nickname);

    /**
     * 取消第三方登录绑定
     */

    @FormUrlEncoded
    @POST("api/set/cancel-binding")
    Observable<ResponseBody> cancelBind(@Field("token") String token,
                                        @Field("type") int type);


    /**
     * 第一步替换手机
     */
    @FormUrlEncoded
    @POST("api/set/replace-phone-first-step")
    Observable<ResponseBody> replacePhoneFirst(@Field("token") String token);

    /**
     * 第二步替换手机
     */
    @FormUrlEncoded
    @POST("api/set/replace-phone-second-step")
    Observable<ResponseBody> replacePhoneSecond(@Field("token") String token,
                                                @Field("sms_code") int code);

    /**
     * 第三步替换手机
     */
    @FormUrlEncoded
    @POST("api/set/replace-phone-third-step")
    Observable<ResponseBody> replacePhoneThird(@Field("token") String token,
                                               @Field("phone") String phone,
                                               @Field("sms_code") int code);

    /**
     * 设置密码
     */
    @FormUrlEncoded
    @POST("api/set/set-password")
    Observable<ResponseBody> setPwd(@Field("token") String token,
                                    @Field("sms_code") int code,
                                    @Field("password") String password,
                                    @Field("password_confirmation") String passwordConfirmation);

    /**
     * 第一步注销账号
     */

    @FormUrlEncoded
    @POST("api/set/logout-first-step")
    Observable<ResponseBody> logoutFirst(@Field("token") String token);

    /**
     * 第二步注销账号
     */

    @FormUrlEncoded
    @POST("api/set/logout-second-step")
    Observable<ResponseBody> logoutSecond(@Field("token") String token,
                                          @Field("phone") String phone,
                                          @Field("sms_code") int code);

    /**
     * 退出登录
     */

    @FormUrlEncoded
    @POST("api/login/login-out")
    Observable<ResponseBody> loginOut(@Field("token") String token);

    /**
     * 问卷调查
     */

    @FormUrlEncoded
    @POST("api/questionnaire/questionnaire")
    Observable<BaseEntity<List<QuestionnaireBean>>> questionnaire(@Field("token") String token,
                                                                  @Field("gender") String gender);

    /**
     *
     * 问卷调查提交
     */
    @FormUrlEncoded
    @POST("api/questionnaire/questionnaire-save")
    Observable<ResponseBody> questionnaireSubmit(@Field("token") String token,
                                                 @Field("content") String content);




}

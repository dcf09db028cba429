/*
 * Sends the app's many small server requests and reports each reply to one view. Each method
 * builds a single call from a ServiceFactory service, usually with the login token read from
 * MyApplication at the moment of the call, and hands it to addApiSubscribeForJson together with a
 * new BaseObserverForJson. Replies reach the ISimpleView given to the constructor through two
 * callbacks: reqSuccess with the reply's data string, or reqError with no arguments. Most error
 * handlers run the base onHandleError first and then call reqError, but a few turn a 403 code into
 * a success, branch on 402, or skip the base step. Five requests send no token at all.
 */
package com.lannovia.familymember.presenter;

import cn.jpush.android.api.JPushInterface;

import com.lannovia.familymember.base.BaseObserverForJson;
import com.lannovia.familymember.base.BasePresenter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.view.ISimpleView;

/**
 * Holds no state of its own beyond the view kept by BasePresenter. The view receives only a data
 * string or a bare error call, so a view that sends more than one kind of request through the same
 * presenter cannot tell from the callback which request finished. It must track that itself, for
 * example by remembering the last method it called.
 */
public class SimplePresenter extends BasePresenter<ISimpleView> {

    /**
     * The view passed here is the one every later reply is delivered to, through attachedView in
     * the handlers. No other method in this class attaches a different view.
     */
    public SimplePresenter(ISimpleView view) {
        attachView(view);
    }

    /**
     * The picture string goes to the mine service unchanged, after the token. Its format is
     * whatever the caller built. Nothing is encoded, resized or checked here. The server's reply
     * data is forwarded as a raw string for the view to parse.
     */
    public void uploadPicture(String picture) {
        addApiSubscribeForJson(ServiceFactory.getMineService().uploadPicture(MyApplication.getInstance().getToken(), picture),
                new BaseObserverForJson() {
                    // data is the payload that BaseObserverForJson hands over for a successful
                    // reply. Like every success handler in this class, it is forwarded untouched
                    // and never parsed here.
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        // The base handler runs before the view is told, so its shared error
                        // handling happens first. reqError carries neither code nor message, so
                        // the view cannot tell one failure from another. Only the base handler
                        // sees code and msg.
                        super.onHandleError(code, msg, data);
                        attachedView.reqError();
                    }
                });
    }

    /**
     * Works the same way as uploadPicture but calls the mine service's video upload. The success
     * and error callbacks are identical, so a view using both cannot tell which upload answered.
     */
    public void uploadVideo(String video) {
        addApiSubscribeForJson(ServiceFactory.getMineService().uploadVideo(MyApplication.getInstance().getToken(), video),
                new BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        super.onHandleError(code, msg, data);
                        attachedView.reqError();
                    }
                });
    }

    /**
     * type and resourceId are sent as given. This method checks neither the type's range nor an
     * empty resourceId.
     */
    public void recycleBin(int parentType, int type, String resourceId) {
        // parentType comes before type and resourceId in the service call. Apart from the token,
        // these three values are the only inputs, and the reply follows the plain path: reqSuccess
        // on success, or the base handler and then reqError on failure.
        addApiSubscribeForJson(ServiceFactory.getMineService().recycleBin(MyApplication.getInstance().getToken(), parentType, type, resourceId),
                new BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        super.onHandleError(code, msg, data);
                        attachedView.reqError();
                    }
                });
    }


    /**
     * Sends twenty values by position after the token: four strings, then twelve ints in a row
     * (height through intentionId), then four strings. Swapping two of the ints still compiles and
     * sends a wrong value, so keep the order identical to the service method's signature.
     */
    public void editMaterial(String avatar, String gender, String nickname, String birthday, int height, int weight, int educationId,
                             int countryId, int bodyTypeId, int income, int industryId, int industryNextId,
                             int provinceId, int cityId, int marriageId, int intentionId,
                             String otherIds, String selfIntroduction, String myTag, String myQuestionAnswer) {
        addApiSubscribeForJson(ServiceFactory.getMineService().editMaterial(MyApplication.getInstance().getToken(),
                avatar, gender, nickname, birthday, height, weight, educationId, countryId, bodyTypeId, income, industryId,
                industryNextId, provinceId, cityId, marriageId, intentionId, otherIds, selfIntroduction, myTag, myQuestionAnswer),
                new BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    // Unlike the plain handlers, this one reports a 403 reply as a success. The
                    // base handler still runs first in every case.
                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        super.onHandleError(code, msg, data);
                        // Example: code 403 with data d calls the base handler and then
                        // reqSuccess(d), while code 500 calls the base handler and then reqError.
                        // The view's reqSuccess can therefore receive the data of a 403 reply as
                        // well as a real success.
                        if (code == 403) {
                            attachedView.reqSuccess(data);
                        } else {
                            attachedView.reqError();
                        }
                    }
                });
    }

    /**
     * content is sent as given, after the token. The error handler below uses the same 403 rule as
     * editMaterial, so this request can also reach reqSuccess through the error path.
     */
    public void releaseMood(String content) {
        addApiSubscribeForJson(ServiceFactory.getMineService().releaseMood(MyApplication.getInstance().getToken(), content), new
                BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        super.onHandleError(code, msg, data);
                        // A 403 reply reaches reqSuccess with its data, after the base handling.
                        // Any other code leads to reqError.
                        if (code == 403) {
                            attachedView.reqSuccess(data);
                        } else {
                            attachedView.reqError();
                        }
                    }
                });
    }

    /**
     * Sends only the token and the int id to the mine service. A failure goes through the base
     * handler and then reqError, with no code-specific branch.
     */
    public void delMood(int id) {
        addApiSubscribeForJson(ServiceFactory.getMineService().delMood(MyApplication.getInstance().getToken(), id),
                new BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        super.onHandleError(code, msg, data);
                        attachedView.reqError();
                    }
                });
    }


    /**
     * The reply follows the plain path: success forwards data, and failure runs the base handler
     * and then reqError.
     */
    public void identityAuth(String idCard, String realName) {
        // idCard and realName are sent as given. No format check happens in this class.
        addApiSubscribeForJson(ServiceFactory.getMineService().identityAuth(MyApplication.getInstance().getToken(), idCard, realName),
                new BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        super.onHandleError(code, msg, data);
                        attachedView.reqError();
                    }
                });

    }

    /**
     * Sends eight strings by position after the token. Since all are strings, swapping any two
     * compiles, including the front and reverse photos, which sit next to each other. Match the
     * service method's order exactly.
     */
    public void identitySave(String name, String gender, String birthday, String nation, String address,
                             String num, String frontPhoto, String reversePhoto) {
        addApiSubscribeForJson(ServiceFactory.getMineService().identitySave(MyApplication.getInstance().getToken(), name, gender,birthday,
                nation, address,num,frontPhoto, reversePhoto),
                new BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        super.onHandleError(code, msg, data);
                        attachedView.reqError();
                    }
                });

    }

    /**
     * Sends three strings after the token: city, area and picture, in that order. None of them is
     * checked here.
     */
    public void estateSubmit(String estateCity, String estateArea, String estatePicture) {
        addApiSubscribeForJson(ServiceFactory.getMineService().estateSubmit(MyApplication.getInstance().getToken(),
                estateCity, estateArea, estatePicture),
                new BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        super.onHandleError(code, msg, data);
                        attachedView.reqError();
                    }
                });

    }

    /**
     * Sends five strings by position after the token, with both photo data and certificate number
     * given as plain strings in the order listed.
     */
    public void vocationSubmit(String getJobTitle,String getTime, String certificatePhoto, String certificateNumber, String introduction) {
        addApiSubscribeForJson(ServiceFactory.getMineService().vocationSubmit(MyApplication.getInstance().getToken(),
                getJobTitle,getTime, certificatePhoto, certificateNumber, introduction),
                new BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        super.onHandleError(code, msg, data);
                        attachedView.reqError();
                    }
                });

    }

    /**
     * Two ints, currentStatus and educationId, sit between the strings in the call. The other six
     * values are strings passed by position, so keep the order identical to the service method.
     */
    public void educationSubmit(String institutionName, int currentStatus, int educationId, String profession,String className,
                                String period, String diplomaPicture, String honor) {
        addApiSubscribeForJson(ServiceFactory.getMineService().educationSubmit(MyApplication.getInstance().getToken(),
                institutionName,currentStatus, educationId, profession, className, period, diplomaPicture, honor),
                new BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        super.onHandleError(code, msg, data);
                        attachedView.reqError();
                    }
                });

    }

    /**
     * Sends nine strings by position after the token. startDate and endDate are strings, formatted
     * by the caller and not parsed or compared here, so an end date before the start date passes
     * through unchanged.
     */
    public void resumeSubmit(String companyName, String industry, String industryNext, String startDate, String endDate,
                             String department, String position, String workContent,String provePicture) {
        addApiSubscribeForJson(ServiceFactory.getMineService().resumeSubmit(MyApplication.getInstance().getToken(),companyName,
                industry,industryNext,startDate,endDate,  department,position, workContent,provePicture),
                new BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        super.onHandleError(code, msg, data);
                        attachedView.reqError();
                    }
                });

    }

    public void vehicleSubmit(String licensePlate, String vehicleType, String holder, String address, String useNature, String brandModel,
                              String vehicleIdentificationCode, String registrationDate, String certificationDate, String frontPhoto, String reversePhoto) {
        // The eleven string values are passed by position, including two photo strings in a row.
        // Swapping any of them compiles and sends the wrong value under a field.
        addApiSubscribeForJson(ServiceFactory.getMineService().vehicleSubmit(MyApplication.getInstance().getToken(), licensePlate,
                vehicleType, holder, address,useNature, brandModel, vehicleIdentificationCode, registrationDate,certificationDate, frontPhoto, reversePhoto),
                new BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        super.onHandleError(code, msg, data);
                        attachedView.reqError();
                    }
                });

    }

    /**
     * status is the only value sent besides the token. Its meaning and range are left to the
     * server, and the reply follows the plain success or reqError path.
     */
    public void isRecommend(int status) {
        addApiSubscribeForJson(ServiceFactory.getMineService().isRecommend(MyApplication.getInstance().getToken(), status),
                new BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        super.onHandleError(code, msg, data);
                        attachedView.reqError();
                    }
                });

    }

    public void positionSubmit(String position, int status, int industryId, int industryNextId, int provinceId, int cityId,
                               String expectSalary, String remark) {
        // The int values and the two strings are passed by position. Swapped ints still compile, so
        // match the service method's order.
        addApiSubscribeForJson(ServiceFactory.getMineService().positionSubmit(MyApplication.getInstance().getToken(), position,
                status, industryId, industryNextId, provinceId, cityId,expectSalary, remark),
                new BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        super.onHandleError(code, msg, data);
                        attachedView.reqError();
                    }
                });

    }


    /**
     * Goes through the other service, not the mine service used by most methods above. resourceId
     * comes before resourceType.
     */
    public void like(int resourceId, int resourceType) {
        addApiSubscribeForJson(ServiceFactory.getOtherService().like(MyApplication.getInstance().getToken(), resourceId, resourceType),
                new BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        super.onHandleError(code, msg, data);
                        attachedView.reqError();
                    }
                });

    }

    public void courtshipSave(int type, int id, int ageStart, int ageEnd, int cityId, String cityName,
                              int educationId, String educationName, int incomeStart, int incomeEnd, int industryId, String industryName,
                              int heightStart, int heightEnd, int weightStart, int weightEnd,
                              String other, String remark, int bodyTypeId, String bodyTypeName, int marriageId, String marriageName) {
        // The twenty-two values are passed by position, including four paired range bounds
        // (start, then end). Keep the order identical to the service method, since swapped ints
        // still compile.
        addApiSubscribeForJson(ServiceFactory.getFindService().courtshipSave(MyApplication.getInstance().getToken(), type,
                id, ageStart, ageEnd,cityId, cityName, educationId, educationName,  incomeStart, incomeEnd, industryId,
                industryName,heightStart, heightEnd, weightStart, weightEnd,other, remark,bodyTypeId,
                bodyTypeName, marriageId, marriageName),
                new BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        super.onHandleError(code, msg, data);
                        attachedView.reqError();
                    }
                });

    }

    /**
     * Sends the token and id through the find service. The reply follows the plain path, with no
     * code-specific handling.
     */
    public void setDefault(int id) {
        addApiSubscribeForJson(ServiceFactory.getFindService().setDefault(MyApplication.getInstance().getToken(), id),
                new BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        super.onHandleError(code, msg, data);
                        attachedView.reqError();
                    }
                });

    }

    /**
     * Like setDefault, this sends only the token and id through the find service, and the
     * callbacks are identical. A view calling both must track which request it made.
     */
    public void useCondition(int id) {
        addApiSubscribeForJson(ServiceFactory.getFindService().useCondition(MyApplication.getInstance().getToken(), id),
                new BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        super.onHandleError(code, msg, data);
                        attachedView.reqError();
                    }
                });

    }

    public void delProgram(int id, int isDefault) {
        // id and isDefault are sent as given through the find service.
        addApiSubscribeForJson(ServiceFactory.getFindService().delProgram(MyApplication.getInstance().getToken(), id, isDefault),
                new BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        super.onHandleError(code, msg, data);
                        attachedView.reqError();
                    }
                });

    }

    /**
     * The error handler below gives a 403 reply the same treatment as editMaterial and
     * releaseMood.
     */
    public void evaluationSubmit(int activityId, int starId, String content) {
        // activityId, starId and content are sent as given. The star id is not
        // range-checked here.
        addApiSubscribeForJson(ServiceFactory.getActivityService().evaluationSubmit(MyApplication.getInstance().getToken(), activityId,
                starId, content),
                new BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        super.onHandleError(code, msg, data);
                        // Code 403 turns into reqSuccess(data) after the base handling. Every
                        // other code leads to reqError.
                        if (code == 403) {
                            attachedView.reqSuccess(data);
                        } else {
                            attachedView.reqError();
                        }
                    }
                });

    }


    /**
     * Goes through the order service with the token and order_id.
     */
    public void deleteOrder(int order_id) {
        addApiSubscribeForJson(ServiceFactory.getOrderService().deleteOrder(MyApplication.getInstance().getToken(), order_id),
                new BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        super.onHandleError(code, msg, data);
                        attachedView.reqError();
                    }
                });

    }

    /**
     * Sends the token and toUserId to the mine service. The reply data reaches the view as an
     * unparsed string.
     */
    public void buildConnection(int toUserId) {
        addApiSubscribeForJson(ServiceFactory.getMineService().buildConnection(MyApplication.getInstance().getToken(), toUserId),
                new BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        super.onHandleError(code, msg, data);
                        attachedView.reqError();
                    }
                });

    }

    /**
     * houseNumber is sent as given, after the token, through the mine service.
     */
    public void setHouseNumber(String houseNumber) {
        addApiSubscribeForJson(ServiceFactory.getMineService().setHouseNumber(MyApplication.getInstance().getToken(), houseNumber),
                new BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    // Only reqError runs here, and the base onHandleError is not called. Whatever
                    // the base class does for errors in the other requests does not happen for
                    // this one.
                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        attachedView.reqError();
                    }
                });

    }

    /**
     * Takes no arguments and sends only the token. The plain success and error path applies.
     */
    public void cancelRelationship() {
        addApiSubscribeForJson(ServiceFactory.getMineService().cancelRelationship(MyApplication.getInstance().getToken()),
                new BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        super.onHandleError(code, msg, data);
                        attachedView.reqError();
                    }
                });

    }

    /**
     * answers is one string, so the caller must assemble every answer into it before the call.
     * Nothing is split or checked here.
     */
    public void questionnaireSubmit(String answers) {
        addApiSubscribeForJson(ServiceFactory.getMineService().questionnaireSubmit(MyApplication.getInstance().getToken(), answers),
                new BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        super.onHandleError(code, msg, data);
                        attachedView.reqError();
                    }
                });

    }

    public void feedBack(int type, String content, String image) {
        // type is sent as an int alongside the two strings, and none of them is checked here.
        addApiSubscribeForJson(ServiceFactory.getMineService().feedBack(MyApplication.getInstance().getToken(), type, content, image),
                new BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        super.onHandleError(code, msg, data);
                        attachedView.reqError();
                    }
                });

    }

    /**
     * Sends only id, with no token. Of all the methods here, this is the only one on the mine
     * service that omits MyApplication's token.
     */
    public void solveProblem(int id) {
        addApiSubscribeForJson(ServiceFactory.getMineService().solveProblem(id),
                new BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        super.onHandleError(code, msg, data);
                        attachedView.reqError();
                    }
                });

    }


    /**
     * Goes through the news service with the token and id. The reply follows the plain path.
     */
    public void newsDelete(int id) {
        addApiSubscribeForJson(ServiceFactory.getNewsService().newsDelete(MyApplication.getInstance().getToken(), id),
                new BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        super.onHandleError(code, msg, data);
                        attachedView.reqError();
                    }
                });

    }


    public void newsInvite(int id, int fromUserId, int invitationStatus) {
        // The three values are sent as given, with the token first.
        addApiSubscribeForJson(ServiceFactory.getNewsService().newsInvite(MyApplication.getInstance().getToken(),
                id, fromUserId, invitationStatus),
                new BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        super.onHandleError(code, msg, data);
                        attachedView.reqError();
                    }
                });

    }

    /**
     * userId comes before tagName in the call. Both are sent as given, after the token.
     */
    public void impressionSave(int userId, String tagName) {
        addApiSubscribeForJson(ServiceFactory.getMineService().impressionSave(MyApplication.getInstance().getToken(),
                userId, tagName),
                new BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        super.onHandleError(code, msg, data);
                        attachedView.reqError();
                    }
                });

    }

    /**
     * Sends only the token and tagId. A failure runs the base handler and then reqError.
     */
    public void impressionLike(int tagId) {
        addApiSubscribeForJson(ServiceFactory.getMineService().impressionLike(MyApplication.getInstance().getToken(), tagId),
                new BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        super.onHandleError(code, msg, data);
                        attachedView.reqError();
                    }
                });

    }


    public void reportSubmit(int toUserId, int reportTagId, String description) {
        // toUserId, reportTagId and description are sent as given; an empty description is not
        // checked here.
        addApiSubscribeForJson(ServiceFactory.getNewsService().reportSubmit(MyApplication.getInstance().getToken(),
                toUserId, reportTagId, description),
                new BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        super.onHandleError(code, msg, data);
                        attachedView.reqError();
                    }
                });

    }


    /**
     * id and type are sent as given through the news service. type is not checked here, so any int
     * passes through.
     */
    public void acceptRefuse(int id, int type) {
        addApiSubscribeForJson(ServiceFactory.getNewsService().acceptRefuse(MyApplication.getInstance().getToken(),
                id, type),
                new BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        super.onHandleError(code, msg, data);
                        attachedView.reqError();
                    }
                });

    }

    /**
     * Uses the same argument shape as acceptRefuse, an id and then a type, with identical
     * callbacks. The view cannot tell the two apart from the reply alone.
     */
    public void appointmentDelete(int appointmentInviteId, int type) {
        addApiSubscribeForJson(ServiceFactory.getNewsService().appointmentDelete(MyApplication.getInstance().getToken(),
                appointmentInviteId, type),
                new BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        super.onHandleError(code, msg, data);
                        attachedView.reqError();
                    }
                });

    }

    /**
     * type comes first, then appointmentInviteId, the tagIds string, fraction and toUserId. Three
     * of these ints are positional neighbours, so a swap still compiles.
     */
    public void appointmentEvaluate(int type, int appointmentInviteId, String tagIds, int fraction, int toUserId) {
        // fraction and toUserId are sent as given, with no range check here.
        addApiSubscribeForJson(ServiceFactory.getNewsService().appointmentEvaluate(MyApplication.getInstance().getToken(),
                type, appointmentInviteId, tagIds, fraction, toUserId),
                new BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        super.onHandleError(code, msg, data);
                        attachedView.reqError();
                    }
                });

    }

    public void addUrgentContact(String phone, String name) {
        // Phone and name are sent as given, without format checks here.
        addApiSubscribeForJson(ServiceFactory.getNewsService().addUrgentContact(MyApplication.getInstance().getToken(),
                phone, name),
                new BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        super.onHandleError(code, msg, data);
                        attachedView.reqError();
                    }
                });

    }

    public void appointmentInvite(int toUserId, String content, String dateTime, String address, String coordinate) {
        // coordinate and dateTime are passed as strings exactly as the caller formatted
        // them.
        addApiSubscribeForJson(ServiceFactory.getNewsService().appointmentInvite(MyApplication.getInstance().getToken(),
                toUserId, content, dateTime, address, coordinate),
                new BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        super.onHandleError(code, msg, data);
                        attachedView.reqError();
                    }
                });

    }

    /**
     * id, type and checkAddress are sent as given after the token. checkAddress is a string the
     * caller formats.
     */
    public void appointmentSign(int id, int type, String checkAddress) {
        addApiSubscribeForJson(ServiceFactory.getNewsService().appointmentSign(MyApplication.getInstance().getToken(),
                id, type, checkAddress),
                new BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    // Inside this handler, code is the reply's error code, not a value sent with
                    // the sign-in request.
                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        super.onHandleError(code, msg, data);
                        attachedView.reqError();
                    }
                });

    }

    public void appointmentPolice(int otherSideUserId, int appointmentId, String timePositioning) {
        // timePositioning is sent as the caller supplied it, next to the other side's user id and
        // the appointment id.
        addApiSubscribeForJson(ServiceFactory.getNewsService().appointmentPolice(MyApplication.getInstance().getToken(),
                otherSideUserId, appointmentId, timePositioning),
                new BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        super.onHandleError(code, msg, data);
                        attachedView.reqError();
                    }
                });

    }

    /**
     * Although it goes through the login service, this call still sends the token, followed by
     * phone and type.
     */
    public void getCode(String phone, int type) {
        addApiSubscribeForJson(ServiceFactory.getLoginService().getCode(MyApplication.getInstance().getToken(), phone, type),
                new BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        super.onHandleError(code, msg, data);
                        attachedView.reqError();
                    }
                });

    }

    public void createGroup(int otherSideUserId) {
        // otherSideUserId is sent as given, together with the token.
        addApiSubscribeForJson(ServiceFactory.getNewsService().createGroup(MyApplication.getInstance().getToken(), otherSideUserId),
                new BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        super.onHandleError(code, msg, data);
                        attachedView.reqError();
                    }
                });

    }

    /**
     * Sends phone, code and password with no token. Inside the handler below, the parameter named
     * code is the reply's error code, and it hides this method's code argument for the whole
     * handler body.
     */
    public void forgetPwd(String phone, String code, String password) {
        addApiSubscribeForJson(ServiceFactory.getLoginService().forgetPwd(phone, code, password),
                new BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        super.onHandleError(code, msg, data);
                        attachedView.reqSuccess(data);
                    }
                });

    }

    public void inviteService(int groupId) {
        // groupId is sent as given, together with the token.
        addApiSubscribeForJson(ServiceFactory.getNewsService().inviteService(MyApplication.getInstance().getToken(), groupId),
                new BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        super.onHandleError(code, msg, data);
                        attachedView.reqError();
                    }
                });

    }

    /**
     * Sends thirteen int flags by position after the token, grouped into user, education
     * certification and resume settings. Any swap between them compiles and silently changes a
     * different setting, so keep the order identical to the service method.
     */
    public void privacySave(int isUserAll, int isUserFriend, int isUserClassmate, int isUserCompany, int isUserVerified, int isEducationCertification, int isEducationCertificationFriend,
                            int isEducationCertificationClassmate, int isEducationCertificationVerified, int isResume, int isResumeFriend, int isResumeCompany, int isResumeVerified) {
        addApiSubscribeForJson(ServiceFactory.getMineService().privacySave(MyApplication.getInstance().getToken(), isUserAll,
                isUserFriend,isUserClassmate,isUserCompany, isUserVerified, isEducationCertification,isEducationCertificationFriend, isEducationCertificationClassmate, isEducationCertificationVerified,
                isResume, isResumeFriend, isResumeCompany, isResumeVerified),
                new BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        super.onHandleError(code, msg, data);
                        attachedView.reqError();
                    }
                });

    }

    /**
     * Sends only the token. replacePhoneFirst, replacePhoneSecond and replacePhoneThird are
     * separate requests, and this class neither enforces nor records the order in which they are
     * called.
     */
    public void replacePhoneFirst() {
        addApiSubscribeForJson(ServiceFactory.getMineService().replacePhoneFirst(MyApplication.getInstance().getToken()), new
                BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        super.onHandleError(code, msg, data);
                        attachedView.reqError();
                    }
                });

    }


    /**
     * Second replacePhone request. The code is sent as given, together with the token.
     */
    public void replacePhoneSecond(int code) {
        addApiSubscribeForJson(ServiceFactory.getMineService().replacePhoneSecond(MyApplication.getInstance().getToken(), code),
                new BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    // In this handler, code means the reply's error code, which hides the method's
                    // int code argument. Using code here never refers to the value that was sent.
                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        super.onHandleError(code, msg, data);
                        attachedView.reqError();
                    }
                });

    }

    /**
     * phone comes before the int code in the call. The reply follows the plain path.
     */
    public void replacePhoneThird(String phone, int code) {
        addApiSubscribeForJson(ServiceFactory.getMineService().replacePhoneThird(MyApplication.getInstance().getToken(), phone,
                code),
                new BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    // As in replacePhoneSecond, code in this handler is the reply's error code,
                    // not the code argument that was sent.
                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        super.onHandleError(code, msg, data);
                        attachedView.reqError();
                    }
                });

    }


    /**
     * Sends the int code, then password and passwordConfirmation, after the token. This class does
     * not check that the two passwords match.
     */
    public void setPwd(int code, String password, String passwordConfirmation) {
        addApiSubscribeForJson(ServiceFactory.getMineService().setPwd(MyApplication.getInstance().getToken(), code, password, passwordConfirmation),
                new BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    // The test below reads the reply's error code, because the handler's parameter
                    // hides the method's code argument.
                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        // Only a 402 reply reaches the view, as reqError, and the base handler is
                        // skipped in that case. Any other code runs only the base handler, so the
                        // view gets neither reqSuccess nor reqError. Example: 402 leads to
                        // reqError, while 500 leads only to super.onHandleError.
                        if (code == 402) {
                            attachedView.reqError();
                        } else {
                            super.onHandleError(code, msg, data);
                        }
                    }
                });

    }

    /**
     * Sends only the token. logoutFirst and logoutSecond are independent calls, and their order is
     * up to the caller.
     */
    public void logoutFirst() {
        addApiSubscribeForJson(ServiceFactory.getMineService().logoutFirst(MyApplication.getInstance().getToken()),
                new BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        super.onHandleError(code, msg, data);
                        attachedView.reqError();
                    }
                });

    }


    /**
     * phone comes before the int code, and both follow the token.
     */
    public void logoutSecond(String phone, int code) {
        addApiSubscribeForJson(ServiceFactory.getMineService().logoutSecond(MyApplication.getInstance().getToken(), phone, code),
                new BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    // Here code is the reply's error code, hiding the method's code argument.
                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        super.onHandleError(code, msg, data);
                        attachedView.reqError();
                    }
                });

    }

    public void accountBind(int type, String code, String nickname) {
        // type, code and nickname are sent as given. This class does not check that code matches
        // type.
        addApiSubscribeForJson(ServiceFactory.getMineService().accountBind(MyApplication.getInstance().getToken(),
                type, code, nickname),
                new BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        super.onHandleError(code, msg, data);
                        attachedView.reqError();
                    }
                });

    }

    /**
     * Sends only the token through the find service. Whatever the reply reports is passed on as a
     * raw data string.
     */
    public void isSetCourtship() {
        addApiSubscribeForJson(ServiceFactory.getFindService().isSetCourtship(MyApplication.getInstance().getToken()),
                new BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        super.onHandleError(code, msg, data);
                        attachedView.reqError();
                    }
                });

    }


    /**
     * Takes no arguments and sends no token, so it does not depend on the user being signed in.
     * The reply data goes straight to reqSuccess.
     */
    public void getAuthInfo() {
        addApiSubscribeForJson(ServiceFactory.getLoginService().getAuthInfo(), new BaseObserverForJson() {
            @Override
            protected void onHandleSuccess(String data) {
                attachedView.reqSuccess(data);
            }

            @Override
            protected void onHandleError(int code, String msg, String data) {
                super.onHandleError(code, msg, data);
                attachedView.reqError();
            }
        });

    }


    /**
     * The registration ID is read from JPushInterface with the application context each time this
     * runs, not cached. A call made later therefore sends whatever ID JPush holds at that moment.
     */
    public void saveJPushId() {
        addApiSubscribeForJson(ServiceFactory.getOtherService().saveJPushId(MyApplication.getInstance().getToken(), JPushInterface.getRegistrationID(MyApplication.getContext())), new BaseObserverForJson() {
            @Override
            protected void onHandleSuccess(String data) {
                attachedView.reqSuccess(data);
            }

            @Override
            protected void onHandleError(int code, String msg, String data) {
                super.onHandleError(code, msg, data);
                attachedView.reqError();
            }
        });

    }


    /**
     * gender, birthday, industryId, industryNextId and marriageId are sent as given, with no
     * defaults or range checks here.
     */
    public void information(String gender, String birthday, int industryId, int industryNextId, int marriageId) {
        // The five values follow the token in the order of the parameter list, through the other
        // service.
        addApiSubscribeForJson(ServiceFactory.getOtherService().information(MyApplication.getInstance().getToken(), gender, birthday, industryId, industryNextId, marriageId), new BaseObserverForJson() {
            @Override
            protected void onHandleSuccess(String data) {
                attachedView.reqSuccess(data);
            }

            @Override
            protected void onHandleError(int code, String msg, String data) {
                super.onHandleError(code, msg, data);
                attachedView.reqError();
            }
        });

    }


    /**
     * Sends only agreementId, with no token, through the other service.
     */
    public void protocol(int agreementId) {
        addApiSubscribeForJson(ServiceFactory.getOtherService().protocol(agreementId), new BaseObserverForJson() {
            @Override
            protected void onHandleSuccess(String data) {
                attachedView.reqSuccess(data);
            }

            @Override
            protected void onHandleError(int code, String msg, String data) {
                super.onHandleError(code, msg, data);
                attachedView.reqError();
            }
        });

    }


    /**
     * Only the city name is sent, with no token.
     */
    public void splash(String cityName) {

        // The reply data reaches the view unparsed, and a failure runs the base handler and then
        // reqError.
        addApiSubscribeForJson(ServiceFactory.getOtherService().splash(cityName), new BaseObserverForJson() {
            @Override
            protected void onHandleSuccess(String data) {
                attachedView.reqSuccess(data);
            }

            @Override
            protected void onHandleError(int code, String msg, String data) {
                super.onHandleError(code, msg, data);
                attachedView.reqError();
            }
        });

    }

    /**
     * groupId is sent as given. Like every other error here, a failed reply calls reqError after the
     * base handling.
     */
    public void quitGroup(int groupId) {
        addApiSubscribeForJson(ServiceFactory.getNewsService().quitGroup(MyApplication.getInstance().getToken(), groupId), new BaseObserverForJson() {
            @Override
            protected void onHandleSuccess(String data) {
                attachedView.reqSuccess(data);
            }

            @Override
            protected void onHandleError(int code, String msg, String data) {
                super.onHandleError(code, msg, data);
                attachedView.reqError();
            }
        });

    }

    /**
     * fullName comes before phone here, while addUrgentContact takes phone first and name second.
     * Check the order when moving code between the two.
     */
    public void saveContact(String fullName,String phone) {
        addApiSubscribeForJson(ServiceFactory.getMineService().saveContact(MyApplication.getInstance().getToken(), fullName,phone),

                new BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        super.onHandleError(code, msg, data);
                        attachedView.reqError();
                    }
                });

    }

    /**
     * Sends the token and the int type to the mine service. The reply follows the plain path.
     */
    public void cancelBind(int type) {
        addApiSubscribeForJson(ServiceFactory.getMineService().cancelBind(MyApplication.getInstance().getToken(), type),
                new BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        super.onHandleError(code, msg, data);
                        attachedView.reqError();
                    }
                });

    }

    /**
     * Sends only the token through the mine service. This is a separate request from logoutFirst
     * and logoutSecond.
     */
    public void loginOut() {
        addApiSubscribeForJson(ServiceFactory.getMineService().loginOut(MyApplication.getInstance().getToken()), new BaseObserverForJson() {
            @Override
            protected void onHandleSuccess(String data) {
                attachedView.reqSuccess(data);
            }

            @Override
            protected void onHandleError(int code, String msg, String data) {
                super.onHandleError(code, msg, data);
                attachedView.reqError();
            }
        });
    }

    /**
     * ids is one string here, while type is an int as in recycleBin. Pass whatever form the
     * service method declares.
     */
    public void recycleDelete(String ids, int type) {
        addApiSubscribeForJson(ServiceFactory.getMineService().recycleDelete(MyApplication.getInstance().getToken(), ids,
                type),
                new BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        super.onHandleError(code, msg, data);
                        attachedView.reqError();
                    }
                });

    }

    /**
     * Goes through the order service. orderNum is a string while consumeIntegral is an int, and
     * both are sent as given, with no check that the amount is positive.
     */
    public void deductionIntegral(String orderNum, int consumeIntegral) {
        addApiSubscribeForJson(ServiceFactory.getOrderService().deductionIntegral(MyApplication.getInstance().getToken(),
                orderNum, consumeIntegral),
                new BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        super.onHandleError(code, msg, data);
                        attachedView.reqError();
                    }
                });

    }

    /**
     * type and id are sent as given. This request goes through the mine service, whereas
     * delProgram uses the find service.
     */
    public void deleteCertification(int type, int id) {
        addApiSubscribeForJson(ServiceFactory.getMineService().deleteCertification(MyApplication.getInstance().getToken(),
                type, id),
                new BaseObserverForJson() {
                    @Override
                    protected void onHandleSuccess(String data) {
                        attachedView.reqSuccess(data);
                    }

                    @Override
                    protected void onHandleError(int code, String msg, String data) {
                        super.onHandleError(code, msg, data);
                        attachedView.reqError();
                    }
                });

    }
}

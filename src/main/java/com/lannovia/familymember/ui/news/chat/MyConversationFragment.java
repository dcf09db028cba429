/*
 * Extends the chat screen's conversation fragment to react to the custom input-panel plugins:
 * video call, invite, service, report and chat record. setUserInfo must run before any plugin is
 * clicked, because every handler reads the peer and group fields it stores. Network work goes
 * through two presenters that call back into this fragment. The shared field type records which
 * simplePresenter request was sent last, so that reqSuccess knows how to finish it. The host
 * activity must be a CharDetailActivity, since loading dialogs are shown and dismissed through
 * that cast.
 */
package com.lannovia.familymember.ui.news.chat;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.lannovia.familymember.base.BaseDialog;
import com.lannovia.familymember.model.bean.other.NameBean;
import com.lannovia.familymember.presenter.SimplePresenter;
import com.lannovia.familymember.presenter.news.ReportListPresenter;
import com.lannovia.familymember.rong.plugin.InvitePlugin;
import com.lannovia.familymember.rong.plugin.MyVideoPlugin;
import com.lannovia.familymember.rong.plugin.RecordPlugin;
import com.lannovia.familymember.rong.plugin.ReportPlugin;
import com.lannovia.familymember.rong.plugin.ServicePlugin;
import com.lannovia.familymember.ui.news.MessageAdapter;
import com.lannovia.familymember.ui.news.appointment.InviteAppointmentActivity;
import com.lannovia.familymember.utils.ToastUtil;
import com.lannovia.familymember.utils.permission.DialogUtil;
import com.lannovia.familymember.utils.permission.XPermissionUtils;
import com.lannovia.familymember.view.IReportListView;
import com.lannovia.familymember.view.ISimpleView;

import io.rong.callkit.RongCallKit;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class MyConversationFragment extends ConversationFragment implements ISimpleView, IReportListView<NameBean> {

    /**
     * Answers arrive through getReportSuccess and getReportError.
     */
    private ReportListPresenter reportListPresenter = new ReportListPresenter(this);
    /**
     * Answers to addUrgentContact, inviteService and reportSubmit all arrive through the same
     * reqSuccess and reqError.
     */
    private SimplePresenter simplePresenter = new SimplePresenter(this);

    /**
     * Set just before each simplePresenter call and read in reqSuccess, so it holds only the kind
     * of the latest request.
     */
    private int type; //2=新增紧急联系人，3=服务，4=举报
    private int isContact; //是否是紧急联系人，1=是

    /**
     * When 1, the appointment invite is blocked both on a direct click and after adding an
     * emergency contact.
     */
    private int isInviteClick; //1=已有家成员，不可以约会

    private int user_id; //对方用户id
    private String title;  //对方用户昵称
    private String mTargetId;  //会话目标id（群组id）

    /**
     * Reused for each video call and cleared first, so it only ever holds the one peer id.
     */
    private ArrayList<String> userIds = new ArrayList<>();
    /**
     * Stays null until the first report-reason list loads; after that, clicks reopen this dialog
     * without fetching again.
     */
    private Dialog reportDialog;

    @Override
    public MessageListAdapter onResolveAdapter(final Context context) {
        // Makes the message list use the custom MessageAdapter in place of the default one.
        return new MessageAdapter(context);
    }

    @Override
    public void onPluginClicked(IPluginModule pluginModule, final int position) {
        // Runs the default plugin handling first; the branches below only add to it.
        super.onPluginClicked(pluginModule, position);
        if (pluginModule instanceof MyVideoPlugin) {
            // The group video call starts only after READ_PHONE_STATE is granted, here with
            // request code 0.
            XPermissionUtils.requestPermissions(getActivity(),
                    0, new String[]{Manifest.permission.READ_PHONE_STATE},
                    new XPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            // The call targets the group mTargetId and invites only the peer
                            // user_id.
                            userIds.clear();
                            userIds.add(String.valueOf(user_id));
                            RongCallKit.startMultiCall(getActivity(), Conversation.ConversationType.GROUP, mTargetId, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO, userIds, title);
                        }

                        @Override
                        public void onPermissionDenied(String[] deniedPermissions, boolean neverAskAgain) {
                            // A plain denial does nothing; only "never ask again" sends the user
                            // to the permission settings dialog.
                            if (neverAskAgain) {
                                DialogUtil.showPermissionManagerDialog(getActivity(), "手机状态");
                            }
                        }
                    });
        } else if (pluginModule instanceof InvitePlugin) {
            // An existing emergency contact skips the contact dialog and goes straight to the
            // isInviteClick check.
            if (isContact == 1) {    //已经是紧急联系人
                if (isInviteClick == 1) {
                    ToastUtil.show("已有家成员，不可以约会");
                } else {
                    startActivity(new Intent(getActivity(), InviteAppointmentActivity.class).putExtra("user_id", user_id));
                }
            } else {
                // Non-contacts must first add an emergency contact; reqSuccess case 2 then repeats
                // the same invite check.
                BaseDialog.showUrgentContactDialog(getActivity(), new BaseDialog.OnContactListener() {
                    @Override
                    public void onContactClick(String phone, String name) {
                        type = 2;
                        ((CharDetailActivity) getActivity()).showLoadingDialog();
                        simplePresenter.addUrgentContact(phone, name);
                    }
                });

            }
        } else if (pluginModule instanceof ServicePlugin) {           // 服务
            type = 3;
            ((CharDetailActivity) getActivity()).showLoadingDialog();
            // mTargetId must parse as an int group id here, or parseInt throws
            // NumberFormatException.
            simplePresenter.inviteService(Integer.parseInt(mTargetId));
        } else if (pluginModule instanceof ReportPlugin) {
            // The first click fetches the reasons and builds the dialog in getReportSuccess.
            if (reportDialog == null) {
                ((CharDetailActivity) getActivity()).showLoadingDialog();
                reportListPresenter.reportList();
            } else {
                reportDialog.show();
            }
        } else if (pluginModule instanceof RecordPlugin) {
            // The record list also needs mTargetId as an int group id.
            startActivity(new Intent(getActivity(), ChatRecordListActivity.class).putExtra("groupId", Integer.parseInt(mTargetId)));
        }
    }

    /**
     * Stores the peer id, nickname, group id and flags read by onPluginClicked; isContact and
     * isInviteClick use 1 for true.
     */
    public void setUserInfo(String targetId, int userId, int isContact, String name, int isInviteClick) {
        mTargetId = targetId;
        user_id = userId;
        this.isContact = isContact;
        title = name;
        this.isInviteClick = isInviteClick;
    }

    /**
     * Changes only the group id; the peer fields keep their earlier values.
     */
    public void setTargetId(String targetId) {
        this.mTargetId = targetId;
    }

    @Override
    public void getReportSuccess(final List<NameBean> list) {
        ((CharDetailActivity) getActivity()).dismissDialog();
        // The dialog's position indexes this list to pick the reason id; keeping the dialog lets
        // later report clicks reuse it.
        reportDialog = BaseDialog.showReportDialog(getActivity(), list, new BaseDialog.OnEvaluateListener() {
            @Override
            public void onSubmit(int position, String content) {
                type = 4;
                ((CharDetailActivity) getActivity()).showLoadingDialog();
                simplePresenter.reportSubmit(user_id, list.get(position).getId(), content);
            }
        });
        reportDialog.show();
    }

    @Override
    public void getReportError() {

    }

    @Override
    public void reqSuccess(String data) {
        ((CharDetailActivity) getActivity()).dismissDialog();
        // Example: after the contact dialog sets type 2, success marks isContact as 1, so the next
        // invite click skips the dialog; any other type only dismisses the loading dialog.
        switch (type) {
            case 2:
                isContact = 1;
                if (isInviteClick == 1) {
                    ToastUtil.show("已有家成员，不可以约会");
                } else {
                    startActivity(new Intent(getActivity(), InviteAppointmentActivity.class).putExtra("user_id", user_id));
                }
                break;
            case 3:
                ((CharDetailActivity) getActivity()).loadData();
                ToastUtil.show("您好，请问有什么可以帮助您？");
                break;
            case 4:
                ToastUtil.show("举报成功");
                break;
        }
    }

    /**
     * Only the loading dialog is closed; type and isContact keep their values.
     */
    @Override
    public void reqError() {
        ((CharDetailActivity) getActivity()).dismissDialog();
    }

}

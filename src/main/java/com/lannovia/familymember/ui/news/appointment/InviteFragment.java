package com.lannovia.familymember.ui.news.appointment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseDialog;
import com.lannovia.familymember.base.BaseFragment;
import com.lannovia.familymember.base.BaseRecyclerAdapter;
import com.lannovia.familymember.model.bean.news.AppointmentBean;
import com.lannovia.familymember.model.bean.other.NameBean;
import com.lannovia.familymember.presenter.SimplePresenter;
import com.lannovia.familymember.presenter.news.AppointmentListPresenter;
import com.lannovia.familymember.presenter.news.EvaluateTagPresenter;
import com.lannovia.familymember.ui.mine.personal.PersonalInfoActivity;
import com.lannovia.familymember.ui.news.appointment.adapter.InviteAdapter;
import com.lannovia.familymember.utils.ToastUtil;
import com.lannovia.familymember.view.IListView;
import com.lannovia.familymember.view.ISimpleListView;
import com.lannovia.familymember.view.ISimpleView;
import com.lannovia.familymember.widget.dialog.PoliceDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 约会邀请列表
 *
 */

public class InviteFragment extends BaseFragment implements IListView<AppointmentBean>, ISimpleView,
        ISimpleListView<NameBean> {
    @BindView(R.id.recycler_list)
    XRecyclerView recyclerList;
    private AppointmentListPresenter presenter;
    private int type;
    private List<AppointmentBean> inviteList;
    private InviteAdapter inviteAdapter;
    private SimplePresenter simplePresenter;
    /**
     * Starts at 1; refresh resets it to 1 and load more increments it before the request.
     */
    private int pages = 1;
    /**
     * Page size sent with every list request.
     */
    private int limit = 10;
    private IOnCountListener onCountListener;
    private EvaluateTagPresenter tagPresenter;
    // 1 接受 2 拒绝 3 添加紧急联系人后接受 4 删除 5 报警 6 评价
    private int callBackType;
    private LocationClient mLocClient;
    private MyLocationListener myListener;
    /**
     * id and user_id hold the record from the last accept, evaluate or police action. The later
     * callbacks read them, so starting another action first overwrites them.
     */
    private int id;
    private int user_id;

    /**
     * Stores type in the arguments; initView reads it back with 0 as the default.
     */
    public static InviteFragment getInstance(int type) {
        InviteFragment inviteFragment = new InviteFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        inviteFragment.setArguments(bundle);
        return inviteFragment;
    }

    @Override
    public View initLayout() {
        return inflater.inflate(R.layout.base_xrecyclerview, viewGroup, false);
    }

    @Override
    public void initView() {
        type = getArguments().getInt("type", 0);
        recyclerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        inviteList = new ArrayList<>();
        // The adapter shares this list instance; the data callbacks change it in place and then
        // notify.
        inviteAdapter = new InviteAdapter(inviteList, type);
        inviteAdapter.setEmptyView(initEmpty());
        recyclerList.setAdapter(inviteAdapter);
        recyclerList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pages = 1;
                loadData(pages);
            }

            @Override
            public void onLoadMore() {
                pages++;
                loadData(pages);
            }
        });
        inviteAdapter.setOnBtnListener(new InviteAdapter.OnBtnListener() {
            @Override
            public void onDetailClick(int id, String name) {
                startActivity(new Intent(getActivity(), AppointmentDetailActivity.class)
                        .putExtra("id", id).putExtra("type", type).putExtra("name", name));
            }

            @Override
            public void onRefuseClick(final int id) {
                // In this dialog the first button confirms. In the delete dialog below it is the
                // second, matching the button label order.
                BaseDialog.showTwoBtnDialog(getActivity(), R.mipmap.icon_ask, "确认拒绝邀请？",
                        "", "确认", "再想想", new BaseDialog.TwoBtnClickListener() {
                            @Override
                            public void onBtnOneClick() {
                                callBackType = 2;
                                showLoadingDialog(getActivity());
                                simplePresenter.acceptRefuse(id, 2);
                            }

                            @Override
                            public void onBtnTwoClick() {

                            }
                        });
            }

            @Override
            public void onAcceptClick(int id, int friends) {
                // With friends == 1 the accept goes out directly. Otherwise an emergency contact
                // is added first, and reqSuccess case 3 sends the accept.
                if (friends == 1) {
                    callBackType = 1;
                    showLoadingDialog(getActivity());
                    simplePresenter.acceptRefuse(id, 1);
                } else {
                    // Kept for the chained accept in reqSuccess case 3.
                    InviteFragment.this.id = id;
                    BaseDialog.showUrgentContactDialog(getActivity(), new BaseDialog.OnContactListener() {
                        @Override
                        public void onContactClick(String phone, String name) {
                            callBackType = 3;
                            showLoadingDialog(getActivity());
                            simplePresenter.addUrgentContact(phone, name);
                        }
                    });
                }
            }

            @Override
            public void onDeleteClick(final int id) {
                BaseDialog.showTwoBtnDialog(getActivity(), R.mipmap.icon_ask, "确认删除该记录？",
                        "删除后不可恢复", "再想想", "确认", new BaseDialog.TwoBtnClickListener() {
                            @Override
                            public void onBtnTwoClick() {
                                callBackType = 4;
                                showLoadingDialog(getActivity());
                                simplePresenter.appointmentDelete(id, type);
                            }

                            @Override
                            public void onBtnOneClick() {

                            }
                        });
            }

            @Override
            public void onEvaluateClick(int position) {
                AppointmentBean appointmentBean = inviteList.get(position);
                int isEvaluate = appointmentBean.getIs_evaluate();
                // Records that are already evaluated ignore the tap.
                if (isEvaluate == 1) {
                    return;
                } else {
                    // Kept for the evaluate submission in getDataSuccess.
                    InviteFragment.this.id = appointmentBean.getId();
                    user_id = appointmentBean.getUser_id();
                    showLoadingDialog(getActivity());
                    tagPresenter.evaluateTagList();
                }
            }

            @Override
            public void onPoliceClick(int id, int userId) {
                InviteFragment.this.id = id;
                user_id = userId;
                showLoadingDialog(getActivity());
                // The restarted location lookup reaches MyLocationListener, which opens the police
                // dialog. The loading dialog stays up until the user cancels or the report
                // answers.
                mLocClient.restart();
            }
        });
        inviteAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<AppointmentBean>() {
            @Override
            public void onItemClick(View v, int position, AppointmentBean model) {
                startActivity(new Intent(getActivity(), PersonalInfoActivity.class)
                        .putExtra("resource_type", 1).putExtra("user_id", model.getUser_id()));
            }
        });

        // Requests bd09ll coordinates plus the address and location description, because the
        // police report sends them as text.
        mLocClient = new LocationClient(getActivity());
        myListener = new MyLocationListener();
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setNeedDeviceDirect(true);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        mLocClient.setLocOption(option);
    }

    private View initEmpty() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, viewGroup, false);
        ImageView icon = view.findViewById(R.id.icon_empty);
        icon.setImageResource(R.mipmap.empty_news);
        TextView title = view.findViewById(R.id.tv_title);
        title.setText("尚未收到任何消息");
        return view;
    }

    @Override
    public void initPresenter() {
        presenter = new AppointmentListPresenter(this);
        simplePresenter = new SimplePresenter(this);
        tagPresenter = new EvaluateTagPresenter(this);
        // First load. onResume and becoming visible also call refresh, so the list can be
        // requested more than once when the fragment is shown.
        recyclerList.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        recyclerList.refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any pending police lookup when the fragment pauses; the next tap restarts it.
        mLocClient.stop();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible)
            recyclerList.refresh();
    }

    private void loadData(int pages) {
        presenter.appointmentList(type, pages, limit);
    }

    public void setOnCountListener(IOnCountListener listener) {
        this.onCountListener = listener;
    }

    @Override
    public void refreshData(List<AppointmentBean> list) {
        // Runs on every successful refresh so the host can update its counts.
        if (onCountListener != null)
            onCountListener.onCountClick();
        inviteList.clear();
        inviteList.addAll(list);
        inviteAdapter.notifyDataSetChanged();
        recyclerList.refreshComplete();
    }

    @Override
    public void upLoadData(List<AppointmentBean> list) {
        // Load more appends a page instead of replacing the list.
        inviteList.addAll(list);
        inviteAdapter.notifyDataSetChanged();
        recyclerList.loadMoreComplete();
    }

    @Override
    public void loadingError() {
        recyclerList.refreshComplete();
        recyclerList.loadMoreComplete();
        if (pages > 1) {
            pages--;
        }
    }

    @Override
    public void emptyData() {
        inviteList.clear();
        // Clears the list and flags the adapter as empty so the empty view built in initEmpty
        // shows.
        inviteAdapter.setLoadEmpty(true);
        inviteAdapter.notifyDataSetChanged();
        recyclerList.refreshComplete();
    }

    @Override
    public void noMoreData() {
        recyclerList.setNoMore(true);
    }

    @Override
    public void reqSuccess(String message) {
        // All simplePresenter requests share this one callback, so callBackType picks the
        // follow-up.
        switch (callBackType) {
            case 1:
                ToastUtil.show("接受邀请成功");
                if (onCountListener != null)
                    onCountListener.onCountClick();
                break;
            case 2:
                if (onCountListener != null)
                    onCountListener.onCountClick();
                break;
            case 3:
                // Contact added: send the accept now. Returning keeps the loading dialog open and
                // skips the refresh until that accept answers.
                callBackType = 1;
                simplePresenter.acceptRefuse(id, 1);
                return;
            case 4:
                ToastUtil.show("删除约会成功");
                break;
            case 5:
                BaseDialog.showOneBtnDialog(getActivity(), R.mipmap.icon_yes, "报警成功", "",
                        "确 定", new BaseDialog.OneClickListener() {
                            @Override
                            public void onBtnClick() {

                            }
                        });
                break;
            case 6:
                ToastUtil.show("评价成功");
                break;
        }
        // Every other case closes the dialog and reloads the list from page 1.
        dismissDialog();
        recyclerList.refresh();
    }

    @Override
    public void reqError() {
        // callBackType is left as is; the next action sets it again.
        dismissDialog();
    }

    @Override
    public void getDataSuccess(List<NameBean> list) {
        dismissDialog();
        // Only the evaluate tag list arrives here; the chosen level and text go out with the
        // record saved in onEvaluateClick.
        BaseDialog.showAppointmentEvaluateDialog(getActivity(), list, new BaseDialog.OnEvaluateListener() {
            @Override
            public void onSubmit(int level, String content) {
                callBackType = 6;
                showLoadingDialog(getActivity());
                simplePresenter.appointmentEvaluate(type, id, content, level, user_id);
            }
        });
    }

    @Override
    public void getDataError() {
        dismissDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mLocClient.stop();
    }

    class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // The police report sends the address text followed by the location description.
            String address = location.getAddrStr() + location.getLocationDescribe();
            new PoliceDialog(getActivity()).setOnPoliceListener(new PoliceDialog.OnPoliceListener() {
                @Override
                public void onCancelClick() {
                    dismissDialog();
                }

                @Override
                public void onPoliceClick() {
                    callBackType = 5;
                    // Uses the id and user_id stored by onPoliceClick.
                    simplePresenter.appointmentPolice(user_id, id, address);
                }
            });
        }
    }
}

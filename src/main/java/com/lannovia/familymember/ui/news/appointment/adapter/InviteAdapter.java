/*
 * Binds appointment invitations into RecyclerView rows, either for the received list (type 1) or
 * for the sent list (any other type). The invitation's status and the list type choose the status
 * caption and which action buttons show. The base adapter supplies mDatas and TYPE_EMPTY.
 * onCreateViewHolder returns either the empty view set by the host or an inflated row.
 * onBindMyViewHolder fills the row and sends every button tap through one click handler to the
 * OnBtnListener. setEmptyView has to be called before an empty holder is created, because that
 * holder wraps the stored view.
 */
package com.lannovia.familymember.ui.news.appointment.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseRecyclerAdapter;
import com.lannovia.familymember.model.bean.news.AppointmentBean;
import com.lannovia.familymember.utils.imageload.ImageManager;

import java.util.List;

/**
 * Appointment invitations, received (type 1) or sent (type 2). Status 0 waits for the invitee (who
 * may accept or refuse), 1 is going on, 2 was refused, 3 is going on and checked in by this user.
 */
public class InviteAdapter extends BaseRecyclerAdapter<AppointmentBean> {
    /**
     * Captions are indexed directly by the status code 0..3. SENT holds the inviter-side wording
     * for the same codes.
     */
    private static final String[] RECEIVED = {"待回复", "进行中", "已拒绝", "已签到"};
    private static final String[] SENT = {"等待对方回复", "进行中", "对方已拒绝", "已签到"};

    /**
     * 1 selects the received wording and allows the accept and refuse buttons. Any other value
     * uses the sent wording.
     */
    private final int type;
    private View emptyView;
    private OnBtnListener onBtnListener;

    public InviteAdapter(List<AppointmentBean> list, int type) {
        super(list);
        this.type = type;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public void setOnBtnListener(OnBtnListener onBtnListener) {
        this.onBtnListener = onBtnListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so the empty row is an anonymous subclass wrapping
        // the view given to setEmptyView.
        if (viewType == TYPE_EMPTY) {
            return new RecyclerView.ViewHolder(emptyView) {
            };
        }
        return new InviteViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invite, parent, false));
    }

    @Override
    protected void onBindMyViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only invitation rows are filled; the empty-view holder has nothing to bind.
        if (!(holder instanceof InviteViewHolder)) {
            return;
        }
        InviteViewHolder h = (InviteViewHolder) holder;
        final AppointmentBean bean = mDatas.get(position);
        int status = bean.getStatus();
        ImageManager.loadUrlImage(h.ivHeader, bean.getAvatar());
        h.tvName.setText(bean.getNickname());
        // The status code picks the caption, e.g. type 2 with status 2 shows the sent list's
        // refused caption.
        h.tvStatus.setText((type == 1 ? RECEIVED : SENT)[status]);
        h.tvContent.setText(bean.getContent());
        h.tvTime.setText(bean.getDate_time());
        h.tvAddress.setText(bean.getAddress());
        // Accept and refuse show only for a received invitation that is still waiting. A sent
        // invitation with status 0 hides all five of these buttons.
        boolean answer = type == 1 && status == 0;
        // Detail, police and evaluate appear while the appointment is going on, checked in or not
        // (status 1 or 3). Refused or waiting rows hide them.
        boolean going = status == 1 || status == 3;
        h.btnRefuse.setVisibility(answer ? View.VISIBLE : View.GONE);
        h.btnAccept.setVisibility(answer ? View.VISIBLE : View.GONE);
        h.btnDetail.setVisibility(going ? View.VISIBLE : View.GONE);
        h.btnPolice.setVisibility(going ? View.VISIBLE : View.GONE);
        h.btnEvaluate.setVisibility(going ? View.VISIBLE : View.GONE);
        // An is_evaluate of 1 labels the button as already evaluated; any other value offers to
        // evaluate.
        h.btnEvaluate.setText(bean.getIs_evaluate() == 1 ? "已评价" : "评价");
        // One listener serves all six buttons and tells them apart by view id. It captures this
        // row's bean and position, so every bind installs a fresh one.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host listener is read at click time, so a listener set after binding still
                // receives taps. With none set, taps do nothing.
                if (onBtnListener == null) {
                    return;
                }
                int id = v.getId();
                if (id == R.id.btn_refuse) {
                    onBtnListener.onRefuseClick(bean.getId());
                } else if (id == R.id.btn_accept) {
                    onBtnListener.onAcceptClick(bean.getId(), bean.getIs_emergency_contact());
                } else if (id == R.id.btn_detail) {
                    onBtnListener.onDetailClick(bean.getId(), bean.getNickname());
                } else if (id == R.id.btn_evaluate) {
                    // Evaluate passes the position captured at bind time, not the invitation id.
                    onBtnListener.onEvaluateClick(position);
                } else if (id == R.id.btn_police) {
                    onBtnListener.onPoliceClick(bean.getId(), bean.getUser_id());
                } else {
                    onBtnListener.onDeleteClick(bean.getId());
                }
            }
        };
        // Listeners are reassigned on every bind, hidden buttons included, so a recycled row never
        // keeps the handler of a previous bean.
        for (View b : new View[]{h.btnRefuse, h.btnAccept, h.btnDetail, h.btnEvaluate, h.btnPolice, h.btnDelete}) {
            b.setOnClickListener(click);
        }
    }

    /**
     * Looks up the row's child views by id once per inflated row, so binding does not search for
     * them again.
     */
    static class InviteViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHeader;
        TextView tvName, tvStatus, tvContent, tvTime, tvAddress, btnRefuse, btnAccept, btnDetail, btnEvaluate, btnPolice, btnDelete;

        InviteViewHolder(View v) {
            super(v);
            ivHeader = v.findViewById(R.id.iv_header);
            tvName = v.findViewById(R.id.tv_name);
            tvStatus = v.findViewById(R.id.tv_status);
            tvContent = v.findViewById(R.id.tv_content);
            tvTime = v.findViewById(R.id.tv_time);
            tvAddress = v.findViewById(R.id.tv_address);
            btnRefuse = v.findViewById(R.id.btn_refuse);
            btnAccept = v.findViewById(R.id.btn_accept);
            btnDetail = v.findViewById(R.id.btn_detail);
            btnEvaluate = v.findViewById(R.id.btn_evaluate);
            btnPolice = v.findViewById(R.id.btn_police);
            btnDelete = v.findViewById(R.id.btn_delete);
        }
    }

    /**
     * onAcceptClick's second argument carries the bean's is_emergency_contact value, and
     * onPoliceClick's carries the invitation's user_id.
     */
    public interface OnBtnListener {
        void onDetailClick(int id, String name);

        void onRefuseClick(int id);

        void onAcceptClick(int id, int friends);

        void onDeleteClick(int id);

        void onEvaluateClick(int position);

        void onPoliceClick(int id, int userId);
    }
}

/*
 * Adapter for the system news list, whose rows slide open to show a delete area.
 * onBindMyViewHolder resets each row, sets the unread dot and, for type 2 invitations, shows agree
 * and refuse buttons or a status text. Clicks go to an optional OnBtnListener. At most one open
 * menu is tracked in mMenu, through the SlidingButtonView callbacks; it is closed when another row
 * is touched or after a delete. Rows of TYPE_EMPTY show the view given to setEmptyView.
 */
package com.lannovia.familymember.ui.news.system;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseRecyclerAdapter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.news.NewsBean;
import com.lannovia.familymember.utils.ViewUtil;
import com.jcodecraeer.xrecyclerview.slidingbutton.SlidingButtonView;

import java.util.List;

public class SystemNewsAdapter extends BaseRecyclerAdapter<NewsBean> implements SlidingButtonView.IonSlidingButtonListener {
    private View layoutEmpty;
    /**
     * Null means no row's menu is open; it is set by onMenuIsOpen and cleared by closeMenu.
     */
    private SlidingButtonView mMenu = null;    //滑动菜单

    /**
     * May be null; each click handler checks it before forwarding.
     */
    public OnBtnListener onBtnListener;

    public SystemNewsAdapter(List<NewsBean> list) {
        super(list);
    }

    @Override
    protected void onBindMyViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NewsViewHolder) {
            final NewsViewHolder newsHolder = (NewsViewHolder) holder;
            final NewsBean newsBean = mDatas.get(position);
            //初始化，隐藏状态和按钮
            newsHolder.tvStatus.setVisibility(View.GONE);
            newsHolder.linearBtn.setVisibility(View.GONE);
            //控制是否显示小红点
            newsHolder.viewTips.setVisibility(newsBean.getIs_read() == 1 ? View.GONE : View.VISIBLE);

            newsHolder.tvContent.setText(newsBean.getContent());

            // Only type 2 gets invitation controls; every other type keeps both the buttons and
            // the status hidden.
            if (newsBean.getType() == 2) {
                //是否可以点击 同意 / 拒绝  邀约状态： 1：同意 2：拒绝
                switch (newsBean.getInvitation_status()) {
                    // Status 0 means still pending: the buttons are shown, and their listeners
                    // capture this row's bean. Example: status 2 shows "已拒绝" with no buttons, and
                    // values outside 0–2 leave both hidden.
                    case 0:
                        newsHolder.linearBtn.setVisibility(View.VISIBLE);
                        newsHolder.btnRefuse.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onBtnListener != null) {
                                    onBtnListener.onRefuseClick(newsBean);
                                }
                            }
                        });
                        newsHolder.btnAgree.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onBtnListener != null) {
                                    onBtnListener.onAgreeClick(newsBean);
                                }
                            }
                        });
                        break;
                    case 1:
                        newsHolder.tvStatus.setVisibility(View.VISIBLE);
                        newsHolder.tvStatus.setText("已同意");
                        break;
                    case 2:
                        newsHolder.tvStatus.setVisibility(View.VISIBLE);
                        newsHolder.tvStatus.setText("已拒绝");
                        break;
                }
            }

            newsHolder.layoutContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onBtnListener != null) {
                        // Sends the position captured when the row was bound.
                        onBtnListener.onItemClick(position);
                    }
                }
            });

            newsHolder.relativeDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onBtnListener != null) {
                        onBtnListener.onDeleteClick(newsBean);
                        // Shuts the open menu after the delete callback, so the next row does not
                        // start out slid open.
                        closeMenu();
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // setEmptyView must have been called before an empty row is created, since its view
        // becomes that holder's view.
        if (viewType == TYPE_EMPTY) {
            return new RecyclerView.ViewHolder(layoutEmpty) {
            };
        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_news, parent, false);
            return new NewsViewHolder(itemView);
        }
    }

    public void setEmptyView(View emptyView) {
        this.layoutEmpty = emptyView;
    }

    public void setOnBtnListener(OnBtnListener listener) {
        this.onBtnListener = listener;
    }

    @Override
    public void onMenuIsOpen(View view) {
        // Records the row whose menu just opened, so it can be closed later.
        mMenu = (SlidingButtonView) view;
    }

    @Override
    public void onDownOrMove(SlidingButtonView slidingButtonView) {
        // Touching a different row while a menu is open closes that menu; touching the open row
        // itself leaves it open.
        if (menuIsOpen()) {
            if (mMenu != slidingButtonView) {
                closeMenu();
            }
        }
    }

    public void closeMenu() {
        mMenu.closeMenu();
        mMenu = null;
    }

    /**
     * Returns a boxed Boolean that is true exactly when mMenu is non-null.
     */
    public Boolean menuIsOpen() {
        if (mMenu != null) {
            return true;
        }
        return false;
    }

    class NewsViewHolder extends RecyclerView.ViewHolder {
        View viewTips;
        TextView tvContent;
        TextView btnRefuse;
        TextView btnAgree;
        TextView tvStatus;
        SlidingButtonView sliding;
        RelativeLayout layoutContent;
        RelativeLayout relativeDelete;
        LinearLayout linearBtn;

        public NewsViewHolder(View view) {
            super(view);
            // Binding must come before the lines below, which use the sliding and layoutContent
            // fields it fills.
            ButterKnife.bind(this, view);
            sliding.setSlidingButtonListener(SystemNewsAdapter.this);
            //设置item宽度
            ViewGroup.LayoutParams params = layoutContent.getLayoutParams();
            // Makes the content as wide as the screen, whatever the parent's width, inside the
            // sliding row.
            params.width = ViewUtil.getScreenWidth(MyApplication.getContext());
            layoutContent.setLayoutParams(params);
        }
    }

    /**
     * Row actions forwarded from the adapter; every call is skipped while no listener is set.
     */
    public interface OnBtnListener {

        /**
         * Receives the adapter position captured at bind time.
         */
        void onItemClick(int position);   //item点击事件

        void onRefuseClick(NewsBean newsBean);

        void onAgreeClick(NewsBean newsBean);

        void onDeleteClick(NewsBean newsBean);
    }
}

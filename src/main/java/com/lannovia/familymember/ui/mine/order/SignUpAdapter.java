/*
 * Lists sign-up orders in a recycler view and runs a once-a-second countdown for every unpaid
 * order. A Timer started in the constructor moves onto the activity's UI thread each second. For
 * each unpaid order it decrements the countdown in the shared list and asks for a partial redraw
 * with the "time" payload, or flips the order to failed at zero and asks for a full redraw. Full
 * binds set the row's visibilities and button from the pay status, while partial binds only
 * rewrite the countdown text through setTimeShow.
 */
package com.lannovia.familymember.ui.mine.order;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseRecyclerAdapter;
import com.lannovia.familymember.model.bean.order.SignUpBean;
import com.lannovia.familymember.utils.imageload.ImageManager;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SignUpAdapter extends BaseRecyclerAdapter<SignUpBean> {

    /**
     * Must be an Activity: the timer casts it to reach runOnUiThread, and setTextUI reads colors
     * from its resources.
     */
    private Context mContext;
    /**
     * Item view for the base adapter's empty row type, supplied through setEmptyView.
     */
    private View layoutEmpty;
    private int itemSize;
    /**
     * Scratch buffer reused by setTimeShow and emptied after each use. Every use runs on the UI
     * thread.
     */
    private StringBuffer sb;
    private Timer timer;

    public SignUpAdapter(Context mContext, List<SignUpBean> list) {
        super(list);
        this.mContext = mContext;
        sb = new StringBuffer();
        timer = new Timer();
        // The first tick runs at once with no delay, so any unpaid row already in the list loses a
        // second as soon as the adapter exists.
        startTime();
    }

    /**
     * Stops the countdown; the list screen calls it when it is destroyed.
     */
    public void cancelTimer() {
        timer.cancel();
    }

    private void startTime() {
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Re-read on every tick, so rows added or removed between ticks are picked
                        // up.
                        itemSize = mDatas.size();
                        for (int i = 0; i < itemSize; i++) {
                            // Only unpaid orders (status 0) count down; paid and failed rows are
                            // left alone.
                            if (mDatas.get(i).getPay_status() == 0) {
                                int time = mDatas.get(i).getCountdown();
                                if (time > 0) {
                                    time--;
                                    mDatas.get(i).setCountdown(time);
                                    // The notified position is the data index plus one, so the
                                    // order at index 0 is redrawn at adapter position 1. The
                                    // "time" payload sends the redraw to the payload overload.
                                    notifyItemChanged(i + 1, "time");
                                } else {
                                    // Status 2 makes the next full bind show the failed tag and
                                    // the delete button, and the row no longer counts on later
                                    // ticks.
                                    mDatas.get(i).setPay_status(2);
                                    notifyItemChanged(i + 1);
                                }
                            }
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    @Override
    protected void onBindMyViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (!(holder instanceof SignUpViewHolder)) {
            return;
        }
        SignUpViewHolder viewHolder = (SignUpViewHolder) holder;
        final SignUpBean bean = mDatas.get(i);
        viewHolder.tvNumber.setText(bean.getOrder_number());
        ImageManager.loadUrlImage(viewHolder.ivCover, bean.getPicture());
        viewHolder.tvTitle.setText(bean.getTitle());
        viewHolder.tvAddress.setText(bean.getAddress());
        viewHolder.tvTime.setText(bean.getStart_time());
        viewHolder.tvPrice.setText(String.valueOf(bean.getPrice()));
        // Rows are recycled, so every visibility that a status case changes is first reset to a
        // default. Without this, a row could keep the tag or hidden button of the order it showed
        // before.
        viewHolder.tvTag.setVisibility(View.GONE);
        viewHolder.linear.setVisibility(View.GONE);
        // A price of 0 hides the price block and shows the free label in its place.
        viewHolder.linearPrice.setVisibility(bean.getPrice() == 0 ? View.GONE : View.VISIBLE);
        viewHolder.tvFree.setVisibility(bean.getPrice() == 0 ? View.VISIBLE : View.GONE);
        viewHolder.btn.setVisibility(View.VISIBLE);
        viewHolder.line.setVisibility(View.VISIBLE);
        // A status other than 0, 1 or 2 keeps the defaults set above: no tag, no countdown block,
        // and a visible button with whatever text the recycled view had.
        switch (bean.getPay_status()) {
            case 0://待支付
                viewHolder.linear.setVisibility(View.VISIBLE);
                setTextUI(viewHolder.btn, R.color.color_333333, R.drawable.circle17_slide_333333, "去支付");
                setTime(viewHolder, bean);
                break;
            case 1://支付成功
                viewHolder.tvTag.setVisibility(View.VISIBLE);
                viewHolder.tvTag.setText(bean.getPrice() == 0 ? "报名成功" : "支付成功");
                // With is_evaluation 1 the divider and button are hidden; with 0 the button offers
                // a review.
                viewHolder.line.setVisibility(bean.getIs_evaluation() == 1 ? View.GONE : View.VISIBLE);
                viewHolder.btn.setVisibility(bean.getIs_evaluation() == 1 ? View.GONE : View.VISIBLE);
                if (bean.getIs_evaluation() == 0) {
                    setTextUI(viewHolder.btn, R.color.color_333333, R.drawable.circle17_slide_333333, "去评价");
                }
                break;
            case 2://支付失败
                viewHolder.tvTag.setVisibility(View.VISIBLE);
                viewHolder.tvTag.setText("支付失败");
                setTextUI(viewHolder.btn, R.color.color_696969, R.drawable.circle17_slide_d2d2d2, "删除订单");
                break;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // A non-empty payload, as the timer sends, refreshes only the countdown text of the
        // already bound row.
        if (payloads.size() > 0) {
            setTime((SignUpViewHolder) holder, mDatas.get(position));
        }
    }

    private void setTextUI(TextView textView, int color, int bg, String name) {
        textView.setTextColor(mContext.getResources().getColor(color));
        textView.setBackgroundResource(bg);
        textView.setText(name);
    }

    /**
     * 倒计时
     */
    private void setTime(SignUpViewHolder holder, SignUpBean bean) {
        // A countdown of 0 or less leaves the text as it was.
        if (bean.getCountdown() > 0) {
            setTimeShow(bean.getCountdown(), holder);
        }
    }

    /**
     * 倒计时--时间显示
     */
    private void setTimeShow(long timer, SignUpViewHolder holder) {
        // Splits the seconds into days, hours, minutes and seconds and shows one second less than
        // given, as [d:][hh:]mm:ss. For example, 3661 gives 1 h 1 min 1 s, and the decrement
        // leaves 0 s, so the text is "01:01:00". For 60, the seconds borrow to 59 and the minutes
        // fall to 0, giving "00:59".
        long remainderSecond = timer;//剩下的总秒数

        long maxSecond_Min = 60;//1分钟 = 60秒
        long remainder_H = remainderSecond / maxSecond_Min;//剩下的总分钟(包含剩下的秒转化成的分钟,需进行判断及取余)
        int mHour = (int) (remainder_H / maxSecond_Min % 24);//24进制
        int mMinute = (int) (remainder_H % maxSecond_Min);
        int mSecond = (int) (remainderSecond % maxSecond_Min);
        int mDay = (int) (remainderSecond / maxSecond_Min / maxSecond_Min / 24);

        mSecond--;
        if (mSecond < 0) {//当秒针为0时,重置秒针为59;分钟减1;
            mSecond = 59;
            mMinute--;
            if (mMinute < 0) {
                mMinute = 59;
                mHour--;
                if (mHour < 0) {
                    mHour = 23;
                    mDay--;
                    if (mDay < 0) {
                        mDay = 0;
                        mHour = 0;
                        mMinute = 0;
                        mSecond = 0;
                    }
                }
            }
        }

        String hour;
        if (mHour < 10) {
            hour = "0" + mHour;
        } else {
            hour = mHour + "";
        }
        String minute;
        if (mMinute < 10) {
            minute = "0" + mMinute;
        } else {
            minute = mMinute + "";
        }
        String Second;
        if (mSecond < 10) {
            Second = "0" + mSecond;
        } else {
            Second = mSecond + "";
        }
        // The day and hour parts appear only when non-zero, so under an hour only mm:ss is shown.
        if (mDay != 0) {
            sb.append(mDay).append(":");
        }
        if (mHour != 0) {
            sb.append(hour).append(":");
        }
        sb.append(minute).append(":");
        sb.append(Second);
        holder.tvCountdown.setText(sb.toString());
        // Clearing the shared buffer lets the next call start from empty.
        sb.delete(0, sb.length());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Empty rows reuse the single layoutEmpty view, so setEmptyView must supply a non-null
        // view before an empty row is created; RecyclerView.ViewHolder rejects a null item view.
        if (viewType == TYPE_EMPTY) {
            return new RecyclerView.ViewHolder(layoutEmpty) {
            };
        }
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_up, parent, false);
        return new SignUpViewHolder(view);
    }

    public void setEmptyView(View view) {
        layoutEmpty = view;
    }

    /**
     * Its fields are package-visible so the generated binding class can assign them.
     */
    class SignUpViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_countdown)
        TextView tvCountdown;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.linear)
        LinearLayout linear;
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_free)
        TextView tvFree;
        @BindView(R.id.btn)
        TextView btn;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.linear_price)
        LinearLayout linearPrice;

        public SignUpViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

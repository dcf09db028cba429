/*
 * Shows chat records in a list, and each row gets an avatar, name and time plus one body chosen by
 * type: text, an image that reports taps, or a voice clip with its length in seconds. Voice rows
 * keep one MediaPlayer per adapter position in a shared map. Binding a row creates that player and
 * reads the clip's duration, startPlay reuses it to play, and stop releases every player. Taps are
 * passed out through OnItemListener. startPlay expects its position to have been bound as a voice
 * row, since it reads that player from the map.
 */
package com.lannovia.familymember.ui.news.chat;

import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseRecyclerAdapter;
import com.lannovia.familymember.model.bean.news.ChatRecordBean;
import com.lannovia.familymember.utils.imageload.ImageManager;
import com.lannovia.familymember.widget.CircleImageView;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatRecordAdapter extends BaseRecyclerAdapter<ChatRecordBean> {

    /**
     * Players are keyed by adapter position, not by record, and entries stay until stop clears the
     * map.
     */
    private Map<Integer, MediaPlayer> map;
    private OnItemListener onItemListener;

    public ChatRecordAdapter(List<ChatRecordBean> chatRecordBeans) {
        super(chatRecordBeans);
        map = new HashMap<>();
    }

    @Override
    protected void onBindMyViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ChatRecordViewHolder viewHolder = (ChatRecordViewHolder) holder;

        final ChatRecordBean chatRecordBean = mDatas.get(position);
        ImageManager.loadUrlImage(viewHolder.ivHeader, chatRecordBean.getAvatar());
        viewHolder.tvName.setText(chatRecordBean.getNickname());
        viewHolder.tvTime.setText(chatRecordBean.getSend_time());

        // All three bodies are hidden first because a recycled holder may still show the previous
        // row's body.
        viewHolder.tvContent.setVisibility(View.GONE);
        viewHolder.ivContent.setVisibility(View.GONE);
        viewHolder.linearContent.setVisibility(View.GONE);

        // Any type other than 1, 2 or 3 shows only the avatar, name and time.
        switch (chatRecordBean.getType()) {
            case 1:
                viewHolder.tvContent.setVisibility(View.VISIBLE);
                viewHolder.tvContent.setText(chatRecordBean.getContent());
                break;
            case 2:
                viewHolder.ivContent.setVisibility(View.VISIBLE);
                ImageManager.loadUrlImage(viewHolder.ivContent, chatRecordBean.getContent());
                viewHolder.ivContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemListener != null) {
                            onItemListener.onImageClick(chatRecordBean.getContent());
                        }
                    }
                });
                break;
            case 3:
                viewHolder.linearContent.setVisibility(View.VISIBLE);

                // One player per position, kept for playing; a voice that is playing keeps playing.
                MediaPlayer mediaPlayer = map.get(position);
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                    map.put(position, mediaPlayer);
                }
                if (mediaPlayer.isPlaying()) {
                    // getDuration is in milliseconds, so integer division turns a 12500 ms clip
                    // into 12.
                    viewHolder.tvLength.setText((mediaPlayer.getDuration() / 1000) + "″");
                } else {
                    try {
                        // reset puts the player back in the idle state, so setDataSource is
                        // allowed even if the player held an earlier clip. prepare is synchronous,
                        // so the duration is known on the next line.
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(chatRecordBean.getContent());
                        mediaPlayer.prepare();
                        // 获取文件的时间
                        viewHolder.tvLength.setText((mediaPlayer.getDuration() / 1000) + "″");
                    } catch (IOException e) {
                        e.printStackTrace();
                        // On failure the label is blanked so that a recycled row shows no stale
                        // length.
                        viewHolder.tvLength.setText("");
                    }
                    // 释放文件
                    mediaPlayer.reset();
                }

                viewHolder.linearContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemListener != null) {
                            // The position is captured when the row is bound, so the tap reports
                            // the row as it was bound.
                            onItemListener.onVoiceClick(position, chatRecordBean.getContent());
                        }
                    }
                });
                break;
        }
    }

    /**
     * Stops whichever player is playing, and tapping the clip that is already playing only stops
     * it. For example, if position 3 is playing and 5 is tapped, 3 is reset and 5 starts; tapping
     * 3 while it plays resets it and nothing starts.
     */
    public void startPlay(int position, String path) {
        // 停止正在播放的音频，再次点击同一条时只停止
        for (int key : map.keySet()) {
            if (map.get(key).isPlaying()) {
                map.get(key).reset();
                if (key == position) {
                    return;
                }
            }
        }

        // 播放音频
        try {
            // A load failure is only logged, and the player stays unstarted.
            map.get(position).reset();
            map.get(position).setDataSource(path);
            map.get(position).prepare();
            map.get(position).start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops and releases every player and empties the map; only rows bound after this get new
     * players.
     */
    public void stop() {
        for (int key : map.keySet()) {
            if (map.get(key).isPlaying()) {
                map.get(key).stop();
            }
            // A released player cannot be used again, which is why the map is cleared straight
            // after.
            map.get(key).release();
        }
        map.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, but attach is false because RecyclerView adds the
        // view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_record, parent, false);
        return new ChatRecordViewHolder(view);
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, through the matching binding
     * class.
     */
    class ChatRecordViewHolder extends RecyclerView.ViewHolder {

        CircleImageView ivHeader;
        TextView tvName;
        TextView tvTime;
        TextView tvContent;
        ImageView ivContent;
        TextView tvLength;
        LinearLayout linearContent;

        public ChatRecordViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    /**
     * onVoiceClick carries the adapter position so the host can pass it on to startPlay.
     */
    public interface OnItemListener {
        void onVoiceClick(int position, String url);

        void onImageClick(String url);
    }
}

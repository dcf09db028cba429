/*
 * A dropdown popup with four content actions: edit, release, upload photo and upload video. init
 * inflates the layout, sizes the window to the content's natural size, and wires each item so that
 * a tap highlights it, calls the matching ItemClick method and closes the popup. The item views
 * live as long as the popup, so the last highlighted item is still marked when it opens again.
 * setOnItemClickListener must be called before the popup is shown, because every tap calls the
 * ItemClick methods directly. The popup can be closed by tapping outside it.
 */
package com.lannovia.familymember.widget.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lannovia.familymember.R;

public class MaterialPopup extends PopupWindow {

    private Context context;

    private ItemClick itemClick;

    private TextView tvEdit;
    private TextView tvRelease;
    private TextView tvUploadPhoto;
    private TextView tvUploadVideo;

    public MaterialPopup(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_material, null, false);
        // With a measure spec of 0 (unspecified, no size limit), the measured width and height are
        // the content's own size, and the window is given exactly that size.
        contentView.measure(0, 0);
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        setWidth(width);
        setHeight(height);

        tvEdit = contentView.findViewById(R.id.tv_edit);
        tvRelease = contentView.findViewById(R.id.tv_release);
        tvUploadPhoto = contentView.findViewById(R.id.tv_upload_photo);
        tvUploadVideo = contentView.findViewById(R.id.tv_upload_video);
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextUI(tvEdit);
                // The highlight is applied before the callback runs, and the popup is dismissed
                // after it returns.
                itemClick.onEditClick();
                dismiss();
            }
        });
        tvRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextUI(tvRelease);
                itemClick.onReleaseClick();
                dismiss();
            }
        });
        tvUploadPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextUI(tvUploadPhoto);
                itemClick.onUploadPhoto();
                dismiss();
            }
        });
        tvUploadVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextUI(tvUploadVideo);
                itemClick.onUploadVideo();
                dismiss();
            }
        });

        // A transparent background with outside touches lets a tap outside close the popup. Focus
        // lets it receive key events.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setFocusable(true);
        setContentView(contentView);
    }

    /**
     * Resets all four items to the default colours and then highlights the tapped one, so exactly
     * one item stays highlighted.
     */
    private void setTextUI(TextView view) {
        int textColor = context.getResources().getColor(R.color.color_333333);
        int backgroundColor = context.getResources().getColor(R.color.white);
        tvEdit.setTextColor(textColor);
        tvEdit.setBackgroundColor(backgroundColor);
        tvRelease.setTextColor(textColor);
        tvRelease.setBackgroundColor(backgroundColor);
        tvUploadPhoto.setTextColor(textColor);
        tvUploadPhoto.setBackgroundColor(backgroundColor);
        tvUploadVideo.setTextColor(textColor);
        tvUploadVideo.setBackgroundColor(backgroundColor);
        view.setTextColor(context.getResources().getColor(R.color.color_ff416c));
        view.setBackgroundColor(context.getResources().getColor(R.color.color_fff3f6));
    }

    /**
     * Replaces any earlier listener, because one popup holds one ItemClick at a time.
     */
    public void setOnItemClickListener(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public interface ItemClick {

        void onEditClick();

        void onReleaseClick();

        void onUploadPhoto();

        void onUploadVideo();

    }
}

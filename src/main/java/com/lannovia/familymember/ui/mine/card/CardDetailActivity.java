/*
 * Shows one card from the card package, loaded by the id passed in the starting intent. initView
 * reads the "id" and "name" extras and titles the screen, and initPresenter then shows a loading
 * dialog and asks CardDetailPresenter for that id. getDetailSuccess fills the views and
 * getDetailError only closes the dialog.
 */
package com.lannovia.familymember.ui.mine.card;

import android.widget.ImageView;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.model.bean.mine.CardBean;
import com.lannovia.familymember.presenter.mine.CardDetailPresenter;
import com.lannovia.familymember.utils.imageload.ImageManager;
import com.lannovia.familymember.view.IDetailView;
import com.zzhoujay.richtext.RichText;

public class CardDetailActivity extends BaseActivity implements IDetailView<CardBean> {

    ImageView ivCover;
    TextView tvName;
    TextView tvTime;
    TextView tvPrivilege;
    TextView tvNotice;

    private CardDetailPresenter cardDetailPresenter;

    /**
     * 0 when the intent carries no "id" extra, and that 0 is still sent to the presenter.
     */
    private int id;

    @Override
    public int initLayout() {
        return R.layout.activity_card_detail;
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("name");
        id = getIntent().getIntExtra("id", 0);
        this.showTitleView(title);
    }

    @Override
    public void initPresenter() {
        cardDetailPresenter = new CardDetailPresenter(this);
        showLoadingDialog();
        cardDetailPresenter.cardDetail(id);
    }

    @Override
    public void getDetailSuccess(CardBean cardBean) {
        dismissDialog();

        ImageManager.loadUrlImage(ivCover, cardBean.getPicture());
        tvName.setText(cardBean.getName());
        // The effective date string doubles as a status: exactly "已过期" switches to the red expired
        // style, and any other value is shown as an end date after "有效期至 ".
        if (cardBean.getEffective_date().equals("已过期")) {
            tvTime.setTextColor(getResources().getColor(R.color.color_ff416c));
            tvTime.setText("已过期");
        } else {
            tvTime.setText("有效期至 " + cardBean.getEffective_date());
        }
        // The privilege description is rendered as rich text rather than plain text; bind(this)
        // tags the render with this activity.
        RichText.from(cardBean.getPrivilege_description()).bind(this).into(tvPrivilege);
        tvNotice.setText(cardBean.getUsage_notice());
    }

    @Override
    public void getDetailError() {
        dismissDialog();
    }
}

/*
 * Recycler counterpart of the list comment adapter: it binds CommentBean rows through
 * BaseRecyclerAdapter and shares one report popup and one ReportDialog among all rows.
 * ReplyReportPopupClickListener records the tapped comment and a shifted index into the comment
 * and position fields before showing the popup. ReplyReportDialogClickListener, attached to the
 * popup's button, then reads those fields to open the dialog. Like taps go to
 * ReplyPraiseClickListener, and changeItem replaces one stored comment.
 */
package com.galsadex.android.chianFM.adapter.album;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.album.CommentBean;
import com.galsadex.android.chianFM.ui.dialog.ReportDialog;
import com.galsadex.android.chianFM.ui.myview.recycler.BaseRecyclerAdapter;
import com.galsadex.android.chianFM.ui.myview.recycler.CommentAdapter;
import com.galsadex.android.chianFM.ui.myview.recycler.CommonViewHolder;
import com.galsadex.android.chianFM.util.publics.DateUtils;
import com.galsadex.android.chianFM.util.publics.ScreenUtil;
import com.galsadex.android.chianFM.util.publics.SexIconUtil;
import com.galsadex.android.chianFM.util.publics.image.ImageType;

import java.util.List;

/**
 * 评论列表Adapter
 */
public class CommentListAdapter extends BaseRecyclerAdapter implements CommentAdapter {

    /*点赞、举报响应组件布局参数*/
    int popupOffsetX;
    /**
     * With popupOffsetX, a negative pixel offset that moves the popup left and up from where
     * showAsDropDown would place it.
     */
    int popupOffsetY;

    /*当前评论*/
    CommentBean comment;

    /*当前位置*/
    int position;

    /*是否可以举报*/
    boolean reportEnabled = false;

    /*举报Popup*/
    PopupWindow reportPopup;

    /*举报Dialog*/
    ReportDialog reportDialog;

    /*举报按钮*/
    ImageView reportButton;

    public CommentListAdapter(Context mContext, int layoutRes, List data) {
        super(mContext, layoutRes, data);

        // Inflated without a parent; the layout is attached only when the popup is shown.
        ViewGroup popupLayout = (ViewGroup) View.inflate(mContext, R.layout.popup_window_report, null);

        reportPopup = new PopupWindow(popupLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        reportPopup.setFocusable(true);
        reportPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        reportPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background lets the outside-touchable popup close when the user touches
        // outside it.
        ColorDrawable colorDrawable = new ColorDrawable(0);
        reportPopup.setBackgroundDrawable(colorDrawable);
        reportPopup.setOutsideTouchable(true);

        popupOffsetX = -ScreenUtil.dpToPx(mContext, 17);
        popupOffsetY = -ScreenUtil.dpToPx(mContext, 18);

        reportButton = (ImageView)popupLayout.findViewById(R.id.report_btn);

        // Wired once for the shared popup; the listener depends on the comment and position fields
        // written by the row's popup listener.
        popupLayout.findViewById(R.id.report_btn).setOnClickListener(new ReplyReportDialogClickListener(this));


        // A single dialog serves all rows and is handed the popup's report button.
        reportDialog = new ReportDialog(mContext, R.style.user_dialog_style, reportButton);
    }

    public void setReportEnabled(boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
    }

    @Override
    protected void convert(CommonViewHolder holder, Object item, int position) {
        convertComment(holder, (CommentBean)item, position);
    }

    protected void convertComment(CommonViewHolder holder, CommentBean item, int position) {
        holder.setImageUrl(R.id.user_avatar_iv, item.getAvatar(), ImageType.AVATAR);

        holder.setText(R.id.user_name_tv, item.getUserName());
        holder.setText(R.id.created_time_tv, DateUtils.formatDate(item.getCreateTime(), "yyyy-MM-dd"));
        holder.setText(R.id.comment_detail, item.getContent());
        holder.setText(R.id.praise_num_tv, item.getLikeCount() + "");

        TextView textView = (TextView) holder.getView(R.id.user_name_tv);
        SexIconUtil.setSexIcon(mContext, textView, item.getSex());

        holder.setSelected(R.id.praise_icon, item.isLike());  //是否点赞

        // The reply listeners keep the raw bound position and subtract two themselves when they
        // act.
        holder.setOnClickListener(R.id.praise_btn, new ReplyPraiseClickListener(this, item, position));

        // Rebuilt on every bind so the listener captures this row's item, since holders are
        // reused.
        holder.setOnClickListener(R.id.report_btn, new ReplyReportPopupClickListener(this, item, position));

    }


    @Override
    public void changeItem(int position, CommentBean comment) {
        // Overwrites entry position of mDatas, so position must be within 0..size-1, then redraws
        // every row.
        mDatas.set(position, comment);
        notifyDataSetChanged();
    }
}

/*
 * Shows comments through a list-view adapter (BaseListAdapter) and wires each row's like and
 * report buttons. One report popup and one ReportDialog are built in the constructor and shared by
 * every row. A row's ReportPopupClickListener stores its comment and position in this adapter's
 * comment and position fields, then opens the popup. The popup's own button reads those fields
 * through ReportDialogClickListener. Like taps go to PraiseClickListener, and changeItem lets
 * other code replace one comment and redraw.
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
import com.galsadex.android.chianFM.ui.myview.adapter.BaseListAdapter;
import com.galsadex.android.chianFM.ui.myview.adapter.ViewHolder;
import com.galsadex.android.chianFM.util.publics.DateUtils;
import com.galsadex.android.chianFM.util.publics.ScreenUtil;
import com.galsadex.android.chianFM.util.publics.SexIconUtil;
import com.galsadex.android.chianFM.util.publics.image.ImageType;

import java.util.List;

/**
 * 评论Adapter
 */
public class CommentAdapter extends BaseListAdapter implements com.galsadex.android.chianFM.ui.myview.recycler.CommentAdapter {

    /*点赞、举报响应组件布局参数*/
    int popupOffsetX;
    /**
     * Together with popupOffsetX this is a negative pixel offset, so the popup opens left of and
     * above the default drop-down spot under the anchor.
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

    public CommentAdapter(Context mContext, int layoutRes, List<CommentBean> data) {
        // The base constructor takes data before layoutRes, the reverse of this constructor's
        // parameter order.
        super(mContext, data, layoutRes);

        ViewGroup popupLayout = (ViewGroup) View.inflate(mContext, R.layout.popup_window_report, null);

        reportPopup = new PopupWindow(popupLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        reportPopup.setFocusable(true);
        reportPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        reportPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent ColorDrawable background combined with setOutsideTouchable lets a touch
        // outside the focusable popup close it.
        ColorDrawable colorDrawable = new ColorDrawable(0);
        reportPopup.setBackgroundDrawable(colorDrawable);
        reportPopup.setOutsideTouchable(true);

        // dpToPx converts dp to pixels for this screen; at density 2, 17 dp becomes 34 px, so the
        // x offset is -34.
        popupOffsetX = -ScreenUtil.dpToPx(mContext, 17);
        popupOffsetY = -ScreenUtil.dpToPx(mContext, 18);

        reportButton = (ImageView)popupLayout.findViewById(R.id.report_btn);

        // The popup's report button is wired once here and never sees a row directly. It acts on
        // whatever comment and position a ReportPopupClickListener last wrote, so a popup tap must
        // come first.
        popupLayout.findViewById(R.id.report_btn).setOnClickListener(new ReportDialogClickListener(this));


        reportDialog = new ReportDialog(mContext, R.style.user_dialog_style, reportButton);
    }

    public void setReportEnabled(boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
    }

    @Override
    protected void convert(ViewHolder holder, Object item, int position) {
        convertComment(holder, (CommentBean) item, position);
    }

    protected void convertComment(ViewHolder holder, CommentBean item, int position) {

        holder.loadImage(R.id.user_avatar_iv, item.getAvatar(), ImageType.AVATAR);

        holder.setText(R.id.user_name_tv, item.getUserName());
        holder.setText(R.id.created_time_tv, DateUtils.formatDate(item.getCreateTime(), "yyyy-MM-dd"));
        holder.setText(R.id.comment_detail, item.getContent());
        // Appending an empty string turns the int like count into text for setText.
        holder.setText(R.id.praise_num_tv, item.getLikeCount() + "");

        TextView textView = (TextView) holder.getView(R.id.user_name_tv);
        SexIconUtil.setSexIcon(mContext, textView, item.getSex());

        holder.setSelected(R.id.praise_icon, item.isLike());  //是否点赞

        // New listeners are made on every bind so each captures this row's item and position;
        // holders are reused, and an old listener would still point at a former row.
        holder.setOnClickListener(R.id.praise_btn, new PraiseClickListener(this, item, position));

        holder.setOnClickListener(R.id.report_btn, new ReportPopupClickListener(this, item, position));

        // The divider under the last row is hidden with INVISIBLE, which keeps its space; with
        // five comments only position 4 hides it.
        if (position == getCount() - 1) {
            holder.setVisibility(R.id.bottom_view, View.INVISIBLE);
        } else {
            holder.setVisibility(R.id.bottom_view, View.VISIBLE);
        }

    }


    /**
     * Implements the recycler CommentAdapter interface, named in full in the class header because
     * its simple name equals this class's. It overwrites entry position of mDatas, so position
     * must be within 0..size-1, then redraws every row.
     */
    @Override
    public void changeItem(int position, CommentBean comment) {
        mDatas.set(position, comment);
        notifyDataSetChanged();
    }
}

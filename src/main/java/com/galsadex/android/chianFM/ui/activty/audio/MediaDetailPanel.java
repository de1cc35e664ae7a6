/*
 * Drives the detail section of a media page: it binds views from a given root, requests the media
 * detail with mediaId and from, and lets MediaDetailCallback write the result back into its
 * package-visible fields. Click handling covers follow or unfollow, sharing and opening the full
 * comment list, and follow and share wait until a detail has loaded. The follow text and comment
 * preview are redrawn from mediaDetail and following after each load.
 */
package com.galsadex.android.chianFM.ui.activty.audio;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.adapter.album.CommentAdapter;
import com.galsadex.android.chianFM.api.ProgramApi;
import com.galsadex.android.chianFM.bean.album.MediaDetailData;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.activty.main.LoginActivity;
import com.galsadex.android.chianFM.ui.dialog.ShareDialog;
import com.galsadex.android.chianFM.ui.myview.HeightFixedListView;
import com.galsadex.android.chianFM.util.follow.SubscribeUtil;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.galsadex.android.chianFM.util.publics.ToastUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MediaDetailPanel {

    private ShareDialog shareDialog;
    @ViewInject(R.id.comment_icon)
    private ImageView commentIcon;
    @ViewInject(R.id.focus_btn)
    private TextView focusButton;
    @ViewInject(R.id.comment_sum_tv)
    private TextView commentSumText;
    @ViewInject(R.id.comment_divider)
    private View commentDivider;
    @ViewInject(R.id.comment_view)
    private View commentView;
    @ViewInject(R.id.more_comment_btn)
    private TextView moreCommentButton;
    @ViewInject(R.id.comment_list_view)
    HeightFixedListView commentListView;

    private int mediaId;
    private View rootView;
    private int from;
    /**
     * This and the other package-visible fields are written by MediaDetailCallback.
     */
    ScrollView scrollView;
    MediaDetailData mediaDetail;
    boolean following;
    MediaDetailListener callback;
    private Activity activity;

    CommentAdapter commentAdapter;

    public MediaDetailPanel(Activity activity, int mediaId, View rootView, int from, MediaDetailListener callback, ScrollView scrollView) {
        this.activity = activity;
        this.mediaId = mediaId;
        this.rootView = rootView;
        this.from = from;
        this.callback = callback;
        this.scrollView = scrollView;
        // Fills the @ViewInject fields and binds onViewClick from rootView; commentListView is
        // null until this runs, so it must come before setAdapter.
        ViewUtils.inject(this, rootView);

        commentAdapter = new CommentAdapter(activity, R.layout.list_item_comment, new ArrayList<>());
        // The preview adapter starts empty and has reporting turned off.
        commentAdapter.setReportEnabled(false);
        commentListView.setAdapter(commentAdapter);
    }

    /**
     * Only changes the id used by the next loadMediaDetail and by the comment-list intent; nothing
     * is reloaded here.
     */
    public void setMediaId(int mediaId) {
        this.mediaId = mediaId;
    }

    public void loadMediaDetail() {
        String url = String.format(ProgramApi.getAudioInfoDataUrl);
        Map<String, Object> params = new HashMap<>();
        params.put("multimediaId", mediaId);
        params.put("from", from);
        // The response goes to a new MediaDetailCallback bound to this panel, so each call starts
        // its own request.
        HttpManager.postForm(url, params, new MediaDetailCallback(this));
    }

    /**
     * The count text waits for a loaded detail, but the follow button is redrawn either way.
     */
    final void updateCommentCount() {
        if (mediaDetail != null) {
            commentSumText.setText("评论(" + mediaDetail.getCommentCount() + ")");
        }
        updateFocusButton();
    }

    private void updateFocusButton() {
        String text = following ? "取消关注" : "关注";
        focusButton.setText(text);
    }

    /**
     * With comments it hides the empty-state icon, shows the divider and labels the button "view
     * more"; without, it shows the icon and invites a first comment.
     */
    private void updateCommentVisibility(boolean hasComment) {
        if (hasComment) {
            commentIcon.setVisibility(View.GONE);
            commentDivider.setVisibility(View.VISIBLE);
            moreCommentButton.setText("查看更多评论");
        } else {
            commentIcon.setVisibility(View.VISIBLE);
            commentDivider.setVisibility(View.GONE);
            moreCommentButton.setText("我要评论");
        }
    }

    // 供同包的回调类切换评论区显示状态
    static void applyCommentVisibility(MediaDetailPanel panel, boolean hasComment) {
        panel.updateCommentVisibility(hasComment);
    }

    @OnClick({R.id.comment_view, R.id.focus_btn, R.id.share_btn})
    public void onViewClick(View v) {
        // Rapid repeat taps on any of the three views are dropped here.
        if (ClickThrottle.isDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.focus_btn:
                // A deviceId of "0" means not logged in: the user is sent to login and the follow
                // state is left as is.
                if ("0".equalsIgnoreCase(AppConfig.deviceId)) {
                    ToastUtils.showToast(activity, "请登录");
                    Intent loginIntent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(loginIntent);
                    break;
                }
                if (mediaDetail == null) {
                    ToastUtils.showToast(activity, "稍等，资源准备中...");
                    break;
                }
                // The last argument is 0 while not following and 1 while following.
                if (!following) {
                    SubscribeUtil.follow(activity, focusButton, mediaDetail.getAnchorId(), 0);
                } else {
                    SubscribeUtil.follow(activity, focusButton, mediaDetail.getAnchorId(), 1);
                }

                // The flag flips locally right after the call, without reading any result from
                // SubscribeUtil.
                following = !following;
                updateFocusButton();
                break;

            case R.id.share_btn:
                if (mediaDetail != null) {
                    // The dialog is built once and reused; later taps only replace its share data
                    // so it matches the current mediaDetail.
                    if (shareDialog == null) {
                        shareDialog = new ShareDialog(activity, mediaDetail.getShare());
                        shareDialog.setCanceledOnTouchOutside(true);
                    } else {
                        shareDialog.setShareData(mediaDetail.getShare());
                    }

                    shareDialog.show();
                } else {
                    ToastUtils.showToast(activity, "稍等，资源准备中...");
                }
                break;

            case R.id.comment_view:
                // Opening the comment list needs neither login nor a loaded detail; it only passes
                // mediaId as "media_id".
                Intent commentIntent = new Intent(activity, CommentListActivity.class);
                commentIntent.putExtra("media_id", mediaId);
                activity.startActivity(commentIntent);
                break;
        }
    }

}

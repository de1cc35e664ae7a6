/*
 * Lists the comments for one media item and posts new ones. processLogic reads media_id, sets up a
 * hot-comments list in the header and a paged latest-comments recycler, and requests page 1. Each
 * page is handled by a CommentListCallback given its page number. Posting checks login and empty
 * text, sends the text Base64-encoded and hands the reply to CommentPostCallback. The submitting
 * flag together with a click throttle blocks a second post while one is marked as running.
 */
package com.galsadex.android.chianFM.ui.activty.audio;

import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.adapter.album.CommentAdapter;
import com.galsadex.android.chianFM.adapter.album.CommentListAdapter;
import com.galsadex.android.chianFM.api.MediaUrls;
import com.galsadex.android.chianFM.bean.album.CommentBean;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.activty.main.LoginActivity;
import com.galsadex.android.chianFM.ui.base.BaseActivity;
import com.galsadex.android.chianFM.ui.myview.HeightFixedListView;
import com.galsadex.android.chianFM.ui.myview.recycler.RecyclerViewUtils;
import com.galsadex.android.chianFM.util.OnItemClickListener;
import com.galsadex.android.chianFM.util.SmallWindowManager;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.galsadex.android.chianFM.util.publics.LogUtils;
import com.galsadex.android.chianFM.util.publics.SoftInputUtils;
import com.galsadex.android.chianFM.util.publics.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentListActivity extends BaseActivity
        implements OnItemClickListener,
        XRecyclerView.LoadingListener {

    // <editor-fold desc="Bindings">
    @ViewInject(R.id.recycler_view)
    XRecyclerView commentRecycler;
    @ViewInject(R.id.comment_content_et)
    private EditText commentInput;
    @ViewInject(R.id.post_btn)
    private TextView postBtn;
    @ViewInject(R.id.hot_comment_list)
    HeightFixedListView hotCommentList;
    @ViewInject(R.id.hot_comment_tv)
    TextView hotCommentTitleTv;
    @ViewInject(R.id.latest_comment_tv)
    View latestCommentTitleTv;
    @ViewInject(R.id.empty_view)
    View emptyView;
    // </editor-fold>

    CommentAdapter hotAdapter;

    private View headerView;
    /**
     * Read from the media_id extra; -1 means the extra is missing and stops the setup.
     */
    private int mediaId;

    CommentListAdapter latestAdapter;

    List<CommentBean> hotComments;
    List<CommentBean> latestComments;
    /**
     * The next page to request and the page size; onRefresh resets the page to 1 and onLoadMore
     * increments it before loading.
     */
    private int currentPage = 1, pageSize = 20;

    /**
     * Set at the start of postComment and cleared on its early exits; onClick ignores the post
     * button while it is true.
     */
    boolean submitting = false;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected void findViews() {
        ViewUtils.inject(this);
        headerView = View.inflate(this, R.layout.view_comment_list_header, null);
        commentRecycler.addHeaderView(headerView);
        // Injects again against the inflated header so that views living in it can bind.
        ViewUtils.inject(this, headerView);
    }

    @Override
    protected void processLogic() {

        showProgress();

        mediaId = getIntent().getIntExtra("media_id", -1);
        // With no media id, the progress indicator stays shown and nothing else is set up.
        if (mediaId == -1) return;

        commentInput.setOnTouchListener(new CommentTouchListener(this));

        RecyclerViewUtils.init(commentRecycler, this, this);


        hotAdapter = new CommentAdapter(this, R.layout.list_item_comment, new ArrayList<>());
        hotCommentList.setAdapter(hotAdapter);

        latestAdapter = new CommentListAdapter(this, R.layout.list_item_comment, new ArrayList<>());
        latestAdapter.setReportEnabled(true);

        commentRecycler.setAdapter(latestAdapter);
        commentRecycler.setVisibility(View.GONE);

        loadComments(currentPage, pageSize);
    }

    private void postComment() {
        submitting = true;
        String content = commentInput.getText().toString().trim();

        // A deviceId of "0" is handled as not logged in: the user is sent to LoginActivity and
        // nothing is posted.
        if (AppConfig.deviceId.equals("0")) {
            submitting = false;
            ToastUtils.showToast(this, "请登录");
            startActivity(new Intent(this, LoginActivity.class));
        } else if (content.isEmpty()) {
            submitting = false;
            Toast.makeText(this, "评论内容不能为空或空格", Toast.LENGTH_SHORT).show();
        } else {
            showProgress();
            SoftInputUtils.hideSoftInput(commentInput, this);

            String url = MediaUrls.addCommentUrl;
            LogUtils.info(url);
            Map<String, Object> params = new HashMap<>();
            // The text is sent as Base64 of its bytes in the platform default charset;
            // Base64.DEFAULT also inserts line breaks into long output.
            String content2 = Base64.encodeToString(content.getBytes(), Base64.DEFAULT);
            params.put("multimediaId", mediaId);
            params.put("content", content2);
            // The input is cleared as the request goes out, before any reply arrives.
            commentInput.setText("");
            HttpManager.postForm(url, params, new CommentPostCallback(this));
        }
    }

    private void loadComments(int currentPage, int pageSize) {

        String url = MediaUrls.findCommentsUrl;
        LogUtils.info(url);
        Map<String, Object> params = new HashMap<>();
        params.put("multimediaId", mediaId);
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);

        // The callback is given the page number it was requested for.
        HttpManager.postForm(url, params, new CommentListCallback(this, currentPage));
    }


    @OnClick({R.id.back, R.id.post_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.post_btn:
                if (ClickThrottle.isDoubleClick()) return;
                // Ignored while a post is marked as in progress.
                if (submitting) return;
                postComment();
                break;
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onEventMainThread(AllEventBean event) {

    }

    @Override
    public void onItemClick(View view, int position) {

    }


    @Override
    protected void onResume() {
        super.onResume();

        SmallWindowManager.getInstance().hide();
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        loadComments(currentPage, pageSize);
    }

    @Override
    public void onLoadMore() {
        currentPage++;
        loadComments(currentPage, pageSize);
    }
}

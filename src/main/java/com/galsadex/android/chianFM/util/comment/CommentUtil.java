/*
 * Sends like and report requests for a comment as form POSTs, each carrying the comment id and the
 * device id as the user id. The reply is handled later by LikeCallback or ReportCallback. Each
 * callback gets the adapter row, and for reports also the bean and icon, so it can update the list
 * once the server answers.
 */
package com.galsadex.android.chianFM.util.comment;

import android.widget.ImageView;

import com.galsadex.android.chianFM.api.MediaUrls;
import com.galsadex.android.chianFM.bean.album.CommentBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.myview.recycler.CommentAdapter;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.publics.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 评论相关操作(如点赞举报等)
 */
public class CommentUtil {

    public static void like(int commentId, CommentAdapter adapter, int position, boolean needEvent) {
        String url = MediaUrls.addCommentLikeUrl;
        LogUtils.info(url);
        Map<String, Object> strMap = new HashMap<String, Object>();
        strMap.put("commentId", commentId);
        // Integer.parseInt throws NumberFormatException when deviceId is not a decimal int, so no
        // request is sent in that case.
        strMap.put("userId", Integer.parseInt(AppConfig.deviceId));
        HttpManager.postForm(url, strMap, new LikeCallback(adapter, position, needEvent));
    }

    public static void report(int commentId, CommentAdapter adapter, int position, CommentBean commentBean, ImageView img, boolean needEvent) {
        String url = MediaUrls.addCommentReportUrl;
        LogUtils.info(url);
        Map<String, Object> strMap = new HashMap<String, Object>();
        strMap.put("commentId", commentId);
        strMap.put("userId", Integer.parseInt(AppConfig.deviceId));
        // The reason field is always the fixed string "default"; callers cannot pass a different
        // one.
        strMap.put("reason", "default");
        HttpManager.postForm(url, strMap, new ReportCallback(img, commentBean, adapter, position, needEvent));
    }
}

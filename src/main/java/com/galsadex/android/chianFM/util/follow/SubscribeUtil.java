/*
 * Starts subscribe, unsubscribe and follow requests for a button's TextView. Each method first
 * shows a LoadingDialog, then sends the request. The matching callback receives the dialog,
 * context and view, dismisses the dialog and rewrites the button label from the server's answer.
 */
package com.galsadex.android.chianFM.util.follow;

import android.content.Context;
import android.widget.TextView;

import com.galsadex.android.chianFM.api.FollowUrls;
import com.galsadex.android.chianFM.api.ProgramApi;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.dialog.LoadingDialog;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.publics.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class SubscribeUtil {

    public static void subscribe(Context context, TextView textView, int albumId) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setMessage("加载中...");
        dialog.show();
        String url = ProgramApi.addSubscribeUrl;
        LogUtils.info(url);
        Map<String, Object> strMap = new HashMap<String, Object>();
        strMap.put("albumId", albumId);
        // userId comes from parsing AppConfig.deviceId; a non-numeric value throws
        // NumberFormatException after the dialog is shown and before any request.
        strMap.put("userId", Integer.parseInt(AppConfig.deviceId));
        HttpManager.postForm(url, strMap, new SubscribeCallback(dialog, context, textView));
    }

    public static void unsubscribe(Context context, final TextView textView, int albumId) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setMessage("加载中...");
        dialog.show();
        String url = ProgramApi.cancelSubscribeUrl;
        LogUtils.info(url);
        Map<String, Object> strMap = new HashMap<String, Object>();
        strMap.put("albumId", albumId);
        strMap.put("userId", Integer.parseInt(AppConfig.deviceId));
        HttpManager.postForm(url, strMap, new UnsubscribeCallback(dialog, context, textView));
    }

    /**
     * Type 0 follows the target id and any other value unfollows it. Type is also handed to
     * FollowCallback so it can word the toast and label.
     */
    public static void follow(Context context, final TextView textView, int id, int type) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setMessage("加载中...");
        dialog.show();
        String url;
        if (type == 0) {
            url = FollowUrls.addFollowUrl(id);
        } else {
            url = FollowUrls.cancelFollowUrl(id);
        }
        // Unlike subscribe, follow uses GET with the id inside the URL and sends no user id.
        HttpManager.get(url, new FollowCallback(dialog, type, textView, context));
    }
}

/*
 * Handles the server reply to a comment report, reading only the code from a BaseBean. On success
 * it selects the report icon, sets the report flag on the caller's CommentBean itself and puts
 * that same object back into the adapter row. Because the bean is changed in place, any other
 * holder of it sees the flag too.
 */
package com.galsadex.android.chianFM.util.comment;

import android.widget.ImageView;

import com.galsadex.android.chianFM.MainApplication;
import com.galsadex.android.chianFM.bean.BaseBean;
import com.galsadex.android.chianFM.bean.album.CommentBean;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.ui.myview.recycler.CommentAdapter;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.ToastUtils;

import de.greenrobot.event.EventBus;

final class ReportCallback extends HttpManager.Callback {
    final ImageView view;
    final CommentBean bean;
    final CommentAdapter adapter;
    final int position;
    final boolean needEvent;

    ReportCallback(ImageView img, CommentBean commentBean, CommentAdapter adapter, int position, boolean needEvent) {
        this.view = img;
        this.bean = commentBean;
        this.adapter = adapter;
        this.position = position;
        this.needEvent = needEvent;
    }

    @Override
    public void onSuccess(String json) {
        BaseBean baseBean = JsonUtil.fromJson(json, BaseBean.class);
        if (baseBean.getCode() == 0) {
            ToastUtils.showToast(MainApplication.getInstance().getApplicationContext(), "举报成功");
            view.setSelected(true);
            bean.setReport(true);
            adapter.changeItem(position, bean);
            if (needEvent) {
                EventBus.getDefault().post(new AllEventBean(4380001));
            }
        } else if (baseBean.getCode() == -1) {
            view.setSelected(true);
            bean.setReport(true);
            adapter.changeItem(position, bean);
            if (needEvent) {
                EventBus.getDefault().post(new AllEventBean(4380001));
            }
        } else {
            // Any other code leaves the icon, bean and row untouched.
            ToastUtils.showToast(MainApplication.getInstance().getApplicationContext(), "举报失败，请稍后重试");
        }
    }

    @Override
    public void onError(String errorMsg) {
        // Transport failures show only a generic toast; the view and bean keep their state.
        super.onError(errorMsg);
        ToastUtils.showToast(MainApplication.getInstance().getApplicationContext(), "服务器错误");
    }
}

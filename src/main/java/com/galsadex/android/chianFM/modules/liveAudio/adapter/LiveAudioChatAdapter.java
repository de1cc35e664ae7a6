/*
 * Renders live-chat rows in a RecyclerView and handles taps on them. convert picks one of two
 * layouts per message: a red-envelope row when the message colour is #FA3674, otherwise a text
 * row. The text row is built from coloured segments for the sender name, an optional gift name and
 * the body. Tapping an envelope row queries its status over HTTP, showing a LoadingDialog and then
 * a RedEnvelopeDialog. Tapping the name segment of a text row forwards the row position to the
 * listener set with setOnItemClickListener. The adapter itself serves as both the click and the
 * text-click listener for the rows.
 */
package com.galsadex.android.chianFM.modules.liveAudio.adapter;

import android.widget.ImageView;

import com.galsadex.android.chianFM.util.publics.SexIconUtil;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.adapter.live.LiveMsgAdapter;
import com.galsadex.android.chianFM.api.RedEnvelopeApi;
import com.galsadex.android.chianFM.bean.LiveMsgBean;
import com.galsadex.android.chianFM.bean.LiveMucHolder;
import com.galsadex.android.chianFM.bean.RedP.SendRedPaBean;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.dialog.LoadingDialog;
import com.galsadex.android.chianFM.ui.dialog.packet.RedEnvelopeDialog;
import com.galsadex.android.chianFM.ui.myview.ColorfulTextView;
import com.galsadex.android.chianFM.ui.myview.recycler.BaseRecyclerAdapter;
import com.galsadex.android.chianFM.ui.myview.recycler.CommonViewHolder;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.galsadex.android.chianFM.util.publics.LogUtils;

import java.util.List;
import com.galsadex.android.chianFM.util.publics.ToastUtils;

public class LiveAudioChatAdapter extends BaseRecyclerAdapter<LiveMsgBean> implements View
        .OnClickListener, ColorfulTextView
        .OnTextClickListener {
    /**
     * Both dialogs are replaced on each envelope query; the fields let the HTTP callbacks reach
     * the instances created for that query.
     */
    RedEnvelopeDialog dialog;
    LoadingDialog progressDialog;
    private Context context;

    public LiveAudioChatAdapter(Context context, int items, List<LiveMsgBean> data) {
        super(context, items, data);
        this.context = context;
    }

    @Override
    protected void convert(CommonViewHolder holder, LiveMsgBean item, int position) {
        // The colour string doubles as the message kind and is compared case-sensitively, so
        // "#fa3674" renders as ordinary text.
        if (item.getMsgColor().equals("#FA3674")) {
            holder.setVisible(R.id.mulit_text, false);
            holder.setVisible(R.id.mulit_hongbao, true);
            // The whole message is stored as the view's tag so that onClick can recover it without
            // a position lookup.
            holder.setTag(R.id.mulit_hongbao, item);
            holder.setOnClickListener(R.id.mulit_hongbao, this);
        } else {
            holder.setVisible(R.id.mulit_text, true);
            holder.setVisible(R.id.mulit_hongbao, false);
            String strUser;
            // Messages from the sender name checked here show no sex icon; all others get six
            // leading spaces before the name and the sex icon.
            if ("系统消息".equalsIgnoreCase(item.getUserName())) {
                strUser = item.getUserName() + ":";
                holder.setVisibility(R.id.mulit_chat_sex, View.GONE);
            } else {
                holder.setVisibility(R.id.mulit_chat_sex, View.VISIBLE);
                strUser = "      " + item.getUserName() + ":";
                SexIconUtil.setSexIcon(item.getEntity().getSex(), (ImageView) holder.getView(R.id.mulit_chat_sex));
            }
            // bindLiveMuc is called up to three times per row, each call adding a segment, so the
            // recycled view is reset first to drop the previous message's segments.
            holder.reset(R.id.mulit_chat_mesg);
            holder.bindLiveMuc(R.id.mulit_chat_mesg, new LiveMucHolder(strUser, Color.parseColor
                    ("#ffcb66"), 16), this);

            // The gift-name segment is added only when it is not the empty string, and it shares
            // the name's colour #ffcb66 at size 16.
            if (!"".equals(item.getGiftName())) {
                holder.bindLiveMuc(R.id.mulit_chat_mesg, new LiveMucHolder(item.getGiftName(),
                        Color.parseColor
                                ("#ffcb66"), 16), this);
            }

            // The body is drawn in the message's own colour; Color.parseColor throws
            // IllegalArgumentException for a malformed colour string.
            holder.bindLiveMuc(R.id.mulit_chat_mesg, new LiveMucHolder(item.getMsgBody(), Color
                    .parseColor(item
                    .getMsgColor()), 16), this);
            // 把一些自定义的数据和item对应的view绑定
            holder.setTag(R.id.mulit_chat_mesg, position);
            holder.setTextShadow(R.id.mulit_chat_mesg);
        }
    }

    @Override
    public void onClick(View v) {
        if (!ClickThrottle.isDoubleClick()) {
            switch (v.getId()) {
                case R.id.mulit_hongbao:
                    final LiveMsgBean bean = (LiveMsgBean) v.getTag();
                    final String envelopeId = bean.getGiftId();
                    // The gift id of an envelope message is used as the envelope id, and messages
                    // without one are ignored. AppConfig.deviceId is parsed as the numeric user
                    // id.
                    if (envelopeId != null) {
                        getRedEnvelopStatus(Integer.parseInt(AppConfig.deviceId), Integer.parseInt
                                (envelopeId), bean);
                    }
                    break;
            }
        }
    }

    @Override
    public void onTextClick(ColorfulTextView textView, int position, final String text) {

        switch (position) {
            case 0: {
                // Only position 0 is handled, and text equal to the label convert builds for
                // system messages is skipped.
                if (!"系统消息:".equals(text)) {
                    // The row position comes from the tag convert stored on this view. The
                    // listener is optional, and its taps are throttled like envelope taps.
                    if (mOnItemClickListener != null && !ClickThrottle.isDoubleClick()) {
                        //这里注意使用getTag方法获取数据
                        mOnItemClickListener.onItemClick(textView, (int) textView.getTag());
                    }
                }
                break;
            }
            default:
        }
    }

    //点击事件监听
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Stays null until setOnItemClickListener is called; until then, name taps do nothing.
     */
    private LiveMsgAdapter.ItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(LiveMsgAdapter.ItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    //查询红包状态并显示红包弹窗
    public void getRedEnvelopStatus(int userId, int envelopeId, final LiveMsgBean bean) {
        dialog = new RedEnvelopeDialog(context);
        progressDialog = new LoadingDialog(context);
        progressDialog.setMessage("加载中...");
        // The loading dialog is dismissed in both onSuccess and onError.
        progressDialog.show();
        String url = RedEnvelopeApi.getRedEnvelopStatus(userId, envelopeId);
        HttpManager.get(url, new HttpManager.Callback() {
            @Override
            public void onSuccess(String result) {

                LogUtils.error(result);
                progressDialog.dismiss();
                SendRedPaBean sendRedPaBean = JsonUtil.fromJson(result, SendRedPaBean.class);
                // A response that fails to parse shows a generic server-error toast. One that
                // parses but has no data shows the server's msg instead.
                if (sendRedPaBean == null || sendRedPaBean.getData() == null) {
                    ToastUtils.showToast(context, sendRedPaBean == null ? "服务端错误" : sendRedPaBean.getMsg());
                    return;
                }
                // The dialog receives the sender's name, message body and sex from the chat
                // message, together with the status data returned by the server.
                UserEntity userEntity = new UserEntity(bean.getUserName(), bean.getMsgBody(),
                        bean.getEntity().getSex());
                dialog.showForRedPacket(bean.getGiftId(), userEntity, sendRedPaBean.getData());
                dialog.show();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // The loader is dismissed after the base handling so that a failed request does
                // not leave it open.
                progressDialog.dismiss();
            }
        });
    }

}

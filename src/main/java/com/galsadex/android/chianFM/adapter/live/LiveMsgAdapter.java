/*
 * Renders live-room chat rows and handles taps on them. bindMessage picks between two row layouts
 * by the message colour: a red-packet button, or a coloured text line built from the sender name,
 * an optional gift name and the body. Tapping a red packet calls sendRedEnvelope, which shows a
 * loading dialog and starts a status request whose RedEnvelopeCallback reads the dialogs this
 * adapter holds. Tapping the name part of a text line forwards the row position to the registered
 * ItemClickListener.
 */
package com.galsadex.android.chianFM.adapter.live;

import android.widget.ImageView;

import com.galsadex.android.chianFM.util.publics.SexIconUtil;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.api.RedEnvelopeApi;
import com.galsadex.android.chianFM.bean.LiveMsgBean;
import com.galsadex.android.chianFM.bean.LiveMucHolder;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.dialog.LoadingDialog;
import com.galsadex.android.chianFM.ui.dialog.packet.RedEnvelopeDialog;
import com.galsadex.android.chianFM.ui.myview.ColorfulTextView;
import com.galsadex.android.chianFM.ui.myview.recycler.BaseRecyclerAdapter;
import com.galsadex.android.chianFM.ui.myview.recycler.CommonViewHolder;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;

import java.util.List;

/**
 * 文字消息
 */
public class LiveMsgAdapter extends BaseRecyclerAdapter implements View.OnClickListener, View.OnLongClickListener, ColorfulTextView.OnTextClickListener {
    /**
     * Both dialogs are created anew on each sendRedEnvelope call and read later by
     * RedEnvelopeCallback, so they must exist before the response arrives.
     */
    RedEnvelopeDialog envelopeDialog;
    LoadingDialog loadingDialog;
    private ItemClickListener clickListener;
    private Context context;

    @Override
    protected void convert(CommonViewHolder viewHolder, Object model, int position) {
        bindMessage(viewHolder, (LiveMsgBean) model, position);
    }

    public LiveMsgAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    /**
     * 根据不同样式显示消息
     */
    protected void bindMessage(CommonViewHolder viewHolder, LiveMsgBean item, int position) {
        // The colour string alone marks a red-packet message; any other colour takes the text
        // branch, where it is also parsed as the body's colour.
        if (item.getMsgColor().equals("#FA3674")) {
            viewHolder.setVisible(R.id.mulit_text, false);
            viewHolder.setVisible(R.id.mulit_hongbao, true);
            viewHolder.setTag(R.id.mulit_hongbao, item);
            viewHolder.setOnClickListener(R.id.mulit_hongbao, this);
        } else {
            viewHolder.setVisible(R.id.mulit_text, true);
            viewHolder.setVisible(R.id.mulit_hongbao, false);
            String name = null;
            if ("系统消息".equalsIgnoreCase(item.getUserName())) {
                name = item.getUserName() + ": ";
                viewHolder.setVisibility(R.id.mulit_chat_sex, View.GONE);
            } else {
                viewHolder.setVisibility(R.id.mulit_chat_sex, View.VISIBLE);
                // Non-system names get six leading spaces, which also keeps their first segment
                // from ever equalling the system text that onTextClick checks.
                name = "      " + item.getUserName() + ": ";
                SexIconUtil.setSexIcon(item.getEntity().getSex(), (ImageView) viewHolder.getView(R.id.mulit_chat_sex));
            }
            // Clears segments left by a recycled row before the name, optional gift name and body
            // are appended in that order, so the name is always segment 0.
            viewHolder.reset(R.id.mulit_chat_mesg);
            viewHolder.bindLiveMuc(R.id.mulit_chat_mesg, new LiveMucHolder(name, Color.parseColor("#ffcb66"), 16), this);

            if (!"".equals(item.getGiftName())) {
                viewHolder.bindLiveMuc(R.id.mulit_chat_mesg, new LiveMucHolder(item.getGiftName(), Color.parseColor("#ffcb66"), 16), this);
            }
            viewHolder.bindLiveMuc(R.id.mulit_chat_mesg, new LiveMucHolder(item.getMsgBody(), Color.parseColor(item.getMsgColor()), 16), this);
            // The row position stored here is what onTextClick passes to the listener.
            viewHolder.setTag(R.id.mulit_chat_mesg, position);
            viewHolder.setTextShadow(R.id.mulit_chat_mesg);
            viewHolder.setOnLongClickListener(R.id.mulit_chat_mesg, this);
        }
    }

    @Override
    public void onClick(View v) {
        if (!ClickThrottle.isDoubleClick()) {
            switch (v.getId()) {
                case R.id.mulit_hongbao:
                    LiveMsgBean msgBean = (LiveMsgBean) v.getTag();
                    String giftId = msgBean.getGiftId();
                    if (giftId != null) {

                        // The device id is parsed as the user id; a message without a gift id does
                        // nothing.
                        sendRedEnvelope(Integer.parseInt(AppConfig.deviceId),
                                Integer.parseInt(giftId), msgBean);
                    }
                    break;
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true marks the long press as handled, with no action taken.
        return true;
    }

    @Override
    public void onTextClick(ColorfulTextView tv, int pos, String text) {
        // Only segment 0, the sender name, reacts, and only for non-system senders when a listener
        // is set and the tap is not a double click.
        if (pos == 0) {
            if (!"系统消息: ".equals(text)) {
                if (clickListener != null) {
                    if (!ClickThrottle.isDoubleClick()) {
                        clickListener.onItemClick(tv, (int) tv.getTag());
                    }
                }
            }
        }
    }

    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        clickListener = listener;
    }

    public void sendRedEnvelope(int userId, int envelopeId, LiveMsgBean msgBean) {
        envelopeDialog = new RedEnvelopeDialog(context);
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessage("加载中...");
        loadingDialog.show();
        HttpManager.get(RedEnvelopeApi.getRedEnvelopStatus(userId, envelopeId), new RedEnvelopeCallback(this, msgBean));
    }
}

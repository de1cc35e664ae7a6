/*
 * Renders live chat messages as list rows and handles taps on them. onBindViewHolder picks one of
 * three looks: a red-package entry when the message color is exactly #FA3674, a system message
 * with the logo avatar and no bubble, or an ordinary user message in a white bubble. It then
 * stores the live id and the message on the holder. Tapping an avatar opens a user detail dialog.
 * Tapping the red-package icon fetches that package's status over HTTP and, on success, opens a
 * red-envelope dialog.
 */
package com.galsadex.android.chianFM.modules.event.provider;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.api.RedEnvelopeApi;
import com.galsadex.android.chianFM.bean.LiveMsgBean;
import com.galsadex.android.chianFM.bean.RedP.RedPUserEntity;
import com.galsadex.android.chianFM.bean.RedP.SendRedPaBean;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.bean.eventbus.CodeBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.dialog.LoadingDialog;
import com.galsadex.android.chianFM.ui.dialog.packet.RedEnvelopeDialog;
import com.galsadex.android.chianFM.ui.dialog.user.UserDetailDialog;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.galsadex.android.chianFM.util.publics.LogUtils;
import com.galsadex.android.chianFM.util.publics.image.ImageLoader;
import com.galsadex.android.chianFM.util.publics.image.ImageType;

import de.greenrobot.event.EventBus;

import me.drakeet.multitype.ItemViewProvider;
import com.galsadex.android.chianFM.util.publics.ToastUtils;

public class EventChatProvider extends ItemViewProvider<LiveMsgBean, EventChatProvider.EventChatHolder> {


    /**
     * Both ids are fixed per provider; liveId is copied into each holder on bind, while the holder
     * reads anchorId from the provider when it opens the user dialog.
     */
    private int liveId;
    private int anchorId;

    public EventChatProvider(int liveId, int anchorId) {

        this.liveId = liveId;
        this.anchorId = anchorId;
    }

    @NonNull
    @Override
    protected EventChatHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflates against the parent without attaching, so the row keeps the layout parameters
        // from its XML.
        return new EventChatHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_event_chat, parent, false));
    }


    @Override
    protected void onBindViewHolder(@NonNull EventChatHolder holder, @NonNull LiveMsgBean liveMsgBean) {
        // Exact, case-sensitive match: "#fa3674" takes the chat branches instead of the
        // red-package look.
        if (liveMsgBean.getMsgColor().equals("#FA3674")) {
            ImageLoader.loadUrlForType(liveMsgBean.getEntity().getAvatar(), holder.ivAudience, ImageType.AVATAR);
            holder.tvAudienceName.setText(liveMsgBean.getUserName());
            holder.tvChatContent.setVisibility(View.GONE);
            holder.ivRedPackage.setVisibility(View.VISIBLE);
        } else {
            holder.ivRedPackage.setVisibility(View.GONE);
            holder.tvChatContent.setVisibility(View.VISIBLE);
            // Matched against the system-message label ignoring case. These rows use the bundled
            // logo, drop the bubble with background resource 0, and tint the text with the message
            // color, which must be a string Color.parseColor accepts.
            if ("系统消息".equalsIgnoreCase(liveMsgBean.getUserName())) {

                holder.tvAudienceName.setText(liveMsgBean.getUserName());
                holder.tvChatContent.setText(liveMsgBean.getMsgBody());
                ImageLoader.loadResourceAvatar(R.mipmap.logo, holder.ivAudience, ImageType.AVATAR);
                holder.tvChatContent.setBackgroundResource(0);
                holder.tvChatContent.setTextColor(Color.parseColor(liveMsgBean.getMsgColor()));
            } else {

                LogUtils.error(liveMsgBean.toString());
                // An empty user name is shown as a fixed placeholder label instead of a blank.
                if (liveMsgBean.getUserName().isEmpty()) {
                    holder.tvAudienceName.setText("默认");
                } else {
                    holder.tvAudienceName.setText(liveMsgBean.getUserName());
                }
                holder.tvChatContent.setBackgroundResource(R.drawable.bg_chat_white);
                holder.tvChatContent.setText(liveMsgBean.getMsgBody());
                holder.tvChatContent.setTextColor(Color.parseColor(liveMsgBean.getMsgColor()));

                ImageLoader.loadUrlForType(liveMsgBean.getEntity().getAvatar(), holder.ivAudience, ImageType.AVATAR);
            }

        }
        // Set on every bind, red-package rows included, because the click handling reads them from
        // the holder and a recycled holder must point at its current message.
        holder.liveId = liveId;
        holder.liveMsgBean = liveMsgBean;

    }

    public class EventChatHolder extends RecyclerView.ViewHolder {
        private int liveId;
        @BindView(R.id.iv_audience)
        SimpleDraweeView ivAudience;
        @BindView(R.id.tv_audience_name)
        TextView tvAudienceName;
        @BindView(R.id.tv_chat_content)
        TextView tvChatContent;
        @BindView(R.id.iv_red_package)
        ImageView ivRedPackage;
        LiveMsgBean liveMsgBean;
        /**
         * Replaced by a new loading dialog on each status request; the request callbacks dismiss
         * it through this field.
         */
        LoadingDialog progressDialog;

        public EventChatHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.iv_audience, R.id.iv_red_package})
        public void onClick(View view) {
            // Taps that ClickThrottle reports as repeats are ignored entirely.
            if (!ClickThrottle.isRepeatClick()) {
                switch (view.getId()) {
                    case R.id.iv_audience:

                        // Tapping a system-message avatar does nothing. For other rows, a CodeBean
                        // carrying 60000 goes to the default EventBus before the user detail
                        // dialog opens with the sender, live id and anchor id.
                        if (!"系统消息".equalsIgnoreCase(liveMsgBean.getUserName())) {
                            EventBus.getDefault().post(new CodeBean(60000));
                            UserDetailDialog dialog = new UserDetailDialog(view.getContext());
                            dialog.bindUser(liveMsgBean.getEntity(), liveId, anchorId);
                            dialog.show();
                        }
                        break;
                    case R.id.iv_red_package:
                        getRedEnvelopStatus();
                        break;
                }
            }
        }

        public void showRedEnvelope(String sendID, UserEntity userEntity, RedPUserEntity userEntity2) {
            RedEnvelopeDialog dialog = new RedEnvelopeDialog(itemView.getContext());
            dialog.showForRedPacket(sendID, userEntity, userEntity2);
            if (dialog != null) {
                dialog.show();
            }
        }

        /**
         * 获取红包状态
         */
        public void getRedEnvelopStatus() {
            progressDialog = new LoadingDialog(itemView.getContext());
            progressDialog.setMessage("加载中...");
            progressDialog.show();
            // Captured before the request so the callback uses the tapped message even if the
            // holder is rebound to another row in the meantime.
            final LiveMsgBean msgBean = liveMsgBean;
            // The device id and the message's gift id are parsed as integers, so both must be
            // numeric strings; the gift id is later passed on as the package id.
            HttpManager.get(RedEnvelopeApi.getRedEnvelopStatus(Integer.parseInt(AppConfig.deviceId), Integer.parseInt(liveMsgBean.getGiftId())), new HttpManager.Callback() {
                @Override
                public void onSuccess(String data) {
                    LogUtils.error(data);
                    progressDialog.dismiss();
                    SendRedPaBean bean = JsonUtil.fromJson(data, SendRedPaBean.class);
                    // A reply that fails to parse, or parses with no data, ends in a toast: a
                    // generic server-error text when nothing parsed, otherwise the server's own
                    // message.
                    if (bean == null || bean.getData() == null) {
                        ToastUtils.showToast(itemView.getContext(), bean == null ? "服务端错误" : bean.getMsg());
                        return;
                    }
                    UserEntity userEntity = new UserEntity(msgBean.getUserName(), msgBean.getEntity().getAvatar(), msgBean.getUserSex());
                    showRedEnvelope(msgBean.getGiftId(), userEntity, bean.getData());
                }

                @Override
                public void onError(String errMsg) {
                    // Errors only close the loading dialog after the base handling; no envelope
                    // dialog appears.
                    super.onError(errMsg);
                    progressDialog.dismiss();
                }
            });

        }
    }
}

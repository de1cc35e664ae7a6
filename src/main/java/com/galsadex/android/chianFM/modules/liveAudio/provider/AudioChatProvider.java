/*
 * Renders live-room chat messages as rows with an avatar, a name, and either text content or a
 * red-packet icon. onBindViewHolder chooses one of three forms. A message coloured "#FA3674" is a
 * red packet. A message whose user name is the system-message label shows the app logo and the
 * coloured body. Any other message shows the sender's avatar, name and coloured body. Tapping the
 * avatar opens a user detail dialog, and tapping the red packet fetches its status over HTTP and
 * opens a RedEnvelopeDialog. Holders read anchorId from the provider at click time, so setAnchorId
 * also affects rows already on screen.
 */
package com.galsadex.android.chianFM.modules.liveAudio.provider;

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

public class AudioChatProvider extends ItemViewProvider<LiveMsgBean, AudioChatProvider.AudioChatHolder> {

    private int liveId;
    private int anchorId;


    /**
     * With this constructor anchorId stays 0 until setAnchorId is called.
     */
    public AudioChatProvider(int liveId) {
        this.liveId=liveId;
    }
    /**
     * Holders read this field when clicked, so a new value applies to later clicks on every row.
     */
    public void setAnchorId(int anchorId){
        this.anchorId=anchorId;
    }

    public AudioChatProvider(int liveId, int anchorId) {
        this.liveId = liveId;
        this.anchorId = anchorId;
    }

    @NonNull
    @Override
    protected AudioChatHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new AudioChatHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_chat, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull AudioChatHolder holder, @NonNull LiveMsgBean item) {
        // messages in this colour are red packets
        if(item.getMsgColor().equals("#FA3674")){
            // The red-packet row still fills the avatar and name, but it hides the content text
            // and does not set that text or its colour.
            ImageLoader.loadUrlForType(item.getEntity().getAvatar(), holder.ivAudience, ImageType.AVATAR);
            holder.tvAudienceName.setText(item.getUserName());
            holder.tvChatContent.setVisibility(View.GONE);
            holder.ivRedPackage.setVisibility(View.VISIBLE);
        }else{
            // Both visibilities are set in every branch because holders are recycled; a holder
            // last used for a red packet would otherwise keep the icon.
            holder.ivRedPackage.setVisibility(View.GONE);
            holder.tvChatContent.setVisibility(View.VISIBLE);
            // The system label is matched without regard to case; these rows use the bundled logo
            // instead of loading an avatar from a URL.
            if("系统消息".equalsIgnoreCase(item.getUserName())){
                holder.tvAudienceName.setText(item.getUserName());
                holder.tvChatContent.setText(item.getMsgBody());
                ImageLoader.loadResourceAvatar(R.mipmap.logo, holder.ivAudience, ImageType.AVATAR);
                // Color.parseColor throws IllegalArgumentException when the message colour is not
                // a valid colour string.
                holder.tvChatContent.setTextColor(Color.parseColor(item.getMsgColor()));
            }else {
                LogUtils.error(item.toString());
                // An empty user name shows the default label "默认" instead.
                if (item.getUserName().isEmpty()){
                    holder.tvAudienceName.setText("默认");
                }else {
                    holder.tvAudienceName.setText(item.getUserName());
                }
                holder.tvChatContent.setText(item.getMsgBody());
                holder.tvChatContent.setTextColor(Color.parseColor(item.getMsgColor()));
                ImageLoader.loadUrlForType(item.getEntity().getAvatar(), holder.ivAudience, ImageType.AVATAR);
            }
        }
        // These are stored per bind because the click handler and the red-packet request read them
        // later.
        holder.liveId=liveId;
        holder.liveMsgBean=item;
    }

    public class AudioChatHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_audience)
        SimpleDraweeView ivAudience;
        @BindView(R.id.tv_audience_name)
        TextView tvAudienceName;
        @BindView(R.id.tv_chat_content)
        TextView tvChatContent;
        @BindView(R.id.iv_red_package)
        ImageView ivRedPackage;
        private int liveId;
        LiveMsgBean liveMsgBean;
        /**
         * A new dialog is created on each red-packet tap, and both HTTP callbacks dismiss it.
         */
        LoadingDialog progressDialog;

        public AudioChatHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.iv_audience, R.id.iv_red_package})
        public void onClick(View v) {
            // One throttle check guards both clickable views.
            if (!ClickThrottle.isRepeatClick()){
                switch (v.getId()){
                    case R.id.iv_audience:
                        // Avatar taps on system messages are ignored; any other avatar tap posts
                        // CodeBean(60000) on the EventBus before it opens the dialog.
                        if("系统消息".equalsIgnoreCase(liveMsgBean.getUserName())){
                            //不做任何操作
                        }else {
                            EventBus.getDefault().post(new CodeBean(60000));
                            UserDetailDialog detailDialog = new UserDetailDialog(v.getContext());
                            // The dialog gets the sender entity from the message, the holder's
                            // liveId and the provider's anchorId.
                            detailDialog.bindUser(liveMsgBean.getEntity(),liveId,anchorId);
                            detailDialog.show();
                        }
                        break;
                    case R.id.iv_red_package:
                        getRedEnvelopStatus();
                        break;
                }
            }

        }
        /**
         * Builds the dialog from the row's context and passes it the gift id, the sender built by
         * the caller, and the server's red-packet data before showing it.
         */
        public void showRedEnvelope(String giftId,UserEntity userEntity,RedPUserEntity redPUserEntity){
            RedEnvelopeDialog redEnvelopeDialog=new RedEnvelopeDialog(itemView.getContext());
            redEnvelopeDialog.showForRedPacket(giftId,userEntity,redPUserEntity);
            if (redEnvelopeDialog!=null){
                redEnvelopeDialog.show();
            }
        }
        public void getRedEnvelopStatus(){
            // The loading dialog is shown before the request starts.
            progressDialog = new LoadingDialog(itemView.getContext());
            progressDialog.setMessage("加载中...");
            progressDialog.show();
            // The message is captured now because the holder may be rebound to another row before
            // the response arrives; the callback uses msgBean, not liveMsgBean.
            final LiveMsgBean msgBean = liveMsgBean;
            // Both the device id and the gift id go through Integer.parseInt, so each must be a
            // decimal integer string.
            HttpManager.get(RedEnvelopeApi.getRedEnvelopStatus(Integer.parseInt(AppConfig.deviceId),Integer.parseInt(liveMsgBean.getGiftId()))
                    , new HttpManager.Callback() {
                @Override
                public void onSuccess(String string) {
                    LogUtils.error(string);
                    progressDialog.dismiss();
                    SendRedPaBean sendRedPaBean = JsonUtil.fromJson(string, SendRedPaBean.class);
                    // If the reply fails to parse or has no data, a toast appears and the method
                    // stops: the server-error text when parsing failed, otherwise the server's
                    // msg.
                    if (sendRedPaBean == null || sendRedPaBean.getData() == null) {
                        ToastUtils.showToast(itemView.getContext(), sendRedPaBean == null ? "服务端错误" : sendRedPaBean.getMsg());
                        return;
                    }
                    // The envelope shows the sender's name, avatar and sex from the captured
                    // message.
                    UserEntity userEntity=new UserEntity(msgBean.getUserName(),msgBean.getEntity().getAvatar(),msgBean.getUserSex());
                    showRedEnvelope(msgBean.getGiftId(),userEntity,sendRedPaBean.getData());
                }

                @Override
                public void onError(String msg) {
                    // After the base handling, the only extra step on error is closing the loading
                    // dialog.
                    super.onError(msg);
                    progressDialog.dismiss();
                    }

            });
        }

    }


}

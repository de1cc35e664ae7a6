/*
 * Supplies the rows for a list of audience users in a live room. onCreateViewHolder inflates
 * item_rvhead, and onBindViewHolder loads the user's avatar and gives the user and the provider's
 * live id to the holder. Tapping the avatar checks the login state. A logged-out user gets a toast
 * and is sent to LoginActivity. Otherwise, unless ClickThrottle reports a repeat, the tap posts
 * CodeBean(60000) on the default EventBus and opens a UserDetailDialog for that user. The holder
 * is an inner class, so it reads anchorId from the provider at click time, while liveId is copied
 * into the holder on every bind.
 */
package com.galsadex.android.chianFM.modules.liveAudio.provider;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.bean.eventbus.CodeBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.activty.main.LoginActivity;
import com.galsadex.android.chianFM.ui.dialog.user.UserDetailDialog;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.galsadex.android.chianFM.util.publics.ToastUtils;
import com.galsadex.android.chianFM.util.publics.image.ImageLoader;
import com.galsadex.android.chianFM.util.publics.image.ImageType;

import de.greenrobot.event.EventBus;

import me.drakeet.multitype.ItemViewProvider;

public class AudienceProvider extends ItemViewProvider<UserEntity, AudienceProvider.AudienceHolder> {


    /**
     * Copied into each holder on bind.
     */
    private int liveId;
    /**
     * Read directly by holders when they are clicked.
     */
    private int anchorId;


    public AudienceProvider(int liveId, int anchorId) {
        this.liveId = liveId;
        this.anchorId = anchorId;
    }

    @NonNull
    @Override
    protected AudienceHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The inflater argument is not used; a new inflater comes from the parent's context, and
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new AudienceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rvhead, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull AudienceHolder holder, @NonNull UserEntity item) {
        ImageLoader.loadUrlForType(item.getAvatar(), holder.upliveIvHead, ImageType.AVATAR);
        // Holders are recycled, so user and liveId must be refreshed on every bind; the click
        // handler reads these fields later.
        holder.user = item;
        holder.liveId = liveId;
    }

    public class AudienceHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.uplive_iv_head)
        SimpleDraweeView upliveIvHead;


        /**
         * Set by the most recent bind; the avatar click opens this user's details.
         */
        private UserEntity user;

        /**
         * Shadows the provider's liveId and is filled by onBindViewHolder.
         */
        private int liveId;


        public AudienceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        @OnClick(R.id.uplive_iv_head)
        public void onClick(View v) {
            // "0" means no user is logged in
            if (AppConfig.deviceId.equals("0")) {
                ToastUtils.showToast(v.getContext(),"请登录");
                Intent intent=new Intent(v.getContext(),LoginActivity.class);
                v.getContext().startActivity(intent);
            }else {
                // Repeated taps caught by the throttle do nothing, so only one dialog and one
                // event result.
                if (!ClickThrottle.isRepeatClick()) {
                    EventBus.getDefault().post(new CodeBean(60000));
                    UserDetailDialog detailDialog = new UserDetailDialog(v.getContext());
                    // The holder declares no anchorId, so this value comes from the enclosing
                    // provider.
                    detailDialog.bindUser(user, liveId,anchorId);//主播ID
                    detailDialog.show();
                }
            }


        }
    }
}

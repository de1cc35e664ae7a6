/*
 * Shows followed users in a recycler list. The base adapter passes each item to convert, which
 * casts it to UserEntity. bindUser then fills in the name and signature, using fixed placeholder
 * texts when they are missing, along with the avatar and a sex icon.
 */
package com.galsadex.android.chianFM.adapter.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.ui.myview.recycler.BaseRecyclerAdapter;
import com.galsadex.android.chianFM.ui.myview.recycler.CommonViewHolder;
import com.galsadex.android.chianFM.util.publics.SexIconUtil;
import com.galsadex.android.chianFM.util.publics.StringUtils2;
import com.galsadex.android.chianFM.util.publics.image.ImageType;

import java.util.List;

@SuppressLint(value = {"UseSparseArrays", "InflateParams"})
public class UserFollowAdapter extends BaseRecyclerAdapter{

    @Override
    protected void convert(CommonViewHolder holder, Object dataObj, int position) {
        // Every element of the list must be a UserEntity, or this cast throws ClassCastException.
        this.bindUser(holder, (UserEntity) dataObj, position);
    }

    public UserFollowAdapter(Context context, int layoutResId, List data) {
        super(context, layoutResId, data);
    }
    protected void bindUser(CommonViewHolder holder, UserEntity entity, int position) {
        // A null or zero-length username shows the fixed "未设置名字" text instead.
        if (entity.getUsername() != null && entity.getUsername().length() > 0) {
            holder.setText(R.id.follow_tv_name, "" +entity.getUsername());
        } else {
            holder.setText(R.id.follow_tv_name, "未设置名字");
        }
        // The signature is checked with StringUtils2.isEmpty rather than the direct null and
        // length test used for the name, and the fixed text is shown when that check reports it
        // empty.
        if (!StringUtils2.isEmpty(entity.getSignature())) {
            holder.setText(R.id.follow_tv_auto, "" + entity.getSignature());

        } else {
            holder.setText(R.id.follow_tv_auto, "我很懒，所以什么都没写");

        }
        holder.setImageUrl(R.id.follow_iv_por, entity.getAvatar(), ImageType.AVATAR);
        // The view found under follow_iv_sex must be an ImageView, and SexIconUtil chooses its
        // icon from the user's sex value.
        SexIconUtil.setSexIcon(entity.getSex(),(ImageView)holder.getView(R.id.follow_iv_sex));
    }
}

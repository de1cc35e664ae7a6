/*
 * Binds user list rows with name, signature, avatar and sex icon, using fixed placeholder text
 * when the name or signature is missing. Backgrounds alternate by position, #f9f9f9 on odd rows
 * and #ffffff on even ones.
 */
package com.galsadex.android.chianFM.adapter.live;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.ui.myview.recycler.BaseRecyclerAdapter;
import com.galsadex.android.chianFM.ui.myview.recycler.CommonViewHolder;
import com.galsadex.android.chianFM.util.publics.SexIconUtil;
import com.galsadex.android.chianFM.util.publics.StringUtils2;
import com.galsadex.android.chianFM.util.publics.image.ImageType;

import java.util.List;

/**
 * 用户列表
 */
public class UserProfileAdapter extends BaseRecyclerAdapter {
    @Override
    protected void convert(CommonViewHolder viewHolder, Object model, int position) {
        bindProfile(viewHolder, (UserEntity) model, position);
    }


    public UserProfileAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    protected void bindProfile(CommonViewHolder viewHolder, UserEntity entity, int position) {

        // A null or empty name shows the placeholder 未设置名字.
        if (entity.getName() != null && entity.getName().length() > 0) {
            viewHolder.setText(R.id.user_detile_name, "" + entity.getName());
        } else {
            viewHolder.setText(R.id.user_detile_name, "未设置名字");
        }
        if (position % 2 == 1) {
            viewHolder.setBackgroundColor(R.id.user_detile_layout, Color.parseColor("#f9f9f9"));
        } else {
            viewHolder.setBackgroundColor(R.id.user_detile_layout, Color.parseColor("#ffffff"));
        }
        if (!StringUtils2.isEmpty(entity.getSignature())) {
            viewHolder.setText(R.id.user_detile_auto, "" + entity.getSignature());
        } else {
            viewHolder.setText(R.id.user_detile_auto, "我很懒，所以什么都没写");
        }
        // Tags the avatar view with the row position; nothing in this adapter reads it back.
        viewHolder.setTag(R.id.user_detile_pro, position);
        viewHolder.setImageUrl(R.id.user_detile_pro, entity.getAvatar(), ImageType.AVATAR);
        SexIconUtil.setSexIcon(entity.getSex(), (ImageView) viewHolder.getView(R.id.user_detile_sex));
    }
}

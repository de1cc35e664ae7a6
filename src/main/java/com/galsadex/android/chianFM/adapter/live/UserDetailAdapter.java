/*
 * Binds gift-giver rows: avatar, sex icon, name, amount sent and, in mode 0, a medal for the top
 * three. Rows alternate background colour, #f9f9f9 on odd positions and #ffffff on even ones.
 */
package com.galsadex.android.chianFM.adapter.live;

import android.widget.ImageView;

import com.galsadex.android.chianFM.util.publics.SexIconUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.ui.myview.recycler.BaseRecyclerAdapter;
import com.galsadex.android.chianFM.ui.myview.recycler.CommonViewHolder;
import com.galsadex.android.chianFM.util.publics.image.ImageType;

import java.util.List;

/**
 * 送礼用户列表
 */
@SuppressLint({"UseSparseArrays", "InflateParams"})
public class UserDetailAdapter extends BaseRecyclerAdapter {
    // Left at 0 by the three-argument constructor, which turns medals on; any other value hides
    // them.
    private int mode;

    @Override
    protected void convert(CommonViewHolder viewHolder, Object model, int position) {
        bindDetail(viewHolder, (UserEntity) model, position);
    }


    public UserDetailAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    public UserDetailAdapter(Context context, int layoutId, List<UserEntity> userEntity, int mode) {
        this(context, layoutId, userEntity);
        this.mode = mode;
    }

    protected void bindDetail(CommonViewHolder viewHolder, UserEntity entity, int position) {
        viewHolder.setImageUrl(R.id.user_detile_pro, entity.getAvatar(), ImageType.AVATAR);
        SexIconUtil.setSexIcon(entity.getSex(), (ImageView) viewHolder.getView(R.id.user_detile_sex));
        if (position % 2 == 1) {
            viewHolder.setBackgroundColor(R.id.user_detile_layout, Color.parseColor("#f9f9f9"));
        } else {
            viewHolder.setBackgroundColor(R.id.user_detile_layout, Color.parseColor("#ffffff"));
        }
        if (entity.getName().equals("")) {
            viewHolder.setText(R.id.user_detile_name, entity.getName());
        } else {
            viewHolder.setText(R.id.user_detile_name, entity.getName());
        }
        // A total of 0 falls back to the price: total 0 and price 5 shows 送出5中国结.
        if (entity.getTotal() == 0) {
            viewHolder.setText(R.id.user_detile_auto, "送出" + entity.getPrice() + "中国结");
        } else {
            viewHolder.setText(R.id.user_detile_auto, "送出" + entity.getTotal() + "中国结");
        }

        if (mode == 0) {
            // Hidden first so that a recycled row that showed a medal does not keep it at a
            // position without one.
            viewHolder.setVisible(R.id.give_iv_medal, false);
            // Medals are offset by one: position 1 gives case 0 and the first medal, positions 2
            // and 3 get second and third, and position 0 and positions from 4 on stay hidden.
            switch (position - 1) {
                case 0:
                    viewHolder.setVisible(R.id.give_iv_medal, true);
                    viewHolder.setFrescoResource(R.id.give_iv_medal, R.mipmap.contribution_first);
                    break;
                case 1:
                    viewHolder.setVisible(R.id.give_iv_medal, true);
                    viewHolder.setFrescoResource(R.id.give_iv_medal, R.mipmap.contribution_seconde);
                    break;
                case 2:
                    viewHolder.setVisible(R.id.give_iv_medal, true);
                    viewHolder.setFrescoResource(R.id.give_iv_medal, R.mipmap.contribution_third);
                    break;
            }
        }
        else{
            viewHolder.setVisible(R.id.give_iv_medal,false);
        }
    }
}

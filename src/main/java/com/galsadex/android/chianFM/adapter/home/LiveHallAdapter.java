/*
 * Fills live-room cards in a RecyclerView: convert passes each entity to bindLiveItem, which
 * writes the nickname, city, audience count, title and gender icon, and loads two images from the
 * same avatar URL. The square cover side is fixed once in the constructor from the screen width.
 * The mode is stored per adapter and checked when the cover is loaded.
 */
package com.galsadex.android.chianFM.adapter.home;

import android.content.Context;
import android.widget.ImageView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.Live.NewestLiveListEntity;
import com.galsadex.android.chianFM.ui.myview.recycler.BaseRecyclerAdapter;
import com.galsadex.android.chianFM.ui.myview.recycler.CommonViewHolder;
import com.galsadex.android.chianFM.util.publics.ScreenUtil;
import com.galsadex.android.chianFM.util.publics.SexIconUtil;
import com.galsadex.android.chianFM.util.publics.image.ImageType;

import java.util.List;

public class LiveHallAdapter extends BaseRecyclerAdapter<NewestLiveListEntity> {
    private int mode;

    private int imageSize;


    @Override
    protected void convert(CommonViewHolder holder, NewestLiveListEntity item, int position) {
        bindLiveItem(holder, item, position);
    }

    public LiveHallAdapter(Context context, int layoutResId, List<NewestLiveListEntity> data, int mode) {
        super(context, layoutResId, data);
        this.mode = mode;
        // The cover spans the screen width minus a 20 dp margin, and that value is used for both
        // width and height, so the cover is square.
        imageSize = ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, 20);

    }

    //填充ViewHolder数据
    protected void bindLiveItem(CommonViewHolder holder, NewestLiveListEntity bean, int position) {
        //用户昵称
        if (bean.getNick() != null && bean.getNick().length() > 0) {
            // A trailing space follows the nickname. A null or empty nickname still writes a
            // single space, so a reused holder never keeps the previous row's name.
            holder.setText(R.id.hall_item_tv_name, bean.getNick() + " ");
        } else {
            holder.setText(R.id.hall_item_tv_name, " ");
        }
        //直播城市
        if (bean.getLocation() == null) {
            // Only a null location gets the fixed placeholder place name; an empty string is shown
            // as it is.
            holder.setText(R.id.hall_item_tv_ip, "火星");
        } else {
            holder.setText(R.id.hall_item_tv_ip, bean.getLocation());
        }

        //观看人数
        holder.setText(R.id.hall_item_tv_numb, bean.getAudienceTotalNum() + "人正在看");
        //直播封面
        holder.setLayoutSize(R.id.hall_itme_iv_main, imageSize, imageSize);

        if (mode == 0) {
            holder.setImageUrl(R.id.hall_itme_iv_main, bean.getAvatar(), ImageType.MEDIA_GRID_ITEM);
        } else {
            holder.setImageUrl(R.id.hall_itme_iv_main, bean.getAvatar(), ImageType.MEDIA_GRID_ITEM);
        }
        //标题
        holder.setText(R.id.hall_item_tv_title, bean.getName());
        //性别图标
        ImageView ivSex = (ImageView) holder.getView(R.id.hall_itme_iv_sex);
        SexIconUtil.setSexIcon(bean.getGender(), ivSex);
        //用户头像
        holder.setImageUrl(R.id.hall_item_iv_por, bean.getAvatar(), ImageType.AVATAR);


    }

}

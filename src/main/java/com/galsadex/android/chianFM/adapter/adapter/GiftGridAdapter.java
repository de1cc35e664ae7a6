/*
 * Feeds a grid of gift cells, optionally showing one page of a longer gift list. The paged
 * constructor copies the gifts from the page's first index onward, and getCount limits how many of
 * those the grid asks for, so getView and bind only touch the first positions of the copied list.
 * Each cell's views are found once, kept in a GiftViewHolder stored as the view's tag, and
 * refilled from the gift on every getView call.
 */
package com.galsadex.android.chianFM.adapter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.gift.GiftInfoBean;
import com.galsadex.android.chianFM.util.publics.image.ImageLoader;
import com.galsadex.android.chianFM.util.publics.image.ImageType;

import java.util.ArrayList;
import java.util.List;

public class GiftGridAdapter extends BaseAdapter {

    private Context context;
    private List<GiftInfoBean> gifts;
    private int totalCount;
    private int pageSize;

    public GiftGridAdapter(Context context, List<?> gifts) {
        this.context = context;
        // The list is used as given through an unchecked cast; pageSize stays 0, so getCount
        // reports the whole list.
        this.gifts = (List<GiftInfoBean>) gifts;
    }

    public GiftGridAdapter(Context context, List<?> gifts, int pageIndex, int pageSize) {
        this.context = context;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        // Copies from the page start to the end of the source list, and totalCount keeps the full
        // size for getCount. Example: 20 gifts, pageSize 8, pageIndex 1 copies gifts 8 to 19, and
        // getCount reports 8, so gifts 8 to 15 are shown.
        this.gifts = new ArrayList<GiftInfoBean>();
        this.totalCount = gifts.size();
        for (int index = pageIndex * pageSize; index < gifts.size(); index++) {
            this.gifts.add((GiftInfoBean) gifts.get(index));
        }
    }

    private int pageIndex;

    @Override
    public int getCount() {
        // The last page shows the remainder and earlier pages show a full pageSize. Example:
        // totalCount 10, pageSize 8 gives 8 rows on page 0 and 10 - 8 = 2 on page 1. Without a
        // page size every gift is shown.
        if (pageSize == 0) return gifts.size();
        // When totalCount is an exact multiple of pageSize, the page numbered totalCount /
        // pageSize gets 0 rows: 16 gifts with pageSize 8 give 0 on page 2.
        if (pageIndex == totalCount / pageSize) {
            return totalCount - pageSize * pageIndex;
        } else return pageSize;
    }

    @Override
    public Object getItem(int position) {
        return gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GiftViewHolder holder;
        if (convertView == null) {
            holder = new GiftViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.channel_gridview_item, null);
            holder.icon = (SimpleDraweeView) convertView.findViewById(R.id.iv_gv_item_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_gv_item_name);
            holder.lianImage = (ImageView) convertView.findViewById(R.id.image_lian);
            holder.priceView = (TextView) convertView.findViewById(R.id.gift_money);
            convertView.setTag(holder);
        } else {
            holder = (GiftViewHolder) convertView.getTag();
        }
        // Rebinds on every call, because a recycled view still holds the previous gift's content.
        holder.bind(position, null);
        return convertView;
    }

    class GiftViewHolder {
        SimpleDraweeView icon;
        TextView nameView;
        TextView priceView;
        ImageView lianImage;

        protected void bind(int position, Object hold) {
            GiftInfoBean gift = gifts.get(position);

            // A checked gift shows the selected mark whatever its type; otherwise type 1 hides the
            // mark but keeps its space (INVISIBLE), and other types show the lian image.
            if (gift.isIsCheck()) {
                lianImage.setVisibility(View.VISIBLE);
                lianImage.setImageResource(R.drawable.gift_item_selected);
            } else {
                if (gift.getType() == 1) {
                    lianImage.setVisibility(View.INVISIBLE);
                } else {
                    lianImage.setVisibility(View.VISIBLE);
                    lianImage.setImageResource(R.drawable.gift_lian);
                }
            }

            priceView.setText(" " + gift.getPrice());
            ImageLoader.loadUrlForType(gift.getIcon(), icon, ImageType.GIFT);
            nameView.setText(gift.getName());
        }
    }
}

/*
 * Feeds a GridView with the video subcategory beans of one category, drawing each as a named cell
 * whose background and text color follow the bean's isSelected flag. LiveCategoryActivity's item
 * click listener flips that flag and calls notifyDataSetChanged, and getView then reads the flag
 * again; the adapter only displays selection and never changes it. Apart from the bean type it
 * matches LiveCategoryGridViewAdapter.
 */
package com.galsadex.android.chianFM.modules.personalCenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.vedio.VedioLiveCategoryResult;
import com.galsadex.android.chianFM.modules.widget.CheckableLayout;
import com.galsadex.android.chianFM.util.DeviceUtils;

import java.util.List;

public class LiveVedioCategoryGridViewAdapter extends BaseAdapter {
    Activity mActivity;
    /**
     * Held by reference, so selection changes the activity makes on these beans appear on the next
     * redraw.
     */
    private List<VedioLiveCategoryResult.DataBean.ContentBean.VideoChildrenCategoryListBean> mList;

    public LiveVedioCategoryGridViewAdapter(Activity activity, List<VedioLiveCategoryResult.DataBean.ContentBean.VideoChildrenCategoryListBean> list) {
        mList = list;
        mActivity = activity;
    }

    @Override
    public int getCount() {
        // A null list reports zero cells, so getItem and getView are not asked for any position.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public VedioLiveCategoryResult.DataBean.ContentBean.VideoChildrenCategoryListBean getItem(int position) {
        // Returns the live bean that the click listener toggles.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions.
        return position;
    }

    @SuppressLint({"ViewHolder", "InflateParams"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A new cell is inflated and its Holder stored as the tag; a recycled cell reuses the
        // stored Holder without new lookups.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.item_all_category_child, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        VedioLiveCategoryResult.DataBean.ContentBean.VideoChildrenCategoryListBean item = mList.get(position);
        holder.name.setText(item.getName());
        // Either branch ends with the red solid background for a selected bean and the
        // gray-bordered one otherwise.
        if (DeviceUtils.isPostLollipop()) {
            Drawable drawable = null;
            if (item.isSelected()) {
                drawable = mActivity.getResources().getDrawable(R.drawable.rectangle_solid_red);
            } else {
                drawable = mActivity.getResources().getDrawable(R.drawable.rectangle_hollow_gray_border);
            }
            holder.checkLayout.setBackground(drawable);
        } else {
            holder.checkLayout.setBackgroundResource(item.isSelected() ? R.drawable.rectangle_solid_red : R.drawable.rectangle_hollow_gray_border);
        }
        // Text color is title_bg for a selected bean and title_text_check otherwise.
        holder.name.setTextColor(!item.isSelected() ? mActivity.getResources().getColor(R.color.title_text_check) : mActivity.getResources().getColor(R.color.title_bg));
        return convertView;
    }

    /**
     * Keeps one cell's name text and check layout so recycled cells skip findViewById.
     */
    private class Holder {
        public TextView name;
        public CheckableLayout checkLayout;

        public Holder(View convertView) {
            name = (TextView) convertView.findViewById(R.id.name);
            checkLayout = (CheckableLayout) convertView.findViewById(R.id.check_layout);
        }
    }
}

/*
 * Backs a list of recharge options. It holds RechargeEntity items and inflates item_list_account
 * rows, reusing recycled rows through a holder filled by xUtils. Each row shows the coin amount
 * and the price. setItems replaces the contents, addItems appends, and both refresh the view.
 */
package com.galsadex.android.chianFM.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.pay.RechargeEntity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class RechargeAdapter extends BaseAdapter{
    private List<RechargeEntity> items;
    private Context context;
    private LayoutInflater inflater;

    public RechargeAdapter(Context context){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        items = new ArrayList<RechargeEntity>();
    }
    @Override
    public int getCount() {
        // A list size is never negative, so this always equals items.size().
        return items.size() > 0 ? items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns null only when the list is empty; an index outside a non-empty list makes get
        // throw.
        return items.size() > 0 ? items.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        RechargeViewHolder holder;
        if(view == null){
            // Inflating with a null parent means the row root's own layout parameters are not
            // applied.
            view = LayoutInflater.from(context).
                    inflate(R.layout.item_list_account, null);
            holder = new RechargeViewHolder();
            // Fills the holder's @ViewInject fields from the row's view ids; this must run before
            // the holder is read below.
            ViewUtils.inject(holder,view);
            view.setTag(holder);
        }else{
           holder = (RechargeViewHolder)view.getTag();
        }
        RechargeEntity item = items.get(i);
        holder.accountOne.setText("   " + item.getChineseCoin());
        // For example, a price of 30 shows as "30元".
        holder.buttonOne.setText(item.getPrice() + "元");
        return view;
    }

    /**
     * A null or empty argument just clears the list.
     */
    public void setItems(List<RechargeEntity> item){
        items.clear();
        if(item != null && item.size() > 0){
            items.addAll(item);
        }
        notifyDataSetChanged();
    }
    public void addItems(List<RechargeEntity> newitem){
        // A null argument makes addAll throw NullPointerException.
        items.addAll(newitem);
        notifyDataSetChanged();
    }

    class RechargeViewHolder{

        @ViewInject(R.id.account_one)
        TextView accountOne;

        @ViewInject(R.id.bt_one)
        TextView buttonOne;
    }
}

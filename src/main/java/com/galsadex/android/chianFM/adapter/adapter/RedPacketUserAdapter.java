/*
 * Lists the users of a red packet with name, money amount, sex icon and avatar. Row views are
 * inflated once, their child views are injected into a UserViewHolder by xUtils from the
 * @ViewInject ids, and the holder rides on the row's tag so recycled rows skip the lookup.
 */
package com.galsadex.android.chianFM.adapter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.RedP.RedPUserEntity;
import com.galsadex.android.chianFM.util.publics.SexIconUtil;
import com.galsadex.android.chianFM.util.publics.image.ImageLoader;
import com.galsadex.android.chianFM.util.publics.image.ImageType;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class RedPacketUserAdapter extends BaseAdapter {

    Context context;
    List<RedPUserEntity> users;

    public RedPacketUserAdapter(Context context, List<RedPUserEntity> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_redp_list_users, null);
            holder=new UserViewHolder();
            // Fills the holder's @ViewInject fields with the child views of convertView that carry
            // the matching ids.
            ViewUtils.inject(holder,convertView);
            convertView.setTag(holder);
        } else {
            holder = (UserViewHolder) convertView.getTag();
        }
        RedPUserEntity entity=users.get(position);
        // Concatenating with an empty string turns each value into text for setText.
        holder.nameView.setText(""+entity.getName());
        holder.moneyView.setText(""+entity.getMoney());
        // The sex drawable is attached to the name text view itself rather than to a separate
        // image view.
        SexIconUtil.setSexDrawable(context,holder.nameView,entity.getSex());
        ImageLoader.loadUrlForType(entity.getAvatar(),holder.avatar,ImageType.AVATAR);
        return convertView;
    }

    static class UserViewHolder {
        @ViewInject(R.id.user_head)
        SimpleDraweeView avatar;
        @ViewInject(R.id.list_name)
        TextView nameView;
        @ViewInject(R.id.list_money_num)
        TextView moneyView;
    }
}

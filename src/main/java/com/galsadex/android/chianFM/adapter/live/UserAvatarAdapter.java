/*
 * Shows user avatars in a RecyclerView and reports taps by position. Each bound item view carries
 * its position as a tag under R.id.about_appcode and shares the adapter as its click listener, so
 * onClick reads the tag back and passes it on. setUsers replaces the contents of the existing list
 * in place and redraws.
 */
package com.galsadex.android.chianFM.adapter.live;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.galsadex.android.chianFM.util.publics.image.ImageLoader;
import com.galsadex.android.chianFM.util.publics.image.ImageType;

import java.util.List;

/**
 * 用户头像列表
 */
public class UserAvatarAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private List<UserEntity> users;
    /**
     * Stays null until a non-null listener is set; taps are ignored until then.
     */
    private OnItemClickListener listener = null;
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((AvatarViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    public UserAvatarAdapter(Context context, List<UserEntity> users) {
        this.users = users;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public AvatarViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rvhead, parent, false);
        return new AvatarViewHolder(view);
    }

    public void bindHolder(AvatarViewHolder holder, int position) {
        // The position tag is rewritten on each bind because recycled item views move between
        // positions.
        holder.itemView.setTag(R.id.about_appcode, position);
        holder.itemView.setOnClickListener(this);
        holder.loadAvatar(users.get(position).getAvatar());
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        if (itemClickListener != null) {
            // A null argument is ignored, so an existing listener cannot be cleared this way.
            this.listener = itemClickListener;
        }
    }

    @Override
    public void onClick(View v) {
        if (!ClickThrottle.isDoubleClick()) {
            if (listener != null) {
                // Unboxes the Integer stored by bindHolder.
                int item = (int) v.getTag(R.id.about_appcode);
                listener.onItemClick(v, item);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public class AvatarViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView avatarView;

        public AvatarViewHolder(View itemView) {
            super(itemView);
            avatarView = (SimpleDraweeView) itemView.findViewById(R.id.uplive_iv_head);
        }

        public void loadAvatar(String path) {
            ImageLoader.loadUrlForType(path, avatarView, ImageType.AVATAR);
        }
    }

    public void setUsers(List<UserEntity> users) {
        // Copies into the list object given to the constructor, so the caller's original list
        // changes too; nothing happens if either list is null.
        if (this.users != null && users != null) {
            this.users.clear();
            this.users.addAll(users);
            this.notifyDataSetChanged();
        }
    }
}

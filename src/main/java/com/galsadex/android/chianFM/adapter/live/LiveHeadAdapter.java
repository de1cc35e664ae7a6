/*
 * Builds each item in code as a SimpleDraweeView, 36 dp square with 3 dp side margins. It loads
 * the user's avatar through ImageLoader as ImageType.AVATAR and passes taps to the listener from
 * setOnItemClickListener. The user list is kept by reference, so callers change it and notify the
 * adapter themselves.
 */
package com.galsadex.android.chianFM.adapter.live;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.util.publics.ScreenUtil;
import com.galsadex.android.chianFM.util.publics.image.ImageLoader;
import com.galsadex.android.chianFM.util.publics.image.ImageType;

import java.util.List;

/** Row of the audience's round avatars in a live room. */
public class LiveHeadAdapter extends RecyclerView.Adapter<LiveHeadAdapter.HeadHolder> {

    /**
     * Receives the tapped view and that item's adapter position at the moment of the tap.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private final List<UserEntity> users;
    /**
     * May be null and may be set at any time. Each tap reads it afresh, so a listener set after
     * binding still gets clicks.
     */
    private OnItemClickListener listener;

    public LiveHeadAdapter(Context context, List<UserEntity> users) {
        this.context = context;
        this.users = users;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public HeadHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SimpleDraweeView avatar = new SimpleDraweeView(context);
        int size = ScreenUtil.dpToPx(context, 36);
        int margin = ScreenUtil.dpToPx(context, 3);
        // With 3 dp on each side, two neighbouring avatars sit 3 + 3 = 6 dp apart.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(size, size);
        lp.setMargins(margin, 0, margin, 0);
        avatar.setLayoutParams(lp);
        return new HeadHolder(avatar);
    }

    @Override
    public void onBindViewHolder(final HeadHolder holder, int position) {
        UserEntity user = users.get(position);
        // A null entry passes a null URL instead of calling getAvatar on null.
        ImageLoader.loadUrlForType(user == null ? null : user.getAvatar(), holder.avatar, ImageType.AVATAR);
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reads the position at click time rather than the bound position, so it stays
                    // right after items move. It can be RecyclerView.NO_POSITION (-1) while the
                    // item is being removed.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * Holds the avatar view so that binding needs no view lookup.
     */
    static class HeadHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView avatar;

        HeadHolder(SimpleDraweeView avatar) {
            super(avatar);
            this.avatar = avatar;
        }
    }
}

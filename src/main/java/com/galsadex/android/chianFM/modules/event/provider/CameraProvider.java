/*
 * Binds camera entries into list rows and tracks one selected row by adapter position. Each row
 * loads its cover and name. Its name, status icon, selection marker and selected background show
 * only when its position equals selectedPosition, and are hidden otherwise. Tapping the cover of a
 * row that is not already selected stores the new position and reports it to the change-camera
 * listener.
 */
package com.galsadex.android.chianFM.modules.event.provider;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.liveVideo.LiveEventData;
import com.galsadex.android.chianFM.modules.event.IChangeCameraListener;
import com.galsadex.android.chianFM.util.publics.image.ImageLoader;

import me.drakeet.multitype.ItemViewProvider;

public class CameraProvider extends ItemViewProvider<LiveEventData.CameraDataListBean, CameraProvider.CameraHolder> {

    /**
     * Shared by all rows; starting at 0 means the first camera looks selected before any tap.
     */
    private int selectedPosition = 0;
    private IChangeCameraListener listener;

    public CameraProvider(IChangeCameraListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected CameraHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated with no parent, so layout parameters declared on the row's root element are
        // dropped.
        return new CameraHolder(View.inflate(parent.getContext(), R.layout.recycler_item_camera, null));
    }

    @Override
    protected void onBindViewHolder(@NonNull CameraHolder holder, @NonNull LiveEventData.CameraDataListBean item) {
        ImageLoader.loadWithListener(item.getDynamicThumb(), item.getThumb(), holder.ivCameraCover);
        holder.tvCameraName.setText(item.getCameraName());
        // Rows are recycled, so both branches set every marker explicitly and no stale selection
        // look survives a rebind.
        if (selectedPosition == holder.getAdapterPosition()) {
            holder.tvCameraName.setVisibility(View.VISIBLE);
            holder.ivCameraStatus.setVisibility(View.VISIBLE);
            holder.viewCameraSelectedStatus.setVisibility(View.VISIBLE);
            holder.ivSelectedBg.setVisibility(View.VISIBLE);
        } else {
            holder.tvCameraName.setVisibility(View.GONE);
            holder.ivCameraStatus.setVisibility(View.GONE);
            holder.viewCameraSelectedStatus.setVisibility(View.GONE);
            holder.ivSelectedBg.setVisibility(View.GONE);
        }
    }


    public class CameraHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_camera_cover)
        SimpleDraweeView ivCameraCover;
        @BindView(R.id.iv_camera_status)
        ImageView ivCameraStatus;
        @BindView(R.id.tv_camera_name)
        TextView tvCameraName;
        @BindView(R.id.view_camera_selected_status)
        View viewCameraSelectedStatus;
        @BindView(R.id.iv_selected_bg)
        View ivSelectedBg;

        public CameraHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.iv_camera_cover)
        public void onClick() {
            // Re-tapping the current selection does nothing, so the listener hears only real
            // changes.
            if (selectedPosition != getAdapterPosition()) {
                setSelectedPosition(getAdapterPosition());
            }
        }
    }

    /**
     * Stores the position and notifies the listener but rebinds no rows itself; rows change their
     * look only when the list binds them again.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        listener.changeCamera(selectedPosition);
    }
}

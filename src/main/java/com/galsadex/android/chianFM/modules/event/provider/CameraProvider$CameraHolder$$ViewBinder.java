/*
 * Wires a camera row's views to its holder. bind looks up each required view in the source, casts
 * it into the holder's field, and gives the cover image a debounced click handler that calls the
 * holder's onClick. The returned unbinder keeps the cover view so that unbind can later detach
 * that handler and null every bound field. unbind may run only once per bind.
 */
package com.galsadex.android.chianFM.modules.event.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.R;

public class CameraProvider$CameraHolder$$ViewBinder<T extends CameraProvider.CameraHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description when the layout lacks the id, so a missing
    // view surfaces at bind time.
    view = finder.findRequiredView(source, R.id.iv_camera_cover, "field 'ivCameraCover' and method 'onClick'");
    target.ivCameraCover = finder.castView(view, R.id.iv_camera_cover, "field 'ivCameraCover'");
    unbinder.ivCameraCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.ivCameraStatus = finder.castView(finder.findRequiredView(source, R.id.iv_camera_status, "field 'ivCameraStatus'"), R.id.iv_camera_status, "field 'ivCameraStatus'");
    target.tvCameraName = finder.castView(finder.findRequiredView(source, R.id.tv_camera_name, "field 'tvCameraName'"), R.id.tv_camera_name, "field 'tvCameraName'");
    target.viewCameraSelectedStatus = finder.findRequiredView(source, R.id.view_camera_selected_status, "field 'viewCameraSelectedStatus'");
    target.ivSelectedBg = finder.findRequiredView(source, R.id.iv_selected_bg, "field 'ivSelectedBg'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CameraProvider.CameraHolder> implements Unbinder {
    private T target;

    View ivCameraCoverView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Uses the view saved at bind time, since the holder's own field is nulled on the next line.
      ivCameraCoverView.setOnClickListener(null);
      target.ivCameraCover = null;
      target.ivCameraStatus = null;
      target.tvCameraName = null;
      target.viewCameraSelectedStatus = null;
      target.ivSelectedBg = null;
    }
  }
}

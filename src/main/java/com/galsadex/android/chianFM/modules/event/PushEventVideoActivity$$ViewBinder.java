/*
 * Binds the four view fields of PushEventVideoActivity to views found by resource id through the
 * ButterKnife Finder, and returns an unbinder that later sets the same fields to null. bind must
 * run before the activity reads these fields. The returned InnerUnbinder keeps the target until
 * unbind clears it, and any further unbind call throws.
 */
package com.galsadex.android.chianFM.modules.event;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.ui.myview.live.CameraPreviewFrameView;
import com.galsadex.android.chianFM.ui.myview.live.FocusIndicatorRotateLayout;
import com.qiniu.pili.droid.streaming.widget.AspectFrameLayout;

public class PushEventVideoActivity$$ViewBinder<T extends PushEventVideoActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with the quoted field description when the id is missing from the
    // layout, so a missing view shows up at bind time and not as a null field later.
    view = finder.findRequiredView(source, R.id.cameraPreview_surfaceView, "field 'cameraPreviewSurfaceView'");
    target.cameraPreviewSurfaceView = finder.castView(view, R.id.cameraPreview_surfaceView, "field 'cameraPreviewSurfaceView'");
    view = finder.findRequiredView(source, R.id.focus_indicator, "field 'focusIndicator'");
    // focusIndicator is declared as a plain View, so the found view is assigned without a cast.
    target.focusIndicator = view;
    view = finder.findRequiredView(source, R.id.focus_indicator_rotate_layout, "field 'focusIndicatorRotateLayout'");
    target.focusIndicatorRotateLayout = finder.castView(view, R.id.focus_indicator_rotate_layout, "field 'focusIndicatorRotateLayout'");
    view = finder.findRequiredView(source, R.id.cameraPreview_afl, "field 'cameraPreviewAfl'");
    target.cameraPreviewAfl = finder.castView(view, R.id.cameraPreview_afl, "field 'cameraPreviewAfl'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PushEventVideoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, which is how a repeated call is detected and
      // rejected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Sets to null each field that bind assigned, so the activity no longer holds its views;
     * subclasses can override this to clear more.
     */
    protected void unbind(T target) {
      target.cameraPreviewSurfaceView = null;
      target.focusIndicator = null;
      target.focusIndicatorRotateLayout = null;
      target.cameraPreviewAfl = null;
    }
  }
}

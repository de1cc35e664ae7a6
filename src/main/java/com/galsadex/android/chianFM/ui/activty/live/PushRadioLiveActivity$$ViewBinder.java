/*
 * Binds four views from the streaming page's layout into PushRadioLiveActivity fields and later
 * clears them. bind looks up each required view by id in source, casts it to the field's type
 * where needed, assigns it, and returns a ViewUnbinder holding the target. Calling unbind on that
 * object nulls the same four fields and drops its own target reference, so a second call fails.
 */
package com.galsadex.android.chianFM.ui.activty.live;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.ui.myview.live.CameraPreviewFrameView;
import com.galsadex.android.chianFM.ui.myview.live.FocusIndicatorRotateLayout;
import com.qiniu.pili.droid.streaming.widget.AspectFrameLayout;

public class PushRadioLiveActivity$$ViewBinder<T extends PushRadioLiveActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }
    public Unbinder bindViews(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup so it can be returned once all four fields are
        // set; a subclass can supply its own through createUnbinder.
        ViewUnbinder<T> unbinder = createUnbinder(target);
        target.cameraPreviewSurfaceView = (CameraPreviewFrameView) (finder.castView((View) finder.findRequiredView(source, R.id.cameraPreview_surfaceView, "field 'cameraPreviewSurfaceView'"), R.id.cameraPreview_surfaceView, "field 'cameraPreviewSurfaceView'"));

        // The field is declared as a plain View, so the found view is assigned directly without
        // the castView step used for the other three.
        target.focusIndicator = (View) (finder.findRequiredView(source, R.id.focus_indicator, "field 'focusIndicator'"));

        target.focusIndicatorRotateLayout = (FocusIndicatorRotateLayout) (finder.castView((View) finder.findRequiredView(source, R.id.focus_indicator_rotate_layout, "field 'focusIndicatorRotateLayout'"), R.id.focus_indicator_rotate_layout, "field 'focusIndicatorRotateLayout'"));

        target.cameraPreviewAfl = (AspectFrameLayout) (finder.castView((View) finder.findRequiredView(source, R.id.cameraPreview_afl, "field 'cameraPreviewAfl'"), R.id.cameraPreview_afl, "field 'cameraPreviewAfl'"));

        return unbinder;
    }

    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<>(target);
    }

    protected static class ViewUnbinder<T extends PushRadioLiveActivity> implements Unbinder {
        private T target;

        protected ViewUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // A null target means unbind already ran, so a second call throws rather than silently
            // doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);
            this.target = null;
        }

        /**
         * Nulls exactly the fields that bindViews assigned.
         */
        protected void unbindViews(T target) {
            target.cameraPreviewSurfaceView = null;

            target.focusIndicator = null;

            target.focusIndicatorRotateLayout = null;

            target.cameraPreviewAfl = null;

        }
    }
}

/*
 * Binds a LiveVideoActivity's list and refresh views from the source by id, and routes clicks on
 * the right-hand button to the activity's onClick through a debouncing listener. The returned
 * unbinder keeps the button and the target. Its unbind nulls the two view fields, detaches the
 * listener and then forgets the target, so a second call throws IllegalStateException.
 */
package com.galsadex.android.chianFM.modules.liveVideo;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galsadex.android.chianFM.R;

public class LiveVideoActivity$$ViewBinder<T extends LiveVideoActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.rvLiveVideoDetails = finder.castView((View) finder.findRequiredView(source, R.id.rv_live_video_details, "field 'rvLiveVideoDetails'"), R.id.rv_live_video_details, "field 'rvLiveVideoDetails'");
        target.swipeRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
        // The button is stored on the unbinder rather than the target because the activity has no
        // field for it, and unbind needs it to remove the click listener.
        unbinder.btnRight = (View) finder.findRequiredView(source, R.id.btn_right, "method 'onClick'");
        unbinder.btnRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends LiveVideoActivity> implements Unbinder {
        View btnRight;
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Clearing the target is what makes a repeated unbind fail at the null check above.
            target = null;
        }

        protected void unbind(T target) {
            target.rvLiveVideoDetails = null;
            target.swipeRefreshLayout = null;

            btnRight.setOnClickListener(null);
        }
    }
}

/*
 * Connects the single RecyclerView field of LiveVideoLiveProvider.HotLiveAudioHolder to the view
 * with id rv_view, and clears it later. bind looks the view up with findRequiredView, casts it,
 * and returns an unbinder. That unbinder's unbind clears the field once and throws
 * IllegalStateException if it is called again.
 */
package com.galsadex.android.chianFM.modules.liveVideo.provider;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galsadex.android.chianFM.R;

public class LiveVideoLiveProvider$HotLiveAudioHolder$$ViewBinder<T extends LiveVideoLiveProvider.HotLiveAudioHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.rvView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_view, "field 'rvView'"), R.id.rv_view, "field 'rvView'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends LiveVideoLiveProvider.HotLiveAudioHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        /**
         * An overridable step that nulls the field. The final unbind wraps it, so the once-only
         * check runs before any field is cleared.
         */
        protected void unbind(T target) {
            target.rvView = null;
        }
    }
}

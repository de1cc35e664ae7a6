/*
 * Connects the three view fields of LiveVideoHotProvider.HotLiveAudioHolder to views in its
 * layout, and clears them again later. bind looks up each id with findRequiredView, casting where
 * the field type is narrower than View, and returns an unbinder that holds the target. That
 * unbinder can run only once, after which all three fields are null.
 */
package com.galsadex.android.chianFM.modules.liveVideo.provider;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galsadex.android.chianFM.R;

public class LiveVideoHotProvider$HotLiveAudioHolder$$ViewBinder<T extends LiveVideoHotProvider.HotLiveAudioHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView receives a field description, which is used in the error it reports if
        // the id is missing from the layout.
        target.layout = (View) finder.findRequiredView(source, R.id.layout_1, "field 'layout'");
        target.ivCategoryIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_category_icon, "field 'ivCategoryIcon'"), R.id.iv_category_icon, "field 'ivCategoryIcon'");
        target.gridView = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.grid_view, "field 'gridView'"), R.id.grid_view, "field 'gridView'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends LiveVideoHotProvider.HotLiveAudioHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call throws instead of acting on a cleared target, because target is
            // set to null after the first call.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        protected void unbind(T target) {
            target.layout = null;
            target.ivCategoryIcon = null;
            target.gridView = null;
        }
    }
}

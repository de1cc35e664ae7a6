/*
 * Binds the four required views of a LiveVideoClassifyActivity, namely the tab list, the live
 * list, the refresh layout and the title bar, from the source by id and returns an unbinder for
 * them. No listeners are attached, so unbind only nulls the four fields. It then drops the target,
 * and any later unbind call throws IllegalStateException.
 */
package com.galsadex.android.chianFM.modules.liveVideo;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.modules.widget.CustomTitleBar;

public class LiveVideoClassifyActivity$$ViewBinder<T extends LiveVideoClassifyActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // Each lookup is required, and the quoted field name is used in the error raised when the
        // id is missing from the source or the view does not fit the field's type.
        target.recycleClassify = finder.castView((View) finder.findRequiredView(source, R.id.recycle_classify, "field 'recycleClassify'"), R.id.recycle_classify, "field 'recycleClassify'");
        target.recycleLive = finder.castView((View) finder.findRequiredView(source, R.id.recycle_live, "field 'recycleLive'"), R.id.recycle_live, "field 'recycleLive'");
        target.swipeRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
        target.viewTitleBar = finder.castView((View) finder.findRequiredView(source, R.id.view_title_bar, "field 'viewTitleBar'"), R.id.view_title_bar, "field 'viewTitleBar'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends LiveVideoClassifyActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Nulling the target makes a second unbind hit the check above.
            target = null;
        }

        protected void unbind(T target) {
            target.recycleClassify = null;
            target.recycleLive = null;
            target.swipeRefreshLayout = null;
            target.viewTitleBar = null;
        }
    }
}

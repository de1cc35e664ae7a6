/*
 * Connects UpDataDialog's annotated fields and click method to views in the inflated layout, and
 * later undoes that. bind looks up each required id and casts it into the matching field. It gives
 * the three clickable views a debouncing listener that forwards to target.onClick. Those three
 * views are kept in InnerUnbinder so unbind can detach their listeners after it nulls the fields.
 * The unbinder holds the target until unbind, which may run only once.
 */
package com.galsadex.android.chianFM.modules.dialog.updata;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galsadex.android.chianFM.R;

public class UpDataDialog$$ViewBinder<T extends UpDataDialog> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target,
            Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is absent from the layout, and the quoted text names
        // the field or method in that error.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
        target.tvMsg = finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
        view = finder.findRequiredView(source, R.id.percent, "field 'percent'");
        target.percent = finder.castView(view, R.id.percent, "field 'percent'");
        view = finder
                .findRequiredView(source, R.id.update_progress, "field 'update_progress'");
        target.update_progress = finder.castView(view, R.id.update_progress,
                "field 'update_progress'");
        view = finder.findRequiredView(source, R.id.rl_updata_now, "field 'rlUpdataNow'");
        target.rlUpdataNow = finder.castView(view, R.id.rl_updata_now, "field 'rlUpdataNow'");
        // This view is both a field and a click target, so it is also stored in the unbinder for
        // later listener removal.
        view = finder.findRequiredView(source, R.id.iv_updata_must, "field 'ivUpdataMust' and method 'onClick'");
        target.ivUpdataMust = finder.castView(view, R.id.iv_updata_must, "field 'ivUpdataMust'");
        unbinder.updataMustView = view;
        // The debouncing listener drops quick repeat clicks before forwarding the view to the
        // dialog's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p) {
                target.onClick(p);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_updata_progress, "field 'rlUpdataProgress'");
        target.rlUpdataProgress = finder.castView(view, R.id.rl_updata_progress, "field 'rlUpdataProgress'");
        // The later and now buttons are click targets only; no dialog field receives them.
        unbinder.updataLaterView = view = finder.findRequiredView(source, R.id.iv_updata_later, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p) {
                target.onClick(p);
            }
        });
        unbinder.updataNowView = view = finder.findRequiredView(source, R.id.iv_updata_now, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p) {
                target.onClick(p);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends UpDataDialog> implements
            Unbinder {

        private T target;

        View updataMustView;

        View updataLaterView;

        View updataNowView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Clearing target makes a second call throw instead of nulling the fields twice.
         */
        public final void unbind() {
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(target);
            target = null;
        }

        /**
         * Overridable step that nulls every bound field and removes the three listeners, so the
         * views no longer call back into the dialog.
         */
        protected void unbind(T target) {
            target.tvTitle = null;
            target.tvMsg = null;
            target.percent = null;
            target.update_progress = null;
            target.rlUpdataNow = null;
            updataMustView.setOnClickListener(null);
            target.ivUpdataMust = null;
            target.rlUpdataProgress = null;
            updataLaterView.setOnClickListener(null);
            updataNowView.setOnClickListener(null);
        }
    }
}

/*
 * Binds PushRadioLiveDialog's views for ButterKnife. bind looks up the message TextView and the
 * confirm button in the source and keeps the button in an unbinder. It also attaches a debouncing
 * listener that forwards taps to the dialog. The unbinder later clears the field and removes the
 * listener.
 */
package com.galsadex.android.chianFM.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galsadex.android.chianFM.R;

public class PushRadioLiveDialog$$ViewBinder<T extends com.galsadex.android.chianFM.ui.dialog.PushRadioLiveDialog> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        DialogUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails, citing the given description, when the id is absent, so both ids
        // must exist in the dialog's layout.
        target.tvMsg = finder.castView((View) finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'"), R.id.tv_msg, "field 'tvMsg'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_true, "method 'onClick'");
        unbinder.trueButton = view;
        view.setOnClickListener(new RadioLiveClickListener(this, target));
        return unbinder;
    }

    protected DialogUnbinder<T> createUnbinder(T target) {
        return new DialogUnbinder<T>(target);
    }

    protected static class DialogUnbinder<T extends com.galsadex.android.chianFM.ui.dialog.PushRadioLiveDialog> implements Unbinder {
        private T target;
        /**
         * Kept so releaseViews can detach the click listener it was given in bind.
         */
        View trueButton;

        protected DialogUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws, because target is nulled after the first release.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.releaseViews(this.target);
                this.target = null;
            }
        }

        protected void releaseViews(T target) {
            target.tvMsg = null;
            this.trueButton.setOnClickListener(null);
        }
    }
}

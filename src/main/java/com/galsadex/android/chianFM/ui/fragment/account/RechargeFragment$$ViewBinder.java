/*
 * Wires RechargeFragment's views: bind looks up the two required views by id in the source, casts
 * them and stores them in the fragment's chinaNum and accountList fields. It then returns an
 * InnerUnbinder holding the fragment; unbind nulls both fields and drops the target.
 */
package com.galsadex.android.chianFM.ui.fragment.account;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galsadex.android.chianFM.R;

public class RechargeFragment$$ViewBinder<T extends RechargeFragment> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with the quoted field description if the id is absent from the
        // source.
        view = finder.findRequiredView(source, R.id.china_num, "field 'chinaNum'");
        target.chinaNum = finder.castView(view, R.id.china_num, "field 'chinaNum'");
        view = finder.findRequiredView(source, R.id.account_list, "field 'accountList'");
        target.accountList = finder.castView(view, R.id.account_list, "field 'accountList'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends RechargeFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // Clearing target after the first unbind is what makes a repeated call throw here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.chinaNum = null;
            target.accountList = null;
        }
    }
}

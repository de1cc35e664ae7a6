/*
 * Binds SelectSexActivity's three fields, ivMale, ivFemale and ivCommit, to their views and sends
 * clicks on each one to target.onClick. bind looks up each required view, casts it into its field,
 * records it in an InnerUnbinder and attaches a debouncing listener. unbind undoes this: it clears
 * each recorded listener and nulls the field. An unbinder works once, because it forgets its
 * target after the first unbind.
 */
package com.galsadex.android.chianFM.modules.personalCenter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galsadex.android.chianFM.R;

/**
 * This is generated code.  Do not modify!
 */
public class SelectSexActivity$$ViewBinder<T extends SelectSexActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The description string is used in the error Butter Knife raises when the id is missing
        // from the layout.
        view = finder.findRequiredView(source, R.id.iv_male, "field 'ivMale' and method 'onClick'");
        target.ivMale = finder.castView(view, R.id.iv_male, "field 'ivMale'");
        // The view is kept in the unbinder so its listener can still be removed after the field is
        // nulled.
        unbinder.view2131558844 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before they reach doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_female, "field 'ivFemale' and method 'onClick'");
        target.ivFemale = finder.castView(view, R.id.iv_female, "field 'ivFemale'");
        unbinder.view2131558845 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_commit, "field 'ivCommit' and method 'onClick'");
        target.ivCommit = finder.castView(view, R.id.iv_commit, "field 'ivCommit'");
        unbinder.view2131558846 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        return unbinder;
    }

    /**
     * Protected so a binder for a subclass can return its own unbinder type.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends SelectSexActivity> implements Unbinder {
        private T target;

        View view2131558844;

        View view2131558845;

        View view2131558846;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran, so a second call fails here instead of
            // touching views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clearing the listener before nulling the field stops any later click from calling
         * onClick on a detached target.
         */
        protected void unbind(final T target) {
            view2131558844.setOnClickListener(null);
            target.ivMale = null;

            view2131558845.setOnClickListener(null);
            target.ivFemale = null;

            view2131558846.setOnClickListener(null);
            target.ivCommit = null;

        }
    }
}

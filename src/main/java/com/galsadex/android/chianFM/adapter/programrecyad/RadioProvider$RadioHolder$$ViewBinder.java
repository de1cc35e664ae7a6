/*
 * Connects RadioHolder's fields to the views of an inflated row. bind finds each required view by
 * id in the source, casts it to the field's type and assigns it to the holder. It then returns an
 * Unbinder that holds the holder. Calling unbind on it once sets those same six fields back to
 * null.
 */
package com.galsadex.android.chianFM.adapter.programrecyad;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galsadex.android.chianFM.R;

public class RadioProvider$RadioHolder$$ViewBinder<T extends RadioProvider.RadioHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before the lookups and keeps a reference to the target until unbind
    // is called.
    RadioHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // With Butter Knife, findRequiredView throws when the id is absent, and the quoted field name
    // appears in that error.
    view = finder.findRequiredView(source, R.id.program_name, "field 'programName'");
    target.programName = finder.castView(view, R.id.program_name, "field 'programName'");
    view = finder.findRequiredView(source, R.id.programtime, "field 'programtime'");
    target.programtime = finder.castView(view, R.id.programtime, "field 'programtime'");
    view = finder.findRequiredView(source, R.id.programanchor, "field 'programanchor'");
    target.programanchor = finder.castView(view, R.id.programanchor, "field 'programanchor'");
    view = finder.findRequiredView(source, R.id.programtype, "field 'programtype'");
    target.programtype = finder.castView(view, R.id.programtype, "field 'programtype'");
    view = finder.findRequiredView(source, R.id.lin_item, "field 'linItem'");
    target.linItem = finder.castView(view, R.id.lin_item, "field 'linItem'");
    view = finder.findRequiredView(source, R.id.column_view, "field 'columnView'");
    target.columnView = finder.castView(view, R.id.column_view, "field 'columnView'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own unbinder type.
   */
  protected RadioHolderUnbinder<T> createUnbinder(T target) {
    return new RadioHolderUnbinder<>(target);
  }

  protected static class RadioHolderUnbinder<T extends RadioProvider.RadioHolder> implements Unbinder {
    private T target;

    protected RadioHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call to unbind throws because the first call has already set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * This sets each bound field to null so the holder no longer keeps references to the row's
     * views.
     */
    protected void releaseViews(T target) {
      target.programName = null;
      target.programtime = null;
      target.programanchor = null;
      target.programtype = null;
      target.linItem = null;
      target.columnView = null;
    }
  }
}

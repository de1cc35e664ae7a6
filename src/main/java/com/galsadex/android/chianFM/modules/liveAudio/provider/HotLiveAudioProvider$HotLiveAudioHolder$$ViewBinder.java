/*
 * Attaches HotLiveAudioHolder's container, icon, name label and grid to the views with matching
 * ids in the source. It returns an unbinder that nulls all four again, and unbinding works once.
 */
package com.galsadex.android.chianFM.modules.liveAudio.provider;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galsadex.android.chianFM.R;

public class HotLiveAudioProvider$HotLiveAudioHolder$$ViewBinder<T extends HotLiveAudioProvider.HotLiveAudioHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The container field is a plain View, so no cast is needed, only the required lookup, which
    // fails with the quoted name when the id is absent.
    target.layout = finder.findRequiredView(source, R.id.layout_1, "field 'layout'");
    target.ivCategoryIcon = finder.castView(finder.findRequiredView(source, R.id.iv_category_icon, "field 'ivCategoryIcon'"), R.id.iv_category_icon, "field 'ivCategoryIcon'");
    target.tvCategoryName = finder.castView(finder.findRequiredView(source, R.id.tv_category_name, "field 'tvCategoryName'"), R.id.tv_category_name, "field 'tvCategoryName'");
    target.gridView = finder.castView(finder.findRequiredView(source, R.id.grid_view, "field 'gridView'"), R.id.grid_view, "field 'gridView'");
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass binder can return its own unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HotLiveAudioProvider.HotLiveAudioHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Target is cleared after the first unbind, so calling unbind again throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.layout = null;
      target.ivCategoryIcon = null;
      target.tvCategoryName = null;
      target.gridView = null;
    }
  }
}

/*
 * Attaches LiveAudioHolder's image view and title label to the views with matching ids in the
 * source. It returns an unbinder that nulls both, and a second unbind throws.
 */
package com.galsadex.android.chianFM.modules.liveAudio.provider;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galsadex.android.chianFM.R;

public class LiveAudioProvider$LiveAudioHolder$$ViewBinder<T extends LiveAudioProvider.LiveAudioHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup fails with the quoted field name if the id is missing or the view has the wrong
    // type.
    target.sdvMain = finder.castView(finder.findRequiredView(source, R.id.sdv_main, "field 'sdvMain'"), R.id.sdv_main, "field 'sdvMain'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LiveAudioProvider.LiveAudioHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the two bound view fields are cleared; the entity field is left as it is.
     */
    protected void unbind(T target) {
      target.sdvMain = null;
      target.tvTitle = null;
    }
  }
}

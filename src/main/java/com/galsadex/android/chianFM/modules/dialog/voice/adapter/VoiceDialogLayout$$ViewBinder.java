/*
 * Butter Knife binder that finds the vp_main view in the given source, casts it to ViewPager and
 * stores it in the target's vpMain field. findRequiredView fails if that id is absent. The
 * returned unbinder clears the field again.
 */
package com.galsadex.android.chianFM.modules.dialog.voice.adapter;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galsadex.android.chianFM.R;

public class VoiceDialogLayout$$ViewBinder<T extends VoiceDialogLayout> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.vp_main, "field 'vpMain'");
    target.vpMain = (ViewPager) finder.castView(view, R.id.vp_main, "field 'vpMain'");
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends VoiceDialogLayout> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first unbind, so a second call reaches this check and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.vpMain = null;
    }
  }
}

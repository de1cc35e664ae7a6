/*
 * Connects a LiveRadioHolder's row views. bind looks up the thumbnail and the status icon by id,
 * stores them in the holder, and puts a debouncing click listener on the thumbnail that forwards
 * taps to the holder's onClick. The InnerUnbinder it returns keeps the thumbnail view so that
 * unbind can detach that listener and clear both fields, and it can be used only once.
 */
package com.galsadex.android.chianFM.modules.liveRadio.provider;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.R;

public class LiveRadioProvider$LiveRadioHolder$$ViewBinder<T extends LiveRadioProvider.LiveRadioHolder> implements ViewBinder<T> {
   @Override
   public Unbinder bind(Finder finder, T holder, Object source) {
      InnerUnbinder<T> unbinder = this.createUnbinder(holder);
      // A single lookup serves both the field and the click method, which is why the description
      // names both.
      View view = finder.<View>findRequiredView(source, R.id.living_icon, "field 'livingIcon' and method 'onClick'");
      holder.livingIcon = (SimpleDraweeView)finder.<SimpleDraweeView>castView(view, R.id.living_icon, "field 'livingIcon'");
      // The unbinder keeps its own reference to the view because the holder's field is cleared
      // during unbind.
      unbinder.livingIconView = view;
      view.setOnClickListener(new LivingIconClickListener(this, holder));
      holder.ivLiveStatus = (ImageView)finder.<ImageView>castView(finder.<View>findRequiredView(source, R.id.iv_live_status, "field 'ivLiveStatus'"), R.id.iv_live_status, "field 'ivLiveStatus'");
      return unbinder;
   }

   protected LiveRadioProvider$LiveRadioHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T holder) {
      return new LiveRadioProvider$LiveRadioHolder$$ViewBinder.InnerUnbinder<>(holder);
   }

   protected static class InnerUnbinder<T extends LiveRadioProvider.LiveRadioHolder> implements Unbinder {
      View livingIconView;
      private T target;

      protected InnerUnbinder(T target) {
         this.target = target;
      }

      @Override
      public final void unbind() {
         // target is set to null after the first unbind, so unbinding twice throws.
         if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
         } else {
            this.unbind(target);
            target = null;
         }
      }

      protected void unbind(T holder) {
         // The listener is removed through the kept view, which is still set after
         // holder.livingIcon has been cleared.
         livingIconView.setOnClickListener(null);
         holder.livingIcon = null;
         holder.ivLiveStatus = null;
      }
   }

   static class LivingIconClickListener extends DebouncingOnClickListener {
      final LiveRadioProvider$LiveRadioHolder$$ViewBinder binder;
      final LiveRadioProvider.LiveRadioHolder holder;

      LivingIconClickListener(LiveRadioProvider$LiveRadioHolder$$ViewBinder binder, LiveRadioProvider.LiveRadioHolder holder) {
         this.binder = binder;
         this.holder = holder;
      }

      @Override
      public void doClick(View view) {
         holder.onClick(view);
      }
   }
}

/*
 * Connects LiveRadioActivity's views when bind runs. bind finds the list and the refresh layout by
 * id, stores them in the activity's fields, and attaches a debouncing click listener to the right
 * button that forwards taps to the activity's onClick. The InnerUnbinder it returns keeps the
 * button view so that unbind can later clear those fields and the listener, and it can be used
 * only once.
 */
package com.galsadex.android.chianFM.modules.liveRadio;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galsadex.android.chianFM.R;

public class LiveRadioActivity$$ViewBinder<T extends LiveRadioActivity> implements ViewBinder<T> {
   @Override
   public Unbinder bind(Finder finder, T activity, Object source) {
      InnerUnbinder<T> unbinder = this.createUnbinder(activity);
      // findRequiredView and then castView; the quoted description is the text Butter Knife puts
      // in its error when the id is missing or the view has another type.
      activity.rvLiveRadioDetails = (RecyclerView)finder.<RecyclerView>castView(finder.<View>findRequiredView(source, R.id.rv_live_radio_details, "field 'rvLiveRadioDetails'"), R.id.rv_live_radio_details, "field 'rvLiveRadioDetails'");
      activity.swipeRefreshLayout = (SwipeRefreshLayout)finder.<SwipeRefreshLayout>castView(finder.<View>findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
      View view = finder.<View>findRequiredView(source, R.id.btn_right, "method 'onClick'");
      // The unbinder keeps the button view because the activity has no field for it, and unbind
      // needs it to remove the listener.
      unbinder.btnRight = view;
      view.setOnClickListener(new BtnRightClickListener(this, activity));
      return unbinder;
   }

   protected LiveRadioActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T activity) {
      return new LiveRadioActivity$$ViewBinder.InnerUnbinder<>(activity);
   }

   protected static class InnerUnbinder<T extends LiveRadioActivity> implements Unbinder {
      View btnRight;
      private T target;

      protected InnerUnbinder(T target) {
         this.target = target;
      }

      @Override
      public final void unbind() {
         // target is set to null after the first unbind, so a second call throws instead of
         // clearing the fields twice.
         if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
         } else {
            this.unbind(target);
            target = null;
         }
      }

      protected void unbind(T activity) {
         activity.rvLiveRadioDetails = null;
         activity.swipeRefreshLayout = null;
         // Only the listener is dropped; btnRight keeps its view, but the view no longer refers to
         // the activity.
         btnRight.setOnClickListener(null);
      }
   }

   static class BtnRightClickListener extends DebouncingOnClickListener {
      final LiveRadioActivity$$ViewBinder binder;
      final LiveRadioActivity target;

      BtnRightClickListener(LiveRadioActivity$$ViewBinder binder, LiveRadioActivity target) {
         this.binder = binder;
         this.target = target;
      }

      @Override
      public void doClick(View view) {
         target.onClick(view);
      }
   }
}

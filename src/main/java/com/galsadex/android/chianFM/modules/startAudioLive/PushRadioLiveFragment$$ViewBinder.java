/*
 * Binds a PushRadioLiveFragment's fields and click handlers to views looked up from a source
 * object, and can undo that binding later. bind looks up each view through the Finder, casts it
 * into the matching fragment field, and records every clickable view in the unbinder. It gives
 * each clickable view a listener that forwards clicks to the fragment's single onClick method. The
 * returned InnerUnbinder keeps those view references so that unbind can detach the listeners and
 * null the fields. It must be called exactly once, after bind.
 */
package com.galsadex.android.chianFM.modules.startAudioLive;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galsadex.android.chianFM.R;

public class PushRadioLiveFragment$$ViewBinder<T extends PushRadioLiveFragment> implements ViewBinder<T> {
   @Override
   public Unbinder bind(Finder finder, T fragment, Object source) {
      // The unbinder is created first so that each clickable view can be recorded in it as soon as
      // it is found.
      InnerUnbinder<T> unbinder = this.createUnbinder(fragment);
      // The description string passed with each lookup names the field or method in the error that
      // findRequiredView or castView raises when an id is missing or has the wrong view type.
      fragment.layoutPushAudio = (View)finder.findRequiredView(source, R.id.layout_push_audio, "field 'layoutPushAudio'");
      fragment.tvBamboo = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_bamboo, "field 'tvBamboo'"), R.id.tv_bamboo, "field 'tvBamboo'");
      fragment.tvBambooNum = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_bamboo_num, "field 'tvBambooNum'"), R.id.tv_bamboo_num, "field 'tvBambooNum'");
      fragment.rvChatContent = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.rv_chat_content, "field 'rvChatContent'"), R.id.rv_chat_content, "field 'rvChatContent'");
      // This view is both the etChat field and a click target, so it is looked up once and reused
      // for the cast, the unbinder slot and the listener.
      View editView = (View)finder.findRequiredView(source, R.id.edit_input, "field 'etChat' and method 'onClick'");
      fragment.etChat = (EditText)finder.castView(editView, R.id.edit_input, "field 'etChat'");
      // Keeping the view in the unbinder lets unbind clear its listener even after fragment.etChat
      // has been set to null.
      unbinder.view2131559125 = editView;
      editView.setOnClickListener(new EtChatClickListener(this, fragment));
      fragment.flLayout = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.gift_item, "field 'flLayout'"), R.id.gift_item, "field 'flLayout'");
      View sendView = (View)finder.findRequiredView(source, R.id.live_bt_send, "field 'btnSend' and method 'onClick'");
      fragment.btnSend = (Button)finder.castView(sendView, R.id.live_bt_send, "field 'btnSend'");
      unbinder.view2131559126 = sendView;
      sendView.setOnClickListener(new BtnSendClickListener(this, fragment));
      fragment.rlBtn = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_btn, "field 'rlBtn'"), R.id.rl_btn, "field 'rlBtn'");
      fragment.rlHint = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_hint, "field 'rlHint'"), R.id.rl_hint, "field 'rlHint'");
      fragment.live_edittext_layout = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.live_edittext_layout, "field 'live_edittext_layout'"), R.id.live_edittext_layout, "field 'live_edittext_layout'");
      // The next four views only receive clicks and get no fragment field; the clickView local is
      // reused for each one, so the unbinder slot is the only stored reference to each.
      View clickView = (View)finder.findRequiredView(source, R.id.btn_chat_live, "method 'onClick'");
      unbinder.view2131559160 = clickView;
      clickView.setOnClickListener(new BtnChatLiveClickListener(this, fragment));
      clickView = (View)finder.findRequiredView(source, R.id.btn_close_live, "method 'onClick'");
      unbinder.view2131558745 = clickView;
      clickView.setOnClickListener(new BtnCloseLiveClickListener(this, fragment));
      clickView = (View)finder.findRequiredView(source, R.id.btn_camera_live, "method 'onClick'");
      unbinder.view2131559161 = clickView;
      clickView.setOnClickListener(new BtnCameraLiveClickListener(this, fragment));
      clickView = (View)finder.findRequiredView(source, R.id.iv_roger, "method 'onClick'");
      unbinder.view2131559053 = clickView;
      clickView.setOnClickListener(new IvRogerClickListener(this, fragment));
      return unbinder;
   }

   /**
    * Being protected, this can be overridden to supply an InnerUnbinder subclass; bind calls it
    * before touching any view.
    */
   protected PushRadioLiveFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T fragment) {
      return new PushRadioLiveFragment$$ViewBinder.InnerUnbinder<>(fragment);
   }

   /**
    * Holds the fragment and the six clickable views found in bind. Each view field is written once
    * in bind and read only in unbind(T).
    */
   protected static class InnerUnbinder<T extends PushRadioLiveFragment> implements Unbinder {
      View view2131558745;
      View view2131559053;
      View view2131559125;
      View view2131559126;
      View view2131559160;
      View view2131559161;
      /**
       * Set at construction and cleared after the first unbind; null means the bindings are
       * already gone.
       */
      private T target;

      protected InnerUnbinder(T target) {
         this.target = target;
      }

      @Override
      public final void unbind() {
         // A second call finds target null and throws instead of clearing twice.
         if(this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
         } else {
            // target is cleared only after unbind(T) returns, so if that call throws, the unbinder
            // still counts as bound.
            this.unbind(this.target);
            this.target = null;
         }
      }

      /**
       * Clears every fragment field that bind set and removes all six click listeners, in the same
       * order as bind. The views themselves stay in the hierarchy, but their clicks no longer
       * reach the fragment.
       */
      protected void unbind(T fragment) {
         fragment.layoutPushAudio = null;
         fragment.tvBamboo = null;
         fragment.tvBambooNum = null;
         fragment.rvChatContent = null;
         this.view2131559125.setOnClickListener(null);
         fragment.etChat = null;
         fragment.flLayout = null;
         this.view2131559126.setOnClickListener(null);
         fragment.btnSend = null;
         fragment.rlBtn = null;
         fragment.rlHint = null;
         fragment.live_edittext_layout = null;
         this.view2131559160.setOnClickListener(null);
         this.view2131558745.setOnClickListener(null);
         this.view2131559161.setOnClickListener(null);
         this.view2131559053.setOnClickListener(null);
      }
   }

   /**
    * DebouncingOnClickListener routes each accepted click to doClick. This one passes the chat
    * input view to fragment.onClick, which picks its action by view id.
    */
   static class EtChatClickListener extends DebouncingOnClickListener {
      final PushRadioLiveFragment$$ViewBinder binder;
      final PushRadioLiveFragment fragment;

      EtChatClickListener(PushRadioLiveFragment$$ViewBinder binder, PushRadioLiveFragment fragment) {
         this.binder = binder;
         this.fragment = fragment;
      }

      @Override
      public void doClick(View view) {
         this.fragment.onClick(view);
      }
   }

   /**
    * Same forwarding as EtChatClickListener, for the send button.
    */
   static class BtnSendClickListener extends DebouncingOnClickListener {
      final PushRadioLiveFragment$$ViewBinder binder;
      final PushRadioLiveFragment fragment;

      BtnSendClickListener(PushRadioLiveFragment$$ViewBinder binder, PushRadioLiveFragment fragment) {
         this.binder = binder;
         this.fragment = fragment;
      }

      @Override
      public void doClick(View view) {
         this.fragment.onClick(view);
      }
   }

   /**
    * Same forwarding, for btn_chat_live.
    */
   static class BtnChatLiveClickListener extends DebouncingOnClickListener {
      final PushRadioLiveFragment$$ViewBinder binder;
      final PushRadioLiveFragment fragment;

      BtnChatLiveClickListener(PushRadioLiveFragment$$ViewBinder binder, PushRadioLiveFragment fragment) {
         this.binder = binder;
         this.fragment = fragment;
      }

      @Override
      public void doClick(View view) {
         this.fragment.onClick(view);
      }
   }

   /**
    * Same forwarding, for btn_close_live.
    */
   static class BtnCloseLiveClickListener extends DebouncingOnClickListener {
      final PushRadioLiveFragment$$ViewBinder binder;
      final PushRadioLiveFragment fragment;

      BtnCloseLiveClickListener(PushRadioLiveFragment$$ViewBinder binder, PushRadioLiveFragment fragment) {
         this.binder = binder;
         this.fragment = fragment;
      }

      @Override
      public void doClick(View view) {
         this.fragment.onClick(view);
      }
   }

   /**
    * Same forwarding, for btn_camera_live.
    */
   static class BtnCameraLiveClickListener extends DebouncingOnClickListener {
      final PushRadioLiveFragment$$ViewBinder binder;
      final PushRadioLiveFragment fragment;

      BtnCameraLiveClickListener(PushRadioLiveFragment$$ViewBinder binder, PushRadioLiveFragment fragment) {
         this.binder = binder;
         this.fragment = fragment;
      }

      @Override
      public void doClick(View view) {
         this.fragment.onClick(view);
      }
   }

   /**
    * Same forwarding, for iv_roger.
    */
   static class IvRogerClickListener extends DebouncingOnClickListener {
      final PushRadioLiveFragment$$ViewBinder binder;
      final PushRadioLiveFragment fragment;

      IvRogerClickListener(PushRadioLiveFragment$$ViewBinder binder, PushRadioLiveFragment fragment) {
         this.binder = binder;
         this.fragment = fragment;
      }

      @Override
      public void doClick(View view) {
         this.fragment.onClick(view);
      }
   }
}

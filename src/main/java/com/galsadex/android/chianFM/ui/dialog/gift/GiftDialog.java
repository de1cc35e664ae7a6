/*
 * Shows the gift picker as a dialog at the bottom of the screen. onCreate sizes the window and
 * places a Gife_GridViewGallery, built from the gifts, room and receiver passed to the
 * constructor, in its container. Each show then refreshes the coin balance.
 */
package com.galsadex.android.chianFM.ui.dialog.gift;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.gift.GiftInfoBean;

import java.util.List;

/**
 * 送礼物
 */
public class GiftDialog extends AlertDialog {
    private Gife_GridViewGallery gallery;
    Context context;
    private List<GiftInfoBean> gifts;
    private LinearLayout container;
    private int dialogHeight;
    private String roomId, toUserId;

    /**
     * Stores only the context; no gift list, room or receiver is set.
     */
    public GiftDialog(Context context) {
        super(context);
        this.context = context;
    }

    public GiftDialog(Context context, List<GiftInfoBean> gifts, String roomId, String toUserId) {
        super(context, R.style.dialog);
        if (context != null) {
            this.context = context;
            this.gifts = gifts;
            this.roomId = roomId;
            this.toUserId = toUserId;
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_giftmain);
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = this.getWindow().getAttributes(); // 获取对话框当前的参数值
        // A fixed share of screen height plus 50 pixels: on a 1920-pixel screen, 1920 × 0.5 / 4 =
        // 240, times 3 is 720, plus 50 gives 770.
        lp.height = (int) (d.getHeight() * 0.5 / 4) * 3 + 50; // 高度
        lp.width = d.getWidth(); // 宽度
        this.getWindow().setAttributes(lp);
        initGallery();

    }

    @Override
    public void show() {
        // On the first call this runs onCreate, so the gallery exists before refreshCoin loads the
        // balance into it.
        super.show();
        gallery.refreshCoin();
    }

    private void initGallery() {
        gallery = new Gife_GridViewGallery(context, gifts, roomId, toUserId);
        container = (LinearLayout) findViewById(R.id.ll_gallery);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        container.addView(gallery, params);
    }

}

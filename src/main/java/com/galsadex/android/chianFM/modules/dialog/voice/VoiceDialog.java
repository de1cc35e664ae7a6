/*
 * Shows a dialog anchored to the bottom of the screen that lists eight sound clips in a paged
 * grid. The constructor sizes the window, fills the sound list through getSoundData, and then
 * hands that list to a VoiceDialogLayout, which it adds into ll_gallery. getSoundData must run
 * before the layout is created, because the layout reads the list as soon as it is built.
 */
package com.galsadex.android.chianFM.modules.dialog.voice;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.voice.VoiceBean;
import com.galsadex.android.chianFM.modules.dialog.voice.adapter.VoiceDialogLayout;

import java.util.ArrayList;
import java.util.List;

public class VoiceDialog extends Dialog {
    private VoiceDialogLayout cusGridView;
    private List<VoiceBean> list;
    public VoiceDialog(Context context){
        this(context,R.style.dialog);
        // Only this one-argument constructor lets a touch outside the dialog cancel it.
        this.setCanceledOnTouchOutside(true);
    }

    public VoiceDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.setContentView(R.layout.dialog_giftmain);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        Display d = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        int number = 4;
        double factor = 0.5 / number;
        // The factor is 0.5 / 4 = 0.125. On a display 1920 px tall that gives (int)(240.0) * 3 +
        // 50 = 770 px.
        p.height = ((int)(d.getHeight() * factor)) * 3+50 ;
        p.width = d.getWidth();
        getWindow().setAttributes(p);
        getSoundData();
        cusGridView = new VoiceDialogLayout(context,list);
        LinearLayout ll_gallery = (LinearLayout) this.findViewById(R.id.ll_gallery);
        ll_gallery.addView(cusGridView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void getSoundData(){
        list = new ArrayList<VoiceBean>();
        String[] name = {"乌鸦","掌声","尴尬","欢呼","口哨","灵异","么么哒","星爷笑"};
        // Each entry takes the next integer resource id after sound_10. The eight names therefore
        // map to sound_10's id and the seven ids that follow it.
        int index = R.raw.sound_10;
        // The loop runs for i = 0 through 7, which matches the eight names in the array.
        for(int i =0;i<=7;i++) {
            Uri voiceUri = Uri.parse("android.resource://" + getContext().getPackageName() + "/" + index);
            list.add(new VoiceBean(name[i], 0, voiceUri));
            index++;
        }
    }
}

/*
 * Builds a dialog anchored to the bottom with four stacked full-width buttons, each tagged with an
 * int code. A click posts that code as a QiNiuEventBus event unless the code is 0, then dismisses
 * the dialog. Touching outside the dialog cancels it.
 */
package com.galsadex.android.chianFM.modules.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.QiNiuEventBus;

import de.greenrobot.event.EventBus;

/**
 * Camera menu of the anchor screens: flash, beauty filter, switch camera. Each choice is posted as
 * a QiNiuEventBus code for the pushing activity.
 */
public class CameraSetDialog extends Dialog implements View.OnClickListener {

    public CameraSetDialog(Context context) {
        super(context, R.style.dialog);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        addButton(layout, "闪光灯", QiNiuEventBus.CODE_LIGHT);
        addButton(layout, "美颜", QiNiuEventBus.CODE_FB);
        addButton(layout, "切换摄像头", QiNiuEventBus.CODE_CAMER);
        addButton(layout, "取消", 0);
        setContentView(layout);
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
    }

    private void addButton(LinearLayout layout, String text, int code) {
        Button button = new Button(getContext());
        button.setText(text);
        // The code is autoboxed into the tag and onClick unboxes it, so every button added here
        // must carry a tag.
        button.setTag(code);
        button.setOnClickListener(this);
        layout.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onClick(View v) {
        int code = (Integer) v.getTag();
        // Code 0 marks the cancel button, which only closes the dialog.
        if (code != 0) {
            EventBus.getDefault().post(new QiNiuEventBus(code, false));
        }
        dismiss();
    }
}

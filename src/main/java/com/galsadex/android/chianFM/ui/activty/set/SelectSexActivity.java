/*
 * A screen where the user picks male or female and hands the choice back to the screen that
 * started it. Tapping a label stores "male" or "female" in selectedSex and recolors both labels
 * through updateSexViews. Save returns the choice as the "sex" extra with RESULT_OK, and back
 * closes the screen with no result. The view fields stay null until findViews injects them, so the
 * injection has to run before processLogic or any click.
 */
package com.galsadex.android.chianFM.ui.activty.set;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.ui.base.BaseActivity;
import com.galsadex.android.chianFM.util.publics.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 选择性别Activity
 */
public class SelectSexActivity extends BaseActivity {

    @ViewInject(R.id.setsex_man)
    private TextView manText;
    @ViewInject(R.id.setsex_woman)
    private TextView womanText;
    @ViewInject(R.id.setsex_unknow)
    private TextView unknownText;
    @ViewInject(R.id.save)
    private TextView saveText;
    /**
     * Stays null until the man or woman label is tapped, and the save branch relies on that to
     * tell whether a choice has been made.
     */
    private String selectedSex;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_set_sex;
    }

    @Override
    protected void findViews() {
        ViewUtils.inject(this);
    }

    @Override
    protected void processLogic() {
        saveText.setText("设置");
        //去掉隐私的设置
        unknownText.setVisibility(View.GONE);
    }

    @OnClick({R.id.setsex_man, R.id.setsex_woman, R.id.save, R.id.back})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.save:
                //null代表尚未选择性别
                if (selectedSex == null) {
                    ToastUtil.show(this, "请先选择一个性别");
                    return;
                }
                //返回选择后的结果
                Intent intent = new Intent();
                intent.putExtra("sex", selectedSex);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.setsex_man:
                selectedSex = "male";
                updateSexViews(selectedSex);
                break;
            case R.id.setsex_woman:
                selectedSex = "female";
                updateSexViews(selectedSex);
                break;
            default:
                break;
        }
    }

    /**
     * Paints the chosen label in the accent color and makes it unclickable, so tapping it again
     * does nothing. The other label goes back to grey and can be tapped again. A string other than
     * "male" or "female" matches no case and leaves both labels unchanged.
     */
    private void updateSexViews(String sex) {
        switch (sex) {
            case "male":
                womanText.setTextColor(Color.parseColor("#5a5a5a"));
                womanText.setClickable(true);
                manText.setClickable(false);
                manText.setTextColor(Color.parseColor("#D00858"));
                break;
            case "female":
                womanText.setTextColor(Color.parseColor("#D00858"));
                womanText.setClickable(false);
                manText.setClickable(true);
                manText.setTextColor(Color.parseColor("#5a5a5a"));
                break;
        }
    }

    /**
     * Left empty, so this screen takes no action on these events.
     */
    @Override
    public void onEventMainThread(AllEventBean event) {

    }
}

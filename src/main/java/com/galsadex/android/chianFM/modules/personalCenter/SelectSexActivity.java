/*
 * Lets the user choose male or female and saves the choice through SetModle. Tapping an image
 * records the choice in newsex and swaps both images to show the selection. Commit sends {"sex":
 * newsex} to SetModle.SetBaseInfo. SetModle was built with this activity's handler, which reacts
 * to three message codes: saving disables the button, failure re-enables it, and success shows a
 * toast and finishes. onKeyDown returns false for the back key without calling super, so the base
 * back handling is skipped.
 */
package com.galsadex.android.chianFM.modules.personalCenter;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.modle.set.SetModle;
import com.galsadex.android.chianFM.ui.base.BaseNoSwipeBackActivity;
import com.galsadex.android.chianFM.util.publics.StringUtils2;
import com.galsadex.android.chianFM.util.publics.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class SelectSexActivity extends BaseNoSwipeBackActivity {
    @BindView(R.id.iv_male)
    ImageView ivMale;
    @BindView(R.id.iv_female)
    ImageView ivFemale;
    @BindView(R.id.iv_commit)
    Button ivCommit;
    /**
     * These are message codes matched against msg.what in the handler below.
     */
    private static final int UPDATASUCCESS = 0X01;
    private static final int UPDATAFAILD = 0X02;
    private static final int UPDATAING = 0X03;
    private String newsex;

    /**
     * A Handler built without a Looper uses the creating thread's looper, here the main thread, so
     * it may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATASUCCESS:
                    ToastUtils.showToast(SelectSexActivity.this, "修改成功");
                    finish();
                    break;
                case UPDATAFAILD:
                    ToastUtils.showToast(SelectSexActivity.this, "修改失败");
                    // Restores the button after a failure so the user can retry.
                    ivCommit.setClickable(true);
                    ivCommit.setText("完成");
                    break;
                case UPDATAING:
                    // Keeps the button unclickable while a save is running, so one choice is not
                    // submitted twice.
                    ivCommit.setClickable(false);
                    ivCommit.setText("保存中");
                    break;
            }
        }
    };
    private SetModle modle;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_select_sex;
    }

    @Override
    protected void findViews() {

        // Fills the @BindView fields through the generated binder. The handler and onClick both
        // depend on these fields.
        ButterKnife.bind(this);
    }


    @Override
    protected void processLogic() {

        // Passes the handler so that SetModle's result messages reach this screen. Commit uses
        // modle, so it must exist before any tap.
        modle = new SetModle(handler);
    }

    @Override
    public void onEventMainThread(AllEventBean event) {

    }


    @OnClick({R.id.iv_male, R.id.iv_female, R.id.iv_commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_male:
                newsex = "male";
                ivFemale.setImageResource(R.mipmap.iv_sex_famale_normal);
                ivMale.setImageResource(R.mipmap.iv_sex_male_selected);
                break;
            case R.id.iv_female:
                newsex = "female";
                ivFemale.setImageResource(R.mipmap.iv_sex_famale_selected);
                ivMale.setImageResource(R.mipmap.iv_sex_male_normal);
                break;
            case R.id.iv_commit:
                // newsex stays null until an image is tapped, so commit without a choice only
                // shows a toast.
                if (StringUtils2.isEmpty(newsex)) {
                    ToastUtils.showToast(SelectSexActivity.this, "请选择自己的性别");
                    return;
                }
                Map<String, Object> requestData = new HashMap<>();
                requestData.put("sex", newsex);
                // The second argument, "sex", is passed as is alongside the request map.
                modle.SetBaseInfo(requestData, "sex");

                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false here, instead of the super result, skips the back-key handling for
            // this screen.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Edits the user's signature and shows a live count of the characters left out of 32. The activity
 * is its own TextWatcher: processLogic loads the stored text and subtracts its length, then every
 * later edit adjusts the count in beforeTextChanged. Save checks the length and sends the
 * Base64-encoded text through SetModle, with progress reported to SignSaveHandler.
 */
package com.galsadex.android.chianFM.ui.activty.set;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.modle.set.SetModle;
import com.galsadex.android.chianFM.ui.base.BaseActivity;
import com.galsadex.android.chianFM.util.SmallWindowManager;
import com.galsadex.android.chianFM.util.follow2.UserSession;
import com.galsadex.android.chianFM.util.publics.StringUtils2;
import com.galsadex.android.chianFM.util.publics.ToastUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.HashMap;
import java.util.Map;

public class SetSignActivity extends BaseActivity implements TextWatcher {

    @ViewInject(R.id.back)
    private TextView backView;
    /**
     * Package-visible so SignSaveHandler can make it unclickable and relabel it.
     */
    @ViewInject(R.id.save)
    TextView saveView;
    @ViewInject(R.id.setsign_num)
    private TextView countView; // 数量
    @ViewInject(R.id.setsign_ed)
    private EditText signEdit; // 个性签名

    /**
     * Characters left, shown in countView; it starts at the 32-character limit that Save enforces.
     */
    private int freeNum = 32;
    private String newSign;
    private SetModle setModel; // 封装接口请求
    private static final int MSG_SUCCESS = 1;
    private static final int MSG_FAILURE = 2;
    private static final int MSG_SAVING = 3;

    private Handler handler = new SignSaveHandler(this);

    /**
     * Loaded signature, used only to seed the counter; it stays "" when no user is stored, so the
     * count starts at 32.
     */
    private String sign = "";

    @Override
    public int getResLayoutId() {
        return R.layout.activity_set_sign;
    }

    @Override
    protected void onResume() {
        super.onResume();
        SmallWindowManager.getInstance().hide();
    }

    @Override
    protected void findViews() {
        ViewUtils.inject(this);
    }

    @Override
    protected void processLogic() {
        setModel = new SetModle(handler);
        UserEntity user = UserSession.getInstance().getUser(AppConfig.userKey);

        if (user != null) {
            // A null signature becomes an empty box, so the counter starts at 32.
            String signtext = user.getSignature() == null ? "" : "" + user.getSignature();
            signEdit.setText(signtext);
            sign = signtext;
        }

        // The watcher is added after setText, so loading the text is not counted by the watcher;
        // the next line subtracts it once, and a 5-character signature shows 27.
        signEdit.addTextChangedListener(this);
        freeNum -= sign.length();
        countView.setText("" + freeNum);
    }

    @OnClick({R.id.back, R.id.save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.save:
                newSign = signEdit.getText().toString();

                // 判断长度
                if (newSign.length() > 32 || newSign.length() <= 0) {
                    // Accepts 1 to 32 characters; an empty box or a 33-character text lands here.
                    ToastUtils.showToast(SetSignActivity.this, "请输入正确的个性签名");
                } else {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("signature", StringUtils2.base64Encode(newSign));
                    setModel.SetBaseInfo(map, "signature");
                }
                break;
        }
    }


    @Override
    public void onEventMainThread(AllEventBean event) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        // after minus count is the net change. Typing one character gives 1 - 0 = 1 and the count
        // drops by one, while deleting a 3-character selection gives 0 - 3 = -3 and the count
        // rises by three.
        int inputRate = after - count;
        freeNum -= inputRate;
        countView.setText("" + freeNum);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

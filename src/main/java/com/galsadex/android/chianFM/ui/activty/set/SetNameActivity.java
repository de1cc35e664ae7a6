/*
 * Edits the user's nickname. The stored name fills the box, the clear button empties it, and Save
 * checks the length before sending the Base64-encoded name through SetModle. Progress comes back
 * as messages to a NameSaveHandler built with this activity, which toggles the package-visible
 * save button and closes the screen on success.
 */
package com.galsadex.android.chianFM.ui.activty.set;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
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

public class SetNameActivity extends BaseActivity {

    @ViewInject(R.id.back)
    private TextView backView; // 返回
    @ViewInject(R.id.save)
    TextView saveView;
    @ViewInject(R.id.setname_clean)
    private ImageButton clearButton; // 清除
    @ViewInject(R.id.setname_ed)
    private EditText nameEdit; // 昵称

    /**
     * Last text read on Save, or "" after the clear button.
     */
    private String newName;
    private SetModle setModel; // 封装请求
    /**
     * The what codes NameSaveHandler handles: 1 success, 2 failure, 3 saving.
     */
    private static final int MSG_SUCCESS = 1;
    private static final int MSG_FAILURE = 2;
    private static final int MSG_SAVING = 3;
    private Handler handler = new NameSaveHandler(this);


    @Override
    public int getResLayoutId() {
        return R.layout.activity_set_name;
    }

    @Override
    protected void findViews() {
        ViewUtils.inject(this);
    }

    @Override
    protected void processLogic() {
        // Save depends on this model, so processLogic must have run before any click.
        setModel = new SetModle(handler);
        UserEntity user = UserSession.getInstance().getUser(AppConfig.userKey);
        // With no stored user the box starts empty.
        if (user != null) {
            nameEdit.setText(user.getName());
        }
    }

    @OnClick({R.id.back, R.id.save, R.id.setname_clean})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.save:

                newName = nameEdit.getText().toString();
                // 判断长度
                if (newName.length() >= 20 || newName.length() <= 0) {
                    // Accepted lengths are 1 to 19 characters: an empty box or a 20-character name
                    // both land here.
                    ToastUtils.showToast(SetNameActivity.this, "名字有误");
                } else {
                    Map<String, Object> map = new HashMap<String, Object>();
                    // The name is Base64-encoded before it goes into the request map.
                    map.put("name", StringUtils2.base64Encode(newName));
                    setModel.SetBaseInfo(map, "name");
                }
                break;
            case R.id.setname_clean:
                nameEdit.setText("");
                // Also resets the cached name so it matches the empty box.
                newName = "";
                break;
        }
    }





    @Override
    public void onEventMainThread(AllEventBean event) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        SmallWindowManager.getInstance().hide();
    }
}

/*
 * Lets the user pick a sex from three options and save it. The stored value seeds both the sex
 * field and the highlight; each option tap updates both, and Save sends the field as is through
 * SetModle. Save progress returns as messages to a SexSaveHandler, which changes the
 * package-visible save button and closes the screen on success.
 */
package com.galsadex.android.chianFM.ui.activty.set;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.modle.set.SetModle;
import com.galsadex.android.chianFM.ui.base.BaseActivity;
import com.galsadex.android.chianFM.util.SmallWindowManager;
import com.galsadex.android.chianFM.util.follow2.UserSession;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.HashMap;
import java.util.Map;

public class SetSexActivity extends BaseActivity {

    @ViewInject(R.id.back)
    private TextView backView;
    /**
     * Package-visible so SexSaveHandler can make it unclickable and relabel it.
     */
    @ViewInject(R.id.save)
    TextView saveView;
    @ViewInject(R.id.setsex_woman)
    private TextView womanView;
    @ViewInject(R.id.setsex_man)
    private TextView manView;
    @ViewInject(R.id.setsex_unknow)
    private TextView unknownView;

    /**
     * One of "male", "female" or "unknow" after a tap, or else the loaded value; it stays null
     * when no user is stored and nothing is tapped.
     */
    private String sex;
    private SetModle setModel; // 封装接口请求
    private static final int MSG_SUCCESS = 1;
    private static final int MSG_FAILURE = 2;
    private static final int MSG_SAVING = 3;

    /**
     * Silences the lint warning for a Handler that holds its activity; SexSaveHandler keeps a
     * reference to this one.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new SexSaveHandler(this);

    @Override
    public int getResLayoutId() {
        return R.layout.activity_set_sex;
    }

    @Override
    protected void findViews() {
        ViewUtils.inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SmallWindowManager.getInstance().hide();
    }

    @Override
    protected void processLogic() {

        // Created before the stored user is read; Save depends on it, so this must run before any
        // click.
        setModel = new SetModle(handler);
        UserEntity user = UserSession.getInstance().getUser(AppConfig.userKey);

        if (user != null) {
            // A null sex becomes "", the unset value, so no option is highlighted.
            String sextext = user.getSex() == null ? "" : "" + user.getSex();

            // Any value other than the three options, such as "", leaves the colours and
            // clickability as the layout set them.
            updateSexViews(sextext);

            this.sex = sextext;
        }

    }

    @OnClick({R.id.back, R.id.save, R.id.setsex_woman,
            R.id.setsex_man, R.id.setsex_unknow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.save:
                Map<String, Object> map = new HashMap<String, Object>();

                // Sends the current field even if unchanged; a null field goes into the map as
                // null.
                map.put("sex", this.sex);

                setModel.SetBaseInfo(map, "sex");

                break;
            case R.id.setsex_unknow:
                // The view and the field are updated together, so the highlight matches what Save
                // sends.
                updateSexViews("unknow");
                sex = "unknow";
                break;
            case R.id.setsex_man:
                updateSexViews("male");
                sex = "male";
                break;
            case R.id.setsex_woman:
                updateSexViews("female");
                sex = "female";
                break;
        }
    }

    /**
     * Highlights the chosen option in #D00858 and makes it unclickable, so it cannot be picked
     * again, while the other two turn #5a5a5a and clickable; for example "male" disables manView
     * and enables the rest. The argument must not be null, since a switch on a null String throws
     * NullPointerException.
     */
    private void updateSexViews(String sextext) {

        switch (sextext) {
            case "unknow":
                womanView.setTextColor(Color.parseColor("#5a5a5a"));
                womanView.setClickable(true);
                unknownView.setTextColor(Color.parseColor("#D00858"));
                unknownView.setClickable(false);
                manView.setClickable(true);
                manView.setTextColor(Color.parseColor("#5a5a5a"));
                break;
            case "male":
                womanView.setTextColor(Color.parseColor("#5a5a5a"));
                womanView.setClickable(true);
                unknownView.setTextColor(Color.parseColor("#5a5a5a"));
                unknownView.setClickable(true);
                manView.setClickable(false);
                manView.setTextColor(Color.parseColor("#D00858"));
                break;
            case "female":
                womanView.setTextColor(Color.parseColor("#D00858"));
                womanView.setClickable(false);
                manView.setClickable(true);
                manView.setTextColor(Color.parseColor("#5a5a5a"));
                unknownView.setTextColor(Color.parseColor("#5a5a5a"));
                unknownView.setClickable(true);
                break;
        }

    }

    @Override
    public void onEventMainThread(AllEventBean event) {
    }
}

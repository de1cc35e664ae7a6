/*
 * Profile hub for the logged-in user: it shows cached profile data, refreshes it from the server,
 * and routes taps to the settings, follow, subscription, gift, history, album, message, account
 * and live screens. onResume either closes the screen when no user is logged in, or draws the
 * UserSession copy and requests a fresh one, whose reply goes to MineUserCallback. showUserInfo
 * fills every view and decides which go-live buttons appear, from the user type and live status.
 * Swipe-to-refresh repeats the server request, and the radio live button posts a start request
 * handled by MineStartLiveCallback.
 */
package com.galsadex.android.chianFM.ui.activty.mine;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.api.LiveApi;
import com.galsadex.android.chianFM.api.UserUrls;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.modules.event.PushEventVideoActivity;
import com.galsadex.android.chianFM.modules.startAudioLive.PreviewAudioLiveActivity;
import com.galsadex.android.chianFM.ui.activty.live.PreviewLiveActivity;
import com.galsadex.android.chianFM.ui.activty.main.NoDataActivity;
import com.galsadex.android.chianFM.ui.activty.set.SetActivity;
import com.galsadex.android.chianFM.ui.base.BaseActivity;
import com.galsadex.android.chianFM.ui.dialog.MessageDialog;
import com.galsadex.android.chianFM.ui.dialog.PushRadioLiveDialog;
import com.galsadex.android.chianFM.ui.dialog.user.UserAvatarDialog;
import com.galsadex.android.chianFM.util.LiveNoticeHelper;
import com.galsadex.android.chianFM.util.follow2.UserSession;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.galsadex.android.chianFM.util.publics.LogUtils;
import com.galsadex.android.chianFM.util.publics.SexIconUtil;
import com.galsadex.android.chianFM.util.publics.StringUtils2;
import com.galsadex.android.chianFM.util.publics.ToastUtils;
import com.galsadex.android.chianFM.util.publics.image.ImageLoader;
import com.galsadex.android.chianFM.util.publics.image.ImageType;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的
 */
public class MineActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, MessageDialog.ConfirmListener {
    @Override
    public int getResLayoutId() {
        return R.layout.activity_mine;
    }

    /**
     * Shared by the navigation branches; each click builds a new Intent into it before
     * startActivity, so it never carries extras from an earlier tap.
     */
    Intent intent;
    //用户名
    @ViewInject(R.id.user_name)
    private TextView userName;
    @ViewInject(R.id.mine_sign)
    private TextView mineSign;
    //用户头像
    @ViewInject(R.id.user_head)
    private SimpleDraweeView userHead;
    @ViewInject(R.id.user_sex)
    private ImageView userSex;
    /**
     * Last profile drawn by showUserInfo; the avatar tap reads it and does nothing while it is
     * null.
     */
    private UserEntity user;

    @ViewInject(R.id.mine_swi)
    SwipeRefreshLayout swipeRefresh;

    // 该用户关注数
    @ViewInject(R.id.mine_attent_num)

    private TextView attentNum;
    // 订阅数
    @ViewInject(R.id.mine_subscribe_num)

    private TextView subscribeNum;
    // 送出数
    @ViewInject(R.id.mine_send_num)
    private TextView sendNum;
    /**
     * The four go-live buttons below are shown or hidden only by showUserInfo, and only for users
     * of type 2.
     */
    @ViewInject(R.id.diantai_go_live)
    private ImageButton diantaiGoLive;
    @ViewInject(R.id.mine_go_audio_live)
    private ImageButton goAudioLive;
    @ViewInject(R.id.mine_go_live)
    private ImageButton goLive;
    @ViewInject(R.id.btn_start_event_live)
    private ImageButton startEventLive;

    private MessageDialog dialog;
    private PushRadioLiveDialog pushRadioDialog;

    @Override
    protected void findViews() {
        ViewUtils.inject(this);


    }

    @Override
    protected void processLogic() {

        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        // Pulling down calls onRefresh, which refetches the profile from the server.
        swipeRefresh.setOnRefreshListener(this);


        // Confirmation dialog for an event live; its onSure opens PushEventVideoActivity and its
        // onCancle does nothing.
        dialog=new MessageDialog(this,"您有一个活动直播\n现在可以立即开启");
        dialog.setMessage("开启直播");
        dialog.setListener(this);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // A userKey of "0" in any case means nobody is logged in, so the screen closes instead of
        // drawing an empty profile.
        if ("0".equalsIgnoreCase(AppConfig.userKey)){

            finish();

        }else {
            //有用户登录
            user = UserSession.getInstance().getUser(AppConfig.userKey);
            showUserInfo(user);
            loadUserInfo();
        }

    }


    @OnClick({R.id.back, R.id.set, R.id.user_head, R.id.lin_attent, R.id.lin_orderprogram, R.id.lin_send,
            R.id.mine_go_audio_live, R.id.mine_go_live, R.id.btn_start_event_live,
            R.id.diantai_go_live, R.id.history_lin, R.id.account_lin, R.id.lin_xiangce, R.id.lin_sixin,R.id.lin_live})
    public void onClick(View v) {
        // Every branch except back is gated by ClickThrottle.isDoubleClick, so a fast second tap
        // is ignored rather than opening two screens.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.set:
                if (!ClickThrottle.isDoubleClick()) {
                    intent = new Intent(this, SetActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.user_head:
                if (!ClickThrottle.isDoubleClick() && user != null) {
                    // Shows the cached user's avatar URL in a dialog.
                    new UserAvatarDialog(MineActivity.this, user.getAvatar()).show();
                }
                break;
            case R.id.lin_attent:
                if (!ClickThrottle.isDoubleClick()) {
                    intent = new Intent(this, FollowActivity.class);
                    // FollowActivity shows this extra as its title.
                    intent.putExtra("title", "关注");
                    startActivity(intent);
                }
                break;
            case R.id.lin_orderprogram:
                if (!ClickThrottle.isDoubleClick()) {
                    intent = new Intent(this, MyOrderProgramActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.lin_send:
                if (!ClickThrottle.isDoubleClick()) {
                    intent = new Intent(this,SendOutActivity.class);
                    intent.putExtra("title", "送出");
                    startActivity(intent);
                }
                break;
            case R.id.mine_go_audio_live:
                if (!ClickThrottle.isDoubleClick()) {
                    // All four live entries go ahead only while AppConfig.isFirstLaunch is true;
                    // otherwise the no_net string is toasted and nothing starts.
                    if (AppConfig.isFirstLaunch) {
                        intent = new Intent(this, PreviewAudioLiveActivity.class);
                        // Both preview screens receive the boolean extra "type" set to true.
                        intent.putExtra("type", true);
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(this, R.string.no_net);
                    }
                }
                break;
            case R.id.mine_go_live:
                if (!ClickThrottle.isDoubleClick()) {
                    if (AppConfig.isFirstLaunch) {
                        intent = new Intent(this, PreviewLiveActivity.class);
                        intent.putExtra("type", true);
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(this, R.string.no_net);
                    }

                }
                break;
            case R.id.diantai_go_live:
                if (!ClickThrottle.isDoubleClick()) {
                    if (AppConfig.isFirstLaunch) {
                        // Radio live skips any preview screen and posts the start request
                        // directly.
                        startProgramLive();
                    } else {
                        ToastUtils.showToast(this, R.string.no_net);
                    }
                }
                break;
            case R.id.btn_start_event_live:
                if (!ClickThrottle.isDoubleClick()) {
                        if (AppConfig.isFirstLaunch) {

                            intent=new Intent(this,PushEventVideoActivity.class);
                            startActivity(intent);

                        } else {
                            ToastUtils.showToast(this, R.string.no_net);
                        }
                    //活动直播
                }
                break;
            case R.id.history_lin:
                if (!ClickThrottle.isDoubleClick()) {
                    // The footprint, album and private-message rows all open NoDataActivity and
                    // differ only in the title extra.
                    intent = new Intent(this,NoDataActivity.class);
                    intent.putExtra("title", "足迹");
                    startActivity(intent);
                }
                break;
            case R.id.lin_xiangce:
                if (!ClickThrottle.isDoubleClick()) {
                    intent = new Intent(this,NoDataActivity.class);
                    intent.putExtra("title", "相册");
                    startActivity(intent);
                }
                break;
            case R.id.account_lin:
                if (!ClickThrottle.isDoubleClick()) {
                    intent = new Intent(this, AccountActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.lin_sixin:
                if (!ClickThrottle.isDoubleClick()) {
                    intent = new Intent(this, NoDataActivity.class);
                    intent.putExtra("title", "私信");
                    startActivity(intent);
                }
                break;
            case R.id.lin_live:
                if (!ClickThrottle.isDoubleClick()) {
                    intent = new Intent(this, MineLiveActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onEventMainThread(AllEventBean event) {

    }

    @Override
    public void onSure() {
        // A new local Intent is used here, which leaves the shared field untouched.
        Intent intent=new Intent(this,PushEventVideoActivity.class);
        startActivity(intent);
    }

    @Override
    public void onCancle() {
    }

    public void showUserInfo(UserEntity userEntity) {
        // A null user is ignored, so the previous values stay on screen.
        if (userEntity != null) {
            user = userEntity;
            // Concatenating with "" turns a null name into the text "null" rather than throwing.
            userName.setText("" + userEntity.getName());
            // Overwritten below by the signature check, which shows placeholder text when the
            // signature is empty.
            mineSign.setText("" + userEntity.getSignature());

            ImageLoader.loadUrlForType(userEntity.getAvatar(), userHead, ImageType.AVATAR);
            SexIconUtil.setSexIcon(userEntity.getSex(), userSex);
            subscribeNum.setText("" + userEntity.getOrderProgNum());

            if (userEntity.getSignature().isEmpty()) {
                mineSign.setText("这个人很懒，什么也没有写");
            } else {
                mineSign.setText(userEntity.getSignature());
            }
            // Only type 2 users have their live buttons changed; for any other type the four
            // buttons keep the visibility they had.
            if (userEntity.getType() == 2) {
                int flag = LiveNoticeHelper.getInstance(this).getLiveStatus(userEntity);
                // Statuses 1 and 2 both leave only the event live button visible; any other value
                // hides it and shows the audio and video live buttons.
                if (flag == 2) {
                    startEventLive.setVisibility(View.VISIBLE);
                    goAudioLive.setVisibility(View.GONE);
                    goLive.setVisibility(View.GONE);
                    diantaiGoLive.setVisibility(View.GONE);
                } else if (flag == 1) {
                    startEventLive.setVisibility(View.VISIBLE);
                    goAudioLive.setVisibility(View.GONE);
                    goLive.setVisibility(View.GONE);
                    diantaiGoLive.setVisibility(View.GONE);
                } else {
                    // The radio button is made visible only when startCount, which
                    // startProgramLive uses as the program id, is positive; otherwise its
                    // visibility is left as it was.
                    if (AppConfig.startCount > 0) {
                        diantaiGoLive.setVisibility(View.VISIBLE);
                    }
                    startEventLive.setVisibility(View.GONE);
                    goAudioLive.setVisibility(View.VISIBLE);
                    goLive.setVisibility(View.VISIBLE);
                }
            }
            // The follow row shows getFollowerCount, while the sent-gift count goes through
            // StringUtils2.formatCount rather than plain concatenation.
            attentNum.setText("" + userEntity.getFollowerCount());//关注
            sendNum.setText(StringUtils2.formatCount(userEntity.getSentGiftCount()));

            LogUtils.info("本地的用户信息是" + userEntity);

        }
    }


    public void loadUserInfo() {
        // The request is keyed by the login key and the device serial; MineUserCallback receives
        // the reply on this activity.
        String infoUrl = UserUrls.userInfoUrl(AppConfig.userKey, AppConfig.deviceSerial);

        LogUtils.info(infoUrl);

        HttpManager.get(infoUrl, new MineUserCallback(this));
    }

    public void startProgramLive() {

        // Progress shows before posting, and this method does not hide it.
        showProgress();

        // AppConfig.startCount acts as the program id: it builds the URL and is also sent as the
        // programId form field, so a value of 42 yields the URL for 42 and programId=42.
        String url = LiveApi.getProgramStartLiveUrl(AppConfig.startCount);

        Map<String, Object> map = new HashMap<>();

        map.put("programId", AppConfig.startCount);
        HttpManager.postForm(url, map, new MineStartLiveCallback(this));

    }

    @Override
    public void onRefresh() {

        // Swipe-down refetches the profile without first redrawing the cached copy, unlike
        // onResume.
        loadUserInfo();

    }
}

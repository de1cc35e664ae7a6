/*
 * Shows another user's profile and lets the viewer follow the user, change blacklist state and
 * browse the user's live history. processLogic reads the user id from the intent, wires up the
 * list and requests the profile. UserInfoCallback stores the user and posts message 0 to
 * UserHomeHandler, which binds the header and only then requests the live history, so history
 * loading always follows a successful profile load. Follow state is held locally in isFollowing,
 * seeded from FollowManager and flipped on each follow tap. The blacklist button's label also
 * serves as its state: a tap reads the label to choose the dialog mode, and the request callbacks
 * rewrite it on success.
 */
package com.galsadex.android.chianFM.ui.activty.user;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.adapter.user.NewestLiveAdapter;
import com.galsadex.android.chianFM.api.BlacklistApi;
import com.galsadex.android.chianFM.api.LiveApi;
import com.galsadex.android.chianFM.api.UserUrls;
import com.galsadex.android.chianFM.bean.Live.NewestLiveListEntity;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.bean.eventbus.CodeBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.activty.main.NoDataActivity;
import com.galsadex.android.chianFM.ui.activty.mine.SendOutActivity;
import com.galsadex.android.chianFM.ui.base.BaseActivity;
import com.galsadex.android.chianFM.ui.dialog.user.BlacklistConfirmDialog;
import com.galsadex.android.chianFM.ui.dialog.user.UserAvatarDialog;
import com.galsadex.android.chianFM.ui.myview.MeTextView;
import com.galsadex.android.chianFM.util.follow2.FollowManager;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.galsadex.android.chianFM.util.publics.SexIconUtil;
import com.galsadex.android.chianFM.util.publics.StringUtils2;
import com.galsadex.android.chianFM.util.publics.image.ImageLoader;
import com.galsadex.android.chianFM.util.publics.image.ImageType;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import de.greenrobot.event.EventBus;

import java.util.List;

public class UserHomeActivity extends BaseActivity implements BlacklistConfirmDialog.OnBlacklistConfirmListener {
    @ViewInject(R.id.user_name)
    private TextView nameView;
    @ViewInject(R.id.mine_sign)
    private TextView signView;
    @ViewInject(R.id.user_afans_num)
    private TextView fansNumView;
    @ViewInject(R.id.user_attent_num)
    private TextView attentNumView;
    @ViewInject(R.id.user_photo_num)
    private TextView photoNumView;
    @ViewInject(R.id.user_send_num)
    private TextView sendNumView;
    @ViewInject(R.id.title)
    private TextView titleView;
    /**
     * Package-visible so BlockCallback and UnblockCallback can rewrite its label. onClick reads
     * that label as the current blacklist state.
     */
    @ViewInject(R.id.userhome_backuser)
    MeTextView backUserView;
    @ViewInject(R.id.userhome_attent)
    private MeTextView attentView;

    @ViewInject(R.id.user_head)
    private SimpleDraweeView headView;

    @ViewInject(R.id.user_sex)
    private ImageView sexView;
    @ViewInject(R.id.user_home_live_lv)
    private ListView liveListView;
    
    @ViewInject(R.id.user_zong_re4)
    private LinearLayout zongLayout;
    /**
     * LiveListCallback shows this when the history is empty and hides it otherwise.
     */
    @ViewInject(R.id.rl_no_data)
    RelativeLayout noDataView;

    /**
     * Stays null until UserInfoCallback succeeds. The avatar and follow taps check it, so they do
     * nothing before the profile arrives.
     */
    UserEntity user;
    /**
     * Local copy of the follow state. It is flipped right after the FollowManager call, without
     * waiting for any result.
     */
    private boolean isFollowing;

    /**
     * Each navigation tap reuses this field, so only the most recently built intent is kept.
     */
    private Intent intent;

    /**
     * Set from the launch intent in processLogic. It defaults to 0 when the extra is missing.
     */
    private int userId;

    /**
     * LiveListCallback replaces the whole list on each successful history load.
     */
    List<NewestLiveListEntity>               liveList;
    NewestLiveAdapter                        liveAdapter;
    /**
     * Created with the no-argument Handler constructor, so it binds to the looper of the thread
     * that constructs the activity, which is the main thread. UserInfoCallback posts to it, so
     * binding runs there.
     */
    Handler                                  handler = new UserHomeHandler(this);

    /**
     * Launches the profile screen for the given id. The id travels as the "userId" extra, which
     * processLogic reads back.
     */
    public static void start(Context context, int userId) {
        Intent intent = new Intent(context, UserHomeActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_user_home;
    }

    @Override
    protected void findViews() {
        ViewUtils.inject(this);
        titleView.setText("个人中心");

        // Only sets the unfollow label here. updateFollowButton, called from processLogic, sets
        // the label for both states.
        if (FollowManager.getInstance().isFollowing(userId)) {
            attentView.setText("取消关注");
        }

    }

    @Override
    protected void processLogic() {

        userId = getIntent().getIntExtra("userId", 0);

        // Compares string forms: userId 123 becomes "123", and if AppConfig.deviceId is also "123"
        // the layout is hidden.
        if (AppConfig.deviceId.equals(userId+"")) {
            zongLayout.setVisibility(View.GONE);
        }

        // The adapter is in place before loadUserHome, so the later history callback always finds
        // it.
        liveAdapter = new NewestLiveAdapter(this);
        liveListView.setAdapter(liveAdapter);
        liveListView.setOnItemClickListener(new LiveItemClickListener(this));
        loadUserHome();
        
        // Does not depend on the profile response, so the button shows the right label before the
        // profile arrives.
        isFollowing = FollowManager.getInstance().isFollowing(userId);

        updateFollowButton();
        
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * xUtils dispatches clicks for the listed ids. Every branch except back is gated by
     * ClickThrottle.
     */
    @OnClick({ R.id.back, R.id.user_head, R.id.lin_fans, R.id.lin_attent, R.id.lin_orderprogram, R.id.lin_send, R.id.userhome_attent, R.id.userhome_backuser })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.user_head:
                if (!ClickThrottle.isDoubleClick() && user != null) {
                    new UserAvatarDialog(this, user.getAvatar()).show();
                }

                break;
            case R.id.lin_fans:
                if (!ClickThrottle.isDoubleClick()) {
                    // The fans, following and album entries all open the same NoDataActivity and
                    // differ only in the title extra.
                    intent = new Intent(this, NoDataActivity.class);
                    intent.putExtra("title", "粉丝");
                    startActivity(intent);
                }

                break;
            case R.id.lin_attent:
                if (!ClickThrottle.isDoubleClick()) {
                    intent = new Intent(this, NoDataActivity.class);
                    intent.putExtra("title", "关注");
                    startActivity(intent);
                }

                break;
            case R.id.lin_orderprogram:
                if (!ClickThrottle.isDoubleClick()) {
                    intent = new Intent(this, NoDataActivity.class);
                    intent.putExtra("title", "相册");
                    startActivity(intent);
                }

                break;
            case R.id.lin_send:
                if (!ClickThrottle.isDoubleClick()) {
                    // Unlike the other entries, the sent-gifts screen also receives userId.
                    intent = new Intent(this, SendOutActivity.class);
                    intent.putExtra("title", "送出");
                    intent.putExtra("userId", userId);
                    startActivity(intent);
                }

                break;
            case R.id.userhome_attent:
                // Following is blocked when AppConfig.deviceId is "0" and also while the profile
                // has not loaded.
                if (!ClickThrottle.isDoubleClick() && !AppConfig.deviceId.equals("0") && user != null) {
                    if (!isFollowing) {
                        FollowManager.getInstance().follow(user);
                        // Event 5006 on follow and 5007 on unfollow each carry the user's fmid as
                        // an Integer. Following passes the whole user entity, while unfollowing
                        // passes only userId.
                        EventBus.getDefault().post(new CodeBean(5006, Integer.valueOf(user.getFmid())));
                    }
                    else {
                        FollowManager.getInstance().unfollow(userId);
                        EventBus.getDefault().post(new CodeBean(5007, Integer.valueOf(user.getFmid())));
                    }

                    // Flipped locally after the FollowManager call, then shown in the label.
                    isFollowing = !isFollowing;

                    updateFollowButton();

                }

                break;
            case R.id.userhome_backuser:
                if (!ClickThrottle.isDoubleClick()) {
                    // The label is the state: "取消拉黑" opens the dialog in unblock mode (true), and
                    // any other text opens it with false.
                    showBlockDialog("取消拉黑".equals(backUserView.getText().toString()));
                }

                break;
        }
    }

    /**
     * 更新关注按钮文字
     */
    private void updateFollowButton() {
        String text = isFollowing ? "取消关注" : "关注";
        attentView.setText(text);
    }

    /**
     * Called from UserHomeHandler on message 0, and does nothing while user is null. The photo
     * count is always shown as 0. The sent-gift count goes through StringUtils2.formatCount, while
     * the fans and following counts are printed as they come.
     */
    public void bindUserInfo() {
        if (user != null) {
            nameView.setText(user.getName() + "");
            signView.setText(user.getSignature() == null ? "" : user.getSignature());

            sendNumView.setText(StringUtils2.formatCount(user.getSentGiftCount()));
            fansNumView.setText(user.getFansCount() + "");
            attentNumView.setText(user.getFollowerCount() + "");
            photoNumView.setText("0");

            ImageLoader.loadUrlForType(user.getAvatar(), headView, ImageType.AVATAR);
            SexIconUtil.setSexIcon(user.getSex(), sexView);
        }
    }

    public void loadUserHome() {
        // Sends userId as a string together with AppConfig.deviceSerial. UserInfoCallback handles
        // the result, which leads to bindUserInfo and loadLives.
        HttpManager.get(UserUrls.userInfoUrl(userId + "", AppConfig.deviceSerial), new UserInfoCallback(this));
    }

    private void unblockUser() {
        // Requests the URL built by BlacklistApi.addToBlacklist. On code 0, UnblockCallback sets
        // the label to "取消拉黑".
        HttpManager.get(BlacklistApi.addToBlacklist(userId), new UnblockCallback(this));
    }

    private void blockUser() {
        // Requests the URL built by BlacklistApi.cancelBlacklist. On code 0, BlockCallback sets
        // the label to "拉黑".
        HttpManager.get(BlacklistApi.cancelBlacklist(userId), new BlockCallback(this));
    }

    /**
     * 获取用户的直播历史
     *
     */
    public void loadLives() {
        // Called only from UserHomeHandler after a successful profile load. The arguments 0 and 10
        // are passed as they stand, and each response hands a whole new list to replaceLives.
        HttpManager.get(LiveApi.getUserLiveHistory(userId, AppConfig.deviceSerial, 0, 10), new LiveListCallback(this));
    }

    @Override
    public void onEventMainThread(AllEventBean event) {
    }

    /**
     * A true value calls blockUser, and false calls unblockUser. Worked case: the label "取消拉黑"
     * opens the dialog with true, which calls blockUser and sends the cancelBlacklist request; on
     * code 0 the label becomes "拉黑".
     */
    @Override
    public void onConfirm(Boolean unblock) {
        if (unblock)
            blockUser();
        else
            unblockUser();
    }

    /**
     * The mode decides which branch onConfirm takes when the dialog reports back to this activity
     * as its listener.
     */
    public void showBlockDialog(Boolean unblock) {
        BlacklistConfirmDialog dialog = new BlacklistConfirmDialog(this);
        dialog.setUnblockMode(unblock);
        dialog.setListener(this);
        dialog.show();
    }

}

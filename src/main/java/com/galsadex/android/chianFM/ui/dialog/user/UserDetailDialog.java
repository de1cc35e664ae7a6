/*
 * Shows a profile card for one user in a live room, with actions that depend on who is looking.
 * bindUser must be called before show. It picks the target id, fills the card from the passed
 * entity, starts a UserDetailModel request whose reply comes back through the handler, decides the
 * viewer type and sets the buttons and the follow label. Clicks then open a management dialog, a
 * report screen or the home page, or toggle follow. CodeBean events 5006 and 5007 keep the follow
 * label in step.
 */
package com.galsadex.android.chianFM.ui.dialog.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.UserDetailBean;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.bean.eventbus.CodeBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.modle.mine.UserDetailModel;
import com.galsadex.android.chianFM.ui.activty.user.ReportUserActivity;
import com.galsadex.android.chianFM.ui.activty.user.UserHomeActivity;
import com.galsadex.android.chianFM.util.SpUtils;
import com.galsadex.android.chianFM.util.follow2.FollowManager;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.galsadex.android.chianFM.util.publics.SexIconUtil;
import com.galsadex.android.chianFM.util.publics.StringUtils2;
import com.galsadex.android.chianFM.util.publics.image.ImageLoader;
import com.galsadex.android.chianFM.util.publics.image.ImageType;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import de.greenrobot.event.EventBus;

public class UserDetailDialog extends Dialog {

	@ViewInject(R.id.detail_iv) private SimpleDraweeView mUserAvatar;
    @ViewInject (R.id.detail_name) private TextView mNickname;
    @ViewInject (R.id.detail_guanli) private TextView mGuanli;
	@ViewInject(R.id.detail_addfollow) private TextView mAddFollow;
    @ViewInject(R.id.user_home) private TextView userHome;
    @ViewInject(R.id.v1) private TextView tv_lv;
    @ViewInject (R.id.fensi_nums) private TextView mFensi;
	@ViewInject (R.id.like_nums) private TextView mLikeNums;
	@ViewInject (R.id.gift_nums) private TextView mGiftBalance;
	@ViewInject (R.id.detail_position) private TextView mLocation;
	@ViewInject (R.id.detail_signature) private TextView mSignature;

	private UserDetailModel mDetailModel;
	/**
	 * Id used for every request and action: the entity's fmid, or its userId when fmid is 0.
	 */
	private int mTargetUserId;
    /**
     * Id of the room's owner; it is compared with mTargetUserId to pick out the anchor for manager
     * viewers.
     */
    private int live_user_id;
	private String mName;
	/**
	 * Static, so the latest bindUser on any instance sets it for all of them.
	 */
	private static int liveId;
    UserEntity mUserDetail;
	private boolean isFollow = false;
	private UserDetailType mDetailType;


	/**
	 * Built with the no-argument Handler constructor, so it uses the Looper of the thread that
	 * creates the dialog; bindUser passes it to UserDetailModel.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what){
				case 1:
					// what == 1 carries the fetched UserEntity. Both the basic info and the
					// stats are refilled from it.
					UserEntity user = (UserEntity) msg.obj;
					mUserDetail = user;
					fillBasicInfo(user);
					fillStats(user);

					break;
				default:
					break;
			}
		}
	};

	/**
	 * 用户详情类型
	 */
	public enum UserDetailType{
		ALL_SEE_SELF,			//自己看自己
		ANCHOR_SEE_OTHER,		//主播看别人
		MANAGER_SEE_ANCHOR,		//管理看主播
		MANAGER_SEE_OTHER,		//管理看别人
		NORMAL_SEE_OTHER		//普通用户看别人
	}
	private final int modeNormal = 0;
	private final int modeManage = 1;
	private final int modeUnknown = -1000;
	private Context mContext;
	public UserDetailDialog(Context context) {
		this(context, R.style.user_dialog_style);
	}

	public UserDetailDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_user_detail, null);
		setContentView(view);
		ViewUtils.inject(this,view);
	}

	/**
	 * EventBus calls this by name on the main thread for posted CodeBeans, including the 5006 and
	 * 5007 events that this dialog's follow button posts. The payload is not read; only the code
	 * sets the label.
	 */
	public void onEventMainThread(CodeBean bean){
		switch (bean.getCode()){
			case 5006://关注
				isFollow = true;
				addFollow();
				break;
			case 5007:
				isFollow = false;
				addFollow();
				break;
		}
	}

	public void bindUser(UserEntity user, int LiveId,int owner) {
		// Example: fmid 0 with userId 42 gives 42, and fmid 7 gives 7 whatever the userId is.
		if(user.getFmid()==0){
			mTargetUserId = user.getUserId();
		}else {
			mTargetUserId = user.getFmid();
		}
        live_user_id=owner;
		mName = user.getName();
        mUserDetail = user;
		liveId=LiveId;
		// A new model is made for each bind, and its reply later refills both basic info and stats
		// through handler message what 1.
		mDetailModel =new UserDetailModel(mContext,handler);
		mDetailModel.SetOtherInfo(mTargetUserId,LiveId);

		// Shows the passed entity at once so the card is not blank while the request runs; the
		// stats wait for the reply.
		fillBasicInfo(mUserDetail);

		// Order matters here: the type needs mTargetUserId, live_user_id and liveId to be set
		// above, and checkButton switches on it.
		mDetailType = checkUserDetailType();
		checkButton();
        isFollow = FollowManager.getInstance().isFollowing(mTargetUserId);
        addFollow();
	}


    /**
     * The first match wins. The viewer's own id gives ALL_SEE_SELF before any role check. Then
     * AppConfig.isNetworkConnected gives ANCHOR_SEE_OTHER. A stored isAdmin flag for this liveId
     * gives MANAGER_SEE_ANCHOR when the target owns the room, otherwise MANAGER_SEE_OTHER.
     * Everyone else gets NORMAL_SEE_OTHER.
     */
    private UserDetailType checkUserDetailType() {
		if (AppConfig.userKey.equals(String.valueOf(mTargetUserId))) {
			return UserDetailType.ALL_SEE_SELF;
		} else if (AppConfig.isNetworkConnected) {
			return UserDetailType.ANCHOR_SEE_OTHER;
		} else if (SpUtils.getBoolean(mContext, "isAdmin" + liveId, false)) {
			if (live_user_id == mTargetUserId) {
				return UserDetailType.MANAGER_SEE_ANCHOR;
			}
			return UserDetailType.MANAGER_SEE_OTHER;
		} else {
			return UserDetailType.NORMAL_SEE_OTHER;
		}
	}


	/**
	 * mGuanli is hidden for self and for a manager viewing the anchor, reads manage for anchor and
	 * manager viewers, and reads report for normal viewers. The self view also hides follow and
	 * tv_lv.
	 */
	private void checkButton() {
		switch (mDetailType) {
            case ALL_SEE_SELF:
				mGuanli.setVisibility(View.GONE);
				mAddFollow.setVisibility(View.GONE);
                tv_lv.setVisibility(View.GONE);
				userHome.setVisibility(View.VISIBLE);
                break;
			case ANCHOR_SEE_OTHER:
				mGuanli.setText("管理");
				mGuanli.setVisibility(View.VISIBLE);
				mAddFollow.setVisibility(View.VISIBLE);
                tv_lv.setVisibility(View.VISIBLE);
                userHome.setVisibility(View.VISIBLE);
				break;
			case MANAGER_SEE_OTHER:
				mGuanli.setText("管理");
				mGuanli.setVisibility(View.VISIBLE);
				mAddFollow.setVisibility(View.VISIBLE);
                tv_lv.setVisibility(View.VISIBLE);
                userHome.setVisibility(View.VISIBLE);
				break;
			case MANAGER_SEE_ANCHOR:
				mGuanli.setVisibility(View.GONE);
				mAddFollow.setVisibility(View.VISIBLE);
                tv_lv.setVisibility(View.VISIBLE);
                userHome.setVisibility(View.VISIBLE);
				break;
			case NORMAL_SEE_OTHER:
				mGuanli.setText("举报");
				mGuanli.setVisibility(View.VISIBLE);
				mAddFollow.setVisibility(View.VISIBLE);
                tv_lv.setVisibility(View.VISIBLE);
                userHome.setVisibility(View.VISIBLE);
				break;
		}
	}


	@OnClick({R.id.detail_guanli, R.id.detail_close,
              R.id.detail_addfollow, R.id.user_home,R.id.detail_chat})
	public void onViewClick(View v) {
		// Taps that ClickThrottle reports as double clicks are ignored entirely.
		if (!ClickThrottle.isDoubleClick()) {
			switch (v.getId()) {
				case R.id.detail_guanli:
                    // Acts only once a name is known. UserManageDialog gets mode 1 for anchor
                    // viewers, which shows its set-manager and manager-list rows, and mode 2 for
                    // managers, which hides them. The card closes after the switch for every
                    // viewer type, including the two with no action.
                    if (mUserDetail.getName() != null) {
                        UserManageDialog manageDialog;
                        switch (mDetailType) {
                            case ALL_SEE_SELF:
                                break;
                            case ANCHOR_SEE_OTHER:
                                manageDialog = new UserManageDialog(mContext);
                                manageDialog.bindTarget(liveId, mTargetUserId
                                        , mName, 1);
                                manageDialog.show();
                                break;
                            case MANAGER_SEE_ANCHOR:
                                break;
                            case MANAGER_SEE_OTHER:
                                manageDialog = new UserManageDialog(mContext);
                                manageDialog.bindTarget(liveId, mTargetUserId
                                        , mName, 2);
                                manageDialog.show();
                                break;
                            case NORMAL_SEE_OTHER:
                                Intent intent3 = new Intent(mContext, ReportUserActivity.class);
                                intent3.putExtra("userId", mTargetUserId);
                                mContext.startActivity(intent3);
                                break;
                        }
                        dismiss();
                    }
					break;
				case R.id.detail_close:
					dismiss();
					break;
				case R.id.user_home:
					UserHomeActivity.start(mContext, mTargetUserId);
					dismiss();
					break;
				case R.id.detail_addfollow:
						// Skipped entirely when AppConfig.userKey is "0". follow takes the whole
						// entity while unfollow takes the id, and each posts the matching CodeBean
						// carrying the entity's fmid.
						if(!AppConfig.userKey.equals("0")){
							if(!isFollow) {
								FollowManager.getInstance().follow(mUserDetail);
								EventBus.getDefault().post(new CodeBean(5006,mUserDetail.getFmid()));
							}else {
								FollowManager.getInstance().unfollow(mTargetUserId);
								EventBus.getDefault().post(new CodeBean(5007,mUserDetail.getFmid()));
							}
							// The flag and label flip as soon as the FollowManager call returns.
							isFollow = !isFollow;

							addFollow();

						}
					break;
				case R.id.detail_chat:
					dismiss();
					break;

			}
		}
	}

	private void addFollow(){
		String str = isFollow ? "取消关注" : "关注";
		mAddFollow.setText(str);
	}




	/**
	 * load user basic info
	 */
	private void fillBasicInfo(UserEntity user) {
		if (user != null) {
			mNickname.setText(""+ user.getName());
			mSignature.setText(user.getSignature());
			SexIconUtil.setSexIcon(mContext, mNickname, user.getSex());
			ImageLoader.loadUrlForType(user.getAvatar(), mUserAvatar, ImageType.AVATAR);
		}
	}

	/**
	 * load user stats
	 */
	final void fillStats(UserEntity user) {
		if (user != null) {
			// mLikeNums shows the follower count and mFensi the fans count; the gift total goes
			// through StringUtils2.formatCount.
			mLocation.setText(user.getLocation());
			mGiftBalance.setText(StringUtils2.formatCount(user.getSentGiftMoneyCount()));
			mLikeNums.setText(""+user.getFollowerCount());
			mFensi.setText(""+ user.getFansCount());
		}
	}
}

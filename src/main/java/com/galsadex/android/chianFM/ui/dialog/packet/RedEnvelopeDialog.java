/*
 * Runs a red-envelope grab inside a Dialog. A caller picks one of the three show methods to set
 * the envelope id, sender and status. That method shows the sender's info and may request a grab
 * right away. The request goes through HttpManager to EnvelopeResponseCallback, which fills
 * allUsers, count and selfUser and starts the split animations. EnvelopeAnimationListener then
 * hides and reshows the content and reports the result. Clicks on all bound buttons come back
 * through onClick. A status of 0 means not yet opened, and any other value lets the grabbers list
 * appear.
 */
package com.galsadex.android.chianFM.ui.dialog.packet;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.adapter.adapter.RedPacketUserAdapter;
import com.galsadex.android.chianFM.api.RedEnvelopeApi;
import com.galsadex.android.chianFM.bean.RedP.RedPUserEntity;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.util.follow2.UserSession;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.publics.image.ImageLoader;
import com.galsadex.android.chianFM.util.publics.image.ImageType;
import com.galsadex.android.chianFM.util.publics.SexIconUtil;

import java.util.ArrayList;
import java.util.List;

public class RedEnvelopeDialog extends Dialog {
    private String envelopeId;
    @BindView(R.id.iv_bg_top)
    ImageView ivBgTop;
    @BindView(R.id.iv_bg_bottom)
    ImageView ivBgBottom;
    @BindView(R.id.iv_avatar)
    SimpleDraweeView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_envelope_info)
    TextView tvEnvelopeInfo;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.ib_more)
    ImageButton ibMore;
    @BindView(R.id.lv_user)
    ListView lvUser;
    @BindView(R.id.btn_loot)
    Button btnLoot;
    @BindView(R.id.redp_re)
    RelativeLayout redpRe;
    /**
     * Created anew on each show call and started by the response callback; the top animation's
     * listener drives the reveal.
     */
    TranslateAnimation topAnimation;
    TranslateAnimation bottomAnimation;
    UserEntity currentUser;
    List<RedPUserEntity> allUsers = new ArrayList<RedPUserEntity>();
    /**
     * Starts non-null, so the "too slow" branch in EnvelopeAnimationListener is reached only when
     * a successful response carries no own share.
     */
    RedPUserEntity selfUser =new RedPUserEntity();
    int count;

    private UserEntity sender;

    private RedPUserEntity envelopeUser;


    /**
     * 0 until the caller passes another value or the more button sets 1; showUserList acts only
     * when it is not 0.
     */
    private int status = 0;

    public RedEnvelopeDialog(Context context) {
        this(context, R.style.user_dialog_style);
    }

    /**
     * Inflating and binding happen here, so every bound field is set before any show method runs.
     */
    public RedEnvelopeDialog(Context context, int theme) {
        super(context, theme);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_red_envelope, null);
        setContentView(dialogView);
        ButterKnife.bind(this, dialogView);
    }

    /**
     * Same as showForUser, but builds the sender from separate values. None of the show methods
     * calls show(), so the caller must display the dialog.
     */
    public void showFromParts(String envelopeId, String uid, String name, String avatar, int status) {
        this.envelopeId = envelopeId;
        this.sender = new UserEntity(uid, name, avatar);
        this.status = status;
        // Read from the session on each show, because the header changes to this user after a win.
        this.currentUser = UserSession.getInstance().getUser(AppConfig.userKey);
        playOpenAnimation();
    }

    public void showForUser(String envelopeId, UserEntity sender, int status) {
        this.envelopeId = envelopeId;
        this.sender = sender;
        this.status = status;
        this.currentUser = UserSession.getInstance().getUser(AppConfig.userKey);
        playOpenAnimation();
    }

    public void showForRedPacket(String envelopeId, UserEntity sender, RedPUserEntity envelopeUser) {
        this.envelopeId = envelopeId;
        this.sender = sender;
        this.status = envelopeUser.getStatus();
        this.envelopeUser = envelopeUser;
        this.currentUser = UserSession.getInstance().getUser(AppConfig.userKey);
        playOpenAnimation();
    }


    public void bindUserInfo(UserEntity user){
        // Appending "" turns a null name into the text "null" instead of passing null to setText.
        tvName.setText(user.getName()+"");
        SexIconUtil.setSexIcon(user.getSex(),ivSex);
        ImageLoader.loadUrlForType(user.getAvatar(),ivAvatar, ImageType.AVATAR);
    }

    private void playOpenAnimation() {
        bindUserInfo(sender);


       // The top half slides from y=10 to y=-800 pixels over one second and stays there because of
       // fillAfter. The bottom half slides 450 down without fillAfter, so it snaps back at the
       // end, where the listener hides it.
       topAnimation = new TranslateAnimation(0, 0, 10, -800);
        topAnimation.setFillAfter(true);
        topAnimation.setDuration(1000);

        bottomAnimation = new TranslateAnimation(0, 0, 0, 450);
        bottomAnimation.setDuration(1000);

        topAnimation.setAnimationListener(new EnvelopeAnimationListener(this));

        // Status 1 shows the current user and grabs at once. Otherwise a grab starts automatically
        // only when envelopeUser was given and its request count is 0; in every other case the
        // loot button waits for the user.
        if (status == 1){
            bindUserInfo(currentUser);
            requestLoot(envelopeId);
        }else if (envelopeUser != null && envelopeUser.getRedEnvelop().getRequestNum() == 0) {
            requestLoot(envelopeId);
        }

    }

    @OnClick({R.id.btn_loot, R.id.btn_close,R.id.ib_more})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                dismiss();
                break;
            case R.id.ib_more:
                // Marking the envelope as opened is what lets showUserList go ahead.
                status=1;
                showUserList();
                break;
            case R.id.btn_loot:
                requestLoot(envelopeId);
                break;
        }
    }

    final void showUserList() {
        // the list of grabbers is only shown once the envelope has been opened
        if (status != 0) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) redpRe.getLayoutParams();
            redpRe.setLayoutParams(layoutParams);
            // With an empty list the info line and the list keep their current visibility, but the
            // more controls are still hidden below.
            if (allUsers.size() > 0) {
                tvEnvelopeInfo.setVisibility(View.VISIBLE);
                lvUser.setAdapter(new RedPacketUserAdapter(getContext(), allUsers));
                lvUser.setVisibility(View.VISIBLE);
            }
            tvMore.setVisibility(View.GONE);
            ibMore.setVisibility(View.GONE);
        }
    }

    /**
     * Hiding also removes the loot button, but showing does not bring it back, so after a reveal
     * the button stays gone.
     */
    void setContentVisible(boolean visible) {
        if (visible) {
            tvMessage.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.VISIBLE);
            ivSex.setVisibility(View.VISIBLE);
            ivAvatar.setVisibility(View.VISIBLE);
            tvMore.setVisibility(View.VISIBLE);
            ibMore.setVisibility(View.VISIBLE);
        } else {
            btnLoot.setVisibility(View.GONE);
            tvMessage.setVisibility(View.GONE);
            ivSex.setVisibility(View.GONE);
            tvName.setVisibility(View.GONE);
            ivAvatar.setVisibility(View.GONE);
            ibMore.setVisibility(View.GONE);
        }
    }

    /**
     * 请求抢红包
     */
    public void requestLoot(String envelopeId) {
        // envelopeId must be a decimal integer string, or Integer.parseInt throws. The button is
        // re-enabled by the callback, on any answer or error.
        btnLoot.setClickable(false);
        // Emptied before the request, so a non-zero code or an error leaves no old grabbers for
        // showUserList to display.
        allUsers = new ArrayList<RedPUserEntity>();
        // 请求抢红包
        HttpManager.get(RedEnvelopeApi.grabRedEnvelop(Integer.parseInt(envelopeId)), new EnvelopeResponseCallback(this));
    }

}

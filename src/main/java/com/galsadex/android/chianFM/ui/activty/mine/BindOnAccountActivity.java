/*
 * Manages linking third-party accounts to the user. fetchBindList requests the user's bindings;
 * loadBindState reads thirdAccounts into per-platform bound flags and open ids, and refreshes each
 * platform's icons and name. Tapping a platform row opens BindConfirmDialog. onConfirm then either
 * starts a UMShareAPI platform-info request through authListener (when unbound) or calls
 * unbindPlatform with the stored open id (when bound). Bind and unbind HTTP results go to
 * BindCallback and UnbindCallback while a loading dialog shows.
 */
package com.galsadex.android.chianFM.ui.activty.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.api.UserUrls;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.bean.thirdAccount.ThirdEntity;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.base.BaseActivity;
import com.galsadex.android.chianFM.ui.dialog.LoadingDialog;
import com.galsadex.android.chianFM.ui.dialog.user.BindConfirmDialog;
import com.galsadex.android.chianFM.util.SmallWindowManager;
import com.galsadex.android.chianFM.util.SpUtils;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.galsadex.android.chianFM.util.publics.LogUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class BindOnAccountActivity extends BaseActivity implements  BindConfirmDialog.OnConfirmListener {

    @ViewInject(R.id.title)
    private TextView titleText;
    @ViewInject(R.id.iphone_num)
    private TextView phoneText ;
    @ViewInject(R.id.wx_name)
    private TextView wxNameText;
    @ViewInject(R.id.wb_name)
    private TextView wbNameText;
    @ViewInject(R.id.qq_name)
    private TextView qqNameText;

    @ViewInject(R.id.wx_true)
    private ImageView wxCheckImage;
    @ViewInject(R.id.qq_true)
    private ImageView qqCheckImage;
    @ViewInject(R.id.wb_true)
    private ImageView wbCheckImage;
    @ViewInject(R.id.im_wx)
    private ImageView wxImage;
    @ViewInject(R.id.im_qq)
    private ImageView qqImage;
    @ViewInject(R.id.im_wb)

    private ImageView wbImage;

     /**
      * Per-platform binding flags set by loadBindState; they choose between bind and unbind in
      * onClick and onConfirm.
      */
     boolean qqBound;
     boolean wbBound;
     boolean wxBound;


    LoadingDialog loadingDialog;
    private BindConfirmDialog bindDialog;
    /**
     * Set by onClick to "WECHAT", "QQ" or "SINA"; resolveBindValue reads it to find the entry to
     * drop.
     */
    private String platformKey;
    /**
     * Holds the ThirdEntity of each platform that loadBindState found bound; resolveBindValue
     * removes entries from it.
     */
    private List<ThirdEntity> boundList;
    /**
     * Stays null until resolveBindValue finds a matching entry, so the dialog gets null on the
     * first prompts.
     */
    private String unbindValue;

    UMShareAPI shareApi;
    /**
     * Open ids from the bound entries, later passed as the token to unbindPlatform.
     */
    String qqOpenId;
    String wxOpenId;
    String wbOpenId;
    UMAuthListener authListener = new ThirdPartyAuthListener(this);
    List<ThirdEntity> thirdAccounts;


    @Override
    public int getResLayoutId() {
        return R.layout.activity_bound_third_part;
    }

    @Override
    protected void findViews() {
        ViewUtils.inject(this);
    }

    @Override
    protected void processLogic() {
        shareApi = UMShareAPI.get(this);
        titleText.setText("绑定账号");
        phoneText.setText(AppConfig.defaultUserId);
        loadingDialog = new LoadingDialog(this);
        // Not cancelable, so the user cannot dismiss the loading dialog while a request is
        // pending.
        loadingDialog.setCancelable(false);
        boundList = new ArrayList<>();
        bindDialog = new BindConfirmDialog(this);
        bindDialog.setListener(this);
        // Binding state comes from the server after setup, not from a local cache.
        fetchBindList();
    }

    /**
     * Expects thirdAccounts to be set before it runs; if the list is null or empty, it does
     * nothing.
     */
    public void loadBindState() {
        LogUtils.error(String.valueOf(thirdAccounts));
        if (null != thirdAccounts && thirdAccounts.size() > 0) {

            for (ThirdEntity entity : thirdAccounts) {
                // Keys are compared ignoring case, and keys other than QQ, SINA and WECHAT are
                // skipped. Every match is appended to boundList, so a second call adds duplicate
                // entries.
                if ("QQ".equalsIgnoreCase(entity.getUserKey())) {
                    qqBound = true;
                    qqOpenId = entity.getUserValue();
                    refreshQqView();
                    boundList.add(entity);

                } else if ("SINA".equalsIgnoreCase(entity.getUserKey())) {
                    wbBound = true;
                    wbOpenId = entity.getUserValue();
                    refreshWeiboView();
                    boundList.add(entity);
                } else if ("WECHAT".equalsIgnoreCase(entity.getUserKey())) {
                    wxBound = true;
                    wxOpenId = entity.getUserValue();
                    refreshWeixinView();
                    boundList.add(entity);
                }
            }
        }
    }

    // 刷新qq
    public void refreshQqView() {
        // The two drawables switch together on qqBound, and the name always comes from the
        // QQ_USER_NAME preference, with "" when it is absent.
        int resIdLeft = qqBound ? R.drawable.qq_bang : R.drawable.qq_unbang;
        int resIdRight = qqBound ? R.drawable.image_bang : R.drawable.image_unbang;
        qqImage.setImageResource(resIdLeft);
        qqCheckImage.setImageResource(resIdRight);
        qqNameText.setText(SpUtils.getString(this, "QQ_USER_NAME", ""));
    }

    // 刷新wb
    public void refreshWeiboView() {
        int resIdLeft = wbBound ? R.drawable.wb_bang : R.drawable.wb_unbang;
        int resIdRight = wbBound ? R.drawable.image_bang : R.drawable.image_unbang;
        wbImage.setImageResource(resIdLeft);
        wbCheckImage.setImageResource(resIdRight);
        wbNameText.setText(SpUtils.getString(this, "WEIBO_USER_NAME", ""));
    }

    // 刷新weixin
    public void refreshWeixinView() {
        int resIdLeft = wxBound ? R.drawable.wx_bang : R.drawable.wx_unbang;
        int resIdRight = wxBound ? R.drawable.image_bang : R.drawable.image_unbang;
        wxImage.setImageResource(resIdLeft);
        wxCheckImage.setImageResource(resIdRight);
        wxNameText.setText(SpUtils.getString(this, "WEIXIN_USER_NAME", ""));
    }

    @OnClick({R.id.back, R.id.re2, R.id.re3, R.id.re4})
    public void onClick(View view) {
        // Taps that ClickThrottle reports as double clicks are dropped before any dialog opens.
        if (ClickThrottle.isDoubleClick())
            return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.re2:  // 微信
                platformKey = "WECHAT";
                // The dialog gets the platform key, whether this is a bind (true when not yet
                // bound), and the current unbindValue.
                bindDialog.showBindPrompt(platformKey, !wxBound, unbindValue);
                bindDialog.show();

                break;
            case R.id.re3: // qq
                platformKey = "QQ";
                bindDialog.showBindPrompt(platformKey, !qqBound, unbindValue);
                bindDialog.show();

                break;
            case R.id.re4: // 微博
                platformKey = "SINA";
                bindDialog.showBindPrompt(platformKey, !wbBound, unbindValue);
                bindDialog.show();

                break;
        }
    }

    @Override
    public void onEventMainThread(AllEventBean bean) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to UMShareAPI so the pending third-party authorization can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 绑定
     */
    public void bindPlatform(String platform, String openId, String userName) {
        loadingDialog.setMessage("正在绑定...");
        loadingDialog.show();
        // Binds with AppConfig.defaultUserId and deviceSerial; BindCallback receives the platform
        // and user name for the response.
        HttpManager.get(UserUrls.boundThirdPartUrl(AppConfig.defaultUserId, AppConfig.deviceSerial, platform, openId), new BindCallback(this, platform, userName));
    }


    /**
     * 取消绑定
     */
    public void unbindPlatform(String flag, String token) {
        // Runs before the request so that unbindValue and boundList already reflect the platform
        // being removed.
        resolveBindValue();
        loadingDialog.setMessage("正在取消绑定...");
        loadingDialog.show();
        // The token passed in is the stored open id of that platform.
        HttpManager.get(UserUrls.unboundThirdPartUrl(flag, token), new UnbindCallback(this, flag));
    }

    public void resolveBindValue() {
        // Removing inside a for-each is only safe here because the loop breaks straight after;
        // continuing would throw ConcurrentModificationException.
        for (ThirdEntity entity : boundList) {
            if (platformKey.equalsIgnoreCase(entity.getUserKey())) {
                unbindValue = entity.getUserValue();
                boundList.remove(entity);
                break;
            }
        }
    }

    /**
     * 获取用户绑定信息
     */
    public void fetchBindList() {
        // The request uses deviceId, not the defaultUserId used for binding; BindAccountCallback
        // handles the reply.
        HttpManager.get(UserUrls.userInfoUrl(AppConfig.deviceId, AppConfig.deviceSerial), new BindAccountCallback(this));
    }




    @Override
    protected void onResume() {
        super.onResume();
        SmallWindowManager.getInstance().hide();
    }

    @Override
    public void onConfirm(String platform) {
        // Cases must match the platformKey strings set in onClick exactly; any other string does
        // nothing.
        switch (platform) {
            case "WECHAT":
                if (!wxBound) {
                    // An unbound platform starts Umeng authorization, and authListener receives
                    // the platform data.
                    shareApi.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                } else {
                    unbindPlatform("WECHAT", wxOpenId);
                }
                break;
            case "QQ":
                if (!qqBound) {
                    shareApi.getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
                } else {
                    unbindPlatform("QQ", qqOpenId);
                }
                break;
            case "SINA":
                if (!wbBound) {
                    shareApi.getPlatformInfo(this, SHARE_MEDIA.SINA, authListener);
                } else {
                    unbindPlatform("SINA", wbOpenId);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI instance tied to this activity after the base teardown.
        UMShareAPI.get(this).release();
    }
}

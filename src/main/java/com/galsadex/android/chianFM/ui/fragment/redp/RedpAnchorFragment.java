/*
 * Lets the user send red packets to the anchor of a live room. findViews reads the room and anchor
 * ids from the host activity's intent and requests the anchor's profile; the reply is passed
 * through a Handler to fill in the name, sex icon and avatar. processLogic builds the low-balance
 * dialog and shows the user's balance from UserSession. Sending checks the count and calls the
 * gift API. On success it posts a chat event over EventBus, deducts the cost from the stored
 * balance and closes the activity; a 7007 reply opens the dialog, whose confirm leads to the
 * recharge screen.
 */
package com.galsadex.android.chianFM.ui.fragment.redp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.api.GiftApi;
import com.galsadex.android.chianFM.api.UserUrls;
import com.galsadex.android.chianFM.bean.BaseBean;
import com.galsadex.android.chianFM.bean.ChatMessageBean;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.bean.eventbus.CodeBean;
import com.galsadex.android.chianFM.bean.user.UserHomeBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.activty.mine.AccountActivity;
import com.galsadex.android.chianFM.ui.base.BaseFragment;
import com.galsadex.android.chianFM.ui.dialog.MessageDialog;
import com.galsadex.android.chianFM.util.follow2.UserSession;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.galsadex.android.chianFM.util.publics.LogUtils;
import com.galsadex.android.chianFM.util.publics.SexIconUtil;
import com.galsadex.android.chianFM.util.publics.SoftInputUtils;
import com.galsadex.android.chianFM.util.publics.ToastUtils;
import com.galsadex.android.chianFM.util.publics.image.ImageLoader;
import com.galsadex.android.chianFM.util.publics.image.ImageType;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import de.greenrobot.event.EventBus;

public class RedpAnchorFragment extends BaseFragment implements MessageDialog.ConfirmListener {
    @ViewInject(R.id.redp_anthor_tv_preson)
    private TextView redp_anthor_tv_preson;
    @ViewInject(R.id.redp_anthor_iv_preson)
    private SimpleDraweeView redp_anthor_iv_preson;
    @ViewInject(R.id.redp_anthor_tv_nums)
    private EditText tv_nums;
    @ViewInject(R.id.redp_anthor_xiaomifeng)
    private TextView redp_anthor_xiaomifeng;
    @ViewInject(R.id.redp_anthor_chongzhi)
    private Button group_chongzhi;
    /**
     * Shown when the server reports too little balance; confirming it calls onSure, which opens
     * the recharge screen.
     */
    MessageDialog fmCheckDialog;
    private String liveid;
    private String anchorId;
    @ViewInject(R.id.redp_anthor_sex)
    private ImageView redp_anthor_sex;
    //充值跳转
    private int chinamoney;
    @ViewInject(R.id.head_layout)
    private RelativeLayout head_layout;
    @ViewInject(R.id.redp_anthor_btn_send)
    private TextView tvSend;
    /**
     * Anchor profile shown in the header; it first holds the session user and is replaced by the
     * handler when the profile arrives.
     */
    UserEntity user;

    @Override
    protected void getSaveData(Bundle savedInstanceState) {

    }

    @Override
    protected View setConentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_redp_anchor, null);
        return view;
    }

    @Override
    protected void findViews(View view) {
        ViewUtils.inject(this, view);
        // Both ids come from the host activity, so this fragment relies on that activity putting
        // "roomid" and "owid" into its intent.
        liveid = getActivity().getIntent().getStringExtra("roomid");
        anchorId = getActivity().getIntent().getStringExtra("owid");
        GetUserInfo(anchorId);
    }

    @Override
    protected void lazyLoad() {

    }


    @Override
    protected void setListener() {
        tv_nums.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick({R.id.head_layout, R.id.redp_anthor_chongzhi, R.id.redp_anthor_btn_send})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_layout:
                // Tapping the header only closes the keyboard.
                SoftInputUtils.hideSoftInput(tv_nums, getActivity());

                break;
            case R.id.redp_anthor_chongzhi:
                Intent intent = new Intent(getActivity(), AccountActivity.class);
                intent.putExtra("account", chinamoney);
                startActivity(intent);

                break;
            case R.id.redp_anthor_btn_send:
                // ClickThrottle filters rapid repeated taps so one press sends one request.
                if (!ClickThrottle.isDoubleClick()) {
                    String redpNums = tv_nums.getText().toString();
                    // An empty field does nothing and shows no toast.
                    if (!redpNums.equals("")) {
                        int num = Integer.parseInt(redpNums);
                        // Accepts counts from 1 to 999; for example both 0 and 1000 stop here with
                        // a toast.
                        if (num <= 0) {
                            ToastUtils.showToast(getActivity(), "请输入正确红包个数");
                            return;
                        }
                        if(num > 999){
                            ToastUtils.showToast(getActivity(), "红包不能超过999");
                            return;
                        }
                        // The first argument reaches the API as its pagesize parameter, fixed at
                        // "1", and the packet count is sent as text.
                        SendGift("1", num + "");
                    }
                }
                break;
        }
    }

    @Override
    protected void processLogic() {
        fmCheckDialog = new MessageDialog(getContext(), "中国币不足,请充值");
        fmCheckDialog.setListener(this);
        initMyInfo();
        setListener();
    }


    /**
     * Only onSuccess is overridden, so a failed request shows nothing here.
     */
    public void SendGift(String pagesize, final String redcount) {

        String url = GiftApi.sendGift(AppConfig.deviceId, anchorId, liveid, pagesize, redcount);
        HttpManager.get(url, new HttpManager.Callback() {
            @Override
            public void onSuccess(final String str) {
                LogUtils.error(str);
                BaseBean bean = JsonUtil.fromJson(str, BaseBean.class);
                if (bean.getCode() == 0) {
                    hideKeyboard();
                    ToastUtils.showToast(getActivity(), "发送成功");
                    // The chat event carries the packet count; subscribers on the default EventBus
                    // receive it under code 5008.
                    ChatMessageBean chatMsgBean = new ChatMessageBean(Integer.parseInt(redcount));
                    CodeBean event = new CodeBean(5008, chatMsgBean);
                    EventBus.getDefault().post(event);
                    UserEntity user = UserSession.getInstance().getUser(AppConfig.deviceId);
                    // Deducts 100 stored units per packet, so 5 packets take 500 off the coin;
                    // saveUserExtended then persists the changed chineseCoin field.
                    user.setChineseCoin((int) (user.getChineseCoin() - Integer.parseInt(redcount) * 100));
                    UserSession.getInstance().saveUserExtended(user, AppConfig.deviceId, "chineseCoin");
                    getActivity().finish();
                } else if (bean.getCode() == 7007) {
                    fmCheckDialog.show();
                } else {

                    ToastUtils.showToast(getActivity(), "发送失败");

                }
            }

        });
    }

    public void initMyInfo() {
        UserEntity user = UserSession.getInstance().getUser(AppConfig.deviceId);
        group_chongzhi.setClickable(true);
        // The cast happens before the division, so a stored 12345 shows as 123.
        chinamoney = (int) user.getChineseCoin() / 100;
        redp_anthor_xiaomifeng.setText("您当前中国币" + " " + chinamoney);
    }

    /**
     * A Handler made with the default constructor is bound to the looper of the thread that
     * constructs the fragment; message 1 carries the anchor's UserEntity and triggers the header
     * update.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    user = (UserEntity) message.obj;
                    initOwnerView();
                    break;
            }
        }
    };

    public void initOwnerView() {
        redp_anthor_tv_preson.setText(user.getName() + "");
        // The sex icon is set only when a sex value exists; otherwise the image view is left as it
        // was.
        if (user.getSex() != null) {
            SexIconUtil.setSexIcon(user.getSex(), redp_anthor_sex);
        }
        //头像
        ImageLoader.loadUrlForType(user.getAvatar(), redp_anthor_iv_preson, ImageType.AVATAR);
    }

    /**
     * The request runs asynchronously, and only a reply with code 0 reaches the handler; any other
     * code leaves the header unfilled.
     */
    private void GetUserInfo(String uid) {
        String url = UserUrls.userInfoUrl(uid, AppConfig.deviceSerial);

        HttpManager.get(url, new HttpManager.Callback() {
            @Override
            public void onSuccess(String str) {
                UserHomeBean user = JsonUtil.fromJson(str, UserHomeBean.class);
                if (user.getCode() == 0) {
                    Message message = new Message();
                    message.what = 1;
                    message.obj = user.getData().getUser();
                    handler.sendMessage(message);
                }
            }
        });
        // This runs before the reply arrives, so user holds the session user until the handler
        // replaces it.
        user = UserSession.getInstance().getUser(AppConfig.deviceId);

    }

    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(tv_nums.getWindowToken(), 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Confirming the low-balance dialog opens the same recharge screen as the recharge button,
     * passing the same balance.
     */
    @Override
    public void onSure() {
        Intent intent = new Intent(getActivity(), AccountActivity.class);
        intent.putExtra("account", chinamoney);
        startActivity(intent);
    }

    @Override
    public void onCancle() {

    }
}

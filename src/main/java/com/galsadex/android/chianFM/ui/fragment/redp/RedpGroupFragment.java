/*
 * Lets the user send a group red packet in a live room. The room id comes from the host activity's
 * intent, and processLogic shows the balance from UserSession and prepares the low-balance dialog.
 * On send, the packet count and amount are checked locally before the red-envelope API is called.
 * On success the new packet id is posted as a chat event over EventBus, the amount is deducted
 * from the stored balance and the activity closes. Server codes 4002 and 9003 lead to a toast or
 * the recharge dialog instead.
 */
package com.galsadex.android.chianFM.ui.fragment.redp;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.api.RedEnvelopeApi;
import com.galsadex.android.chianFM.bean.ChatMessageBean;
import com.galsadex.android.chianFM.bean.RedP.SendRedPaBean;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.bean.eventbus.CodeBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.activty.mine.AccountActivity;
import com.galsadex.android.chianFM.ui.base.BaseFragment;
import com.galsadex.android.chianFM.ui.dialog.MessageDialog;
import com.galsadex.android.chianFM.util.follow2.UserSession;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.galsadex.android.chianFM.util.publics.LogUtils;
import com.galsadex.android.chianFM.util.publics.SoftInputUtils;
import com.galsadex.android.chianFM.util.publics.ToastUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import de.greenrobot.event.EventBus;

public class RedpGroupFragment extends BaseFragment implements MessageDialog.ConfirmListener {

    @ViewInject(R.id.redp_group_redp_nums)
    private EditText redp_nums;
    @ViewInject(R.id.redp_group_tv_nums)
    private EditText tv_nums;
    @ViewInject(R.id.redp_group_xiaomifeng)
    private TextView redp_group_xiaomifeng;
    @ViewInject(R.id.redp_group_chongzhi)
    private Button group_chongzhi;
    @ViewInject(R.id.redp_group_btn_send)
    private TextView tvSend;
    /**
     * Parsed once in findViews from the "roomid" intent extra, which must hold an integer in text
     * form.
     */
    private int roomid;
    /**
     * Shown when the server answers 9003; confirming it opens the recharge screen through onSure.
     */
    MessageDialog fmCheckDialog;
    //充值跳转
    private int chinamoney;

    @Override
    protected void getSaveData(Bundle savedInstanceState) {

    }

    @Override
    protected View setConentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_redp_group, null);
        return view;
    }

    @Override
    protected void findViews(View view) {
        ViewUtils.inject(this, view);
        roomid = Integer.parseInt(getActivity().getIntent().getStringExtra("roomid"));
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

    @Override
    protected void processLogic() {
        fmCheckDialog = new MessageDialog(getContext(), "中国币不足,请充值");
        fmCheckDialog.setListener(this);
        initMyInfo();
    }

    /**
     * Hold the values parsed on the last tap; each send overwrites both before they are used.
     */
    int rednum = 0;
    int money = 0;

    @OnClick({R.id.redp_group_chongzhi, R.id.redp_group_btn_send})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.redp_group_chongzhi:
                Intent intent = new Intent(getActivity(), AccountActivity.class);
                intent.putExtra("account", chinamoney);
                startActivity(intent);
                break;
            case R.id.redp_group_btn_send:
                if (!ClickThrottle.isDoubleClick()) {
                    // Closes the keyboard on every send tap, whether or not the input passes the
                    // checks.
                    SoftInputUtils.hideSoftInput(tv_nums, getActivity());
                    String red = redp_nums.getText().toString();
                    String mon = tv_nums.getText().toString();
                    // Both fields must be non-empty. Non-numeric or out-of-range text shows the
                    // fill-in prompt.
                    if (red.length() > 0 && mon.length() > 0) {
                        try {
                            // Text such as "12a", or a number beyond int range, throws here; the
                            // catch shows the fill-in prompt, and break leaves the switch without
                            // sending.
                            rednum = Integer.parseInt(red);
                            money = Integer.parseInt(mon);
                        } catch (NumberFormatException e) {
                            ToastUtils.showToast(getActivity(), "请填写红包个数及金额");
                            break;
                        }
                        // The count is capped at 100 and the amount must be at least 100: 10
                        // packets of 500 are sent, while 101 packets or an amount of 50 only get a
                        // toast.
                        if (rednum <= 100) {
                            if (money >= 100) {
                                SendRedEnve(roomid, rednum, money);
                            } else {
                                ToastUtils.showToast(getActivity(), "红包金额不能低于100");
                            }
                        } else {
                            ToastUtils.showToast(getActivity(), "红包数量不能超过100");
                        }
                    } else {
                        ToastUtils.showToast(getActivity(), "请填写红包个数及金额");
                    }
                }
                break;
        }
    }

    /**
     * liveId is the room id read in findViews; amount is final so the callback can use it for the
     * deduction.
     */
    public void SendRedEnve(int liveId, int count, final int amount) {
        LogUtils.error("liveid===" + liveId);
        HttpManager.get(RedEnvelopeApi.sendRedEnvelop(amount, liveId, count), new HttpManager.Callback() {
            @Override
            public void onSuccess(String str) {
                LogUtils.error(str);
                SendRedPaBean bean = JsonUtil.fromJson(str, SendRedPaBean.class);
                int code = bean.getCode();
                // When the reply is an error and the fragment is already detached, returns before
                // any toast or dialog.
                if (code != 0 && getActivity() == null) {
                    return;
                }
                if (code == 0) {
                    // The reply's fmid is used as the packet id; a value of 0 or less counts as no
                    // packet, so nothing is posted, deducted or closed.
                    int redpaid = bean.getData().getFmid();
                    if (redpaid > 0) {
                        ChatMessageBean chatMsgBean = new ChatMessageBean(redpaid, "群发了一个红包");
                        CodeBean event = new CodeBean(5008, chatMsgBean);
                        EventBus.getDefault().post(event);
                        UserEntity user = UserSession.getInstance().getUser(AppConfig.deviceId);
                        // Deducts 100 stored units per unit of amount, so 500 takes 50000 off the
                        // coin, matching chinamoney being the coin divided by 100.
                        user.setChineseCoin((int) (user.getChineseCoin() - amount * 100));
                        UserSession.getInstance().saveUserExtended(user, AppConfig.deviceId, "chineseCoin");
                        // Checked because the user may have left the screen before the reply
                        // arrived.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                } else if (code == 4002) {
                    // 4002 is shown as the amount exceeding 1000, a limit the shown code leaves to
                    // the server.
                    ToastUtils.showToast(getActivity(), "红包钱数不能超过1000");
                } else if (code == 9003) {
                    // 9003 is treated as insufficient balance and opens the recharge dialog.
                    fmCheckDialog.show();
                } else {
                    ToastUtils.showToast(getActivity(), "发送失败");
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                // A network failure after the fragment is detached is dropped without a toast.
                if (getActivity() == null) {
                    return;
                }
                ToastUtils.showToast(getActivity(), "联网失败,发送失败");
            }
        });
    }

    public void initMyInfo() {
        UserEntity user = UserSession.getInstance().getUser(AppConfig.deviceId);
        group_chongzhi.setClickable(true);
        // Uses the same divide-by-100 conversion as the deduction, so a stored 12345 shows as 123.
        chinamoney = (int) user.getChineseCoin() / 100;
        redp_group_xiaomifeng.setText("您当前中国币" + " " + chinamoney);
    }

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

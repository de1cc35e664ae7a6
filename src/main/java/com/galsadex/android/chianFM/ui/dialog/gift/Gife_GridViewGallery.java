/*
 * Builds the gift picker used by the gift dialog: a pager of gift grids with page dots, the user's
 * coin balance, a send button and recharge shortcuts. Taps on grid cells mark one gift as checked
 * in the shared gifts list. The send button finds that gift, checks the balance, appends the gift
 * to MainApplication.giftList and runs a SendGiftTask on the shared executor. The task issues the
 * HTTP request, and GiftSendCallback passes a reply with data to onGiftSent, which posts a chat
 * event, drops the head of the queue and stores the new balance. refreshCoin has to run before a
 * send, because the balance starts at zero.
 */
package com.galsadex.android.chianFM.ui.dialog.gift;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsadex.android.chianFM.MainApplication;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.adapter.adapter.GiftGridAdapter;
import com.galsadex.android.chianFM.adapter.adapter.ViewPagerAdapter;
import com.galsadex.android.chianFM.api.GiftApi;
import com.galsadex.android.chianFM.bean.ChatMessageBean;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.bean.eventbus.CodeBean;
import com.galsadex.android.chianFM.bean.gift.GiftInfoBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.activty.mine.AccountActivity;
import com.galsadex.android.chianFM.util.follow2.UserSession;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.publics.LogUtils;
import com.galsadex.android.chianFM.util.publics.ToastUtils;
import com.galsadex.android.chianFM.util.xmpp.XmppType;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class Gife_GridViewGallery extends LinearLayout implements View.OnClickListener {
    public static final String TAG = "GridViewGallery";
    private ViewPager pager;
    private Button sendButton;
    private RelativeLayout coinLayout;
    private TextView coinText;
    private ImageView rechargeIcon;
    /**
     * Package-private so GalleryItemClickListener can refresh it after a selection change.
     */
    ViewPagerAdapter pagerAdapter;
    private LinearLayout dotsLayout;
    /**
     * Gifts per page; GiftGridAdapter and GalleryItemClickListener also use it to map a cell to
     * its index in gifts.
     */
    int pageSize = 8;
    private int pageCount;
    private ImageView[] dots;
    /**
     * Index of the page on screen; setCurDot sets it, and the item listener reads it to turn a
     * cell position into a list index.
     */
    int currentDot;
    Context context;
    List<GiftInfoBean> gifts;
    private String roomId, toUserId;

    /**
     * Layout constructor: sets gifts to null and builds only the views, with no dots, pages or
     * pager adapter.
     */
    public Gife_GridViewGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        gifts = null;
        initViews();
    }

    GiftInfoBean giftInfoBean;

    public Gife_GridViewGallery(Context context, final List<GiftInfoBean> gifts, String roomId, String toUserId) {
        super(context);
        this.context = context;
        this.roomId = roomId;
        this.toUserId = toUserId;
        this.gifts = gifts;
        // Order matters: initDots computes pageCount, and initPages uses it to decide how many
        // grid pages to build.
        initViews();
        initDots();
        initPages();
    }

    private void initPages() {
        pageViews = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            pageViews.add(createPage(i));
        }
        pagerAdapter = new ViewPagerAdapter(pageViews);
        pager.setAdapter(pagerAdapter);
    }


    /**
     * When true, a send uses a count of ten instead of one; a tap on a gift cell turns it off
     * again.
     */
    Boolean tenMode = false;
    /**
     * Count sent with the last gift; onGiftSent reads it when the reply arrives.
     */
    int giftCount;
    private List<View> pageViews;

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.channel_activity, null);
        pager = (ViewPager) view.findViewById(R.id.vPager);
        sendButton = (Button) view.findViewById(R.id.send_gift);
        coinText = (TextView) view.findViewById(R.id.user_money);
        rechargeIcon = (ImageView) view.findViewById(R.id.to_recharge);
        coinLayout = (RelativeLayout) view.findViewById(R.id.send_zhongguobi);
        dotsLayout = (LinearLayout) view.findViewById(R.id.ll_channel_dots);
        sendButton.setOnClickListener(this);
        coinLayout.setOnClickListener(this);
        rechargeIcon.setOnClickListener(this);
        // The label shows 0 until refreshCoin or a send reply supplies the real balance.
        coinText.setText("0");
        addView(view);

    }

    /**
     * Balance in the server's raw units: the label shows it divided by 100, but purchases are
     * checked against the raw value.
     */
    int chineseCoin;

    public void refreshCoin() {
        chineseCoin = (int) UserSession.getInstance().getUser(AppConfig.deviceId).getChineseCoin();
        // Integer division drops the remainder, so a balance of 2550 shows as 25.
        coinText.setText((chineseCoin / 100) + "");
    }

    private void initDots() {
        // Rounds up so a partial page still gets its own page: 17 gifts at 8 per page gives 2.125,
        // so 3 pages; an empty list gives 0.
        pageCount = (int) Math.ceil(1f * gifts.size() / pageSize);

        if (pageCount > 0) {
            dotsLayout.removeAllViews();

            // A single page needs no indicator, so the dot row is hidden.
            if (1 == pageCount) {
                dotsLayout.setVisibility(GONE);
            } else if (1 < pageCount) {

                dotsLayout.setVisibility(VISIBLE);
                for (int i = 0; i < pageCount; i++) {
                    ImageView dot = new ImageView(context);
                    LayoutParams params = new LayoutParams(20, 20);
                    params.setMargins(8, 0, 8, 0);
                    dot.setBackgroundResource(R.drawable.gift_uncheck);
                    dotsLayout.addView(dot, params);
                }
            }

        }

        // With one page, dots stays null and no page listener is set. With zero pages the array is
        // empty and no listener is set either. So setCurDot is only reached when there are two or
        // more pages.
        if (pageCount != 1) {
            dots = new ImageView[pageCount];
            for (int i = 0; i < pageCount; i++) {
                dots[i] = (ImageView) dotsLayout.getChildAt(i);
            }
            currentDot = 0;
            if (dots.length > 0 && dots[currentDot] != null) {
                dots[currentDot].setBackgroundResource(R.drawable.gift_check);
                pager.setOnPageChangeListener(new GalleryPageListener(this));
            }
        }
    }

    final void setCurDot(int positon) {
        // Ignores out-of-range pages and the page already marked; otherwise it clears every dot
        // and marks only the new one.
        if (positon < 0 || positon > pageCount - 1 || currentDot == positon) {
            return;
        }
        for (int j = 0; j < dots.length; j++) {
            dots[j].setBackgroundResource(R.drawable.gift_uncheck);
        }
        dots[positon].setBackgroundResource(R.drawable.gift_check);
        currentDot = positon;
    }

    private View createPage(final int pageIndex) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.channel_viewpage_gridview, null);
        GridView gridView = (GridView) view.findViewById(R.id.vp_gv);
        gridView.setPadding(0, 6, 0, 0);
        gridView.setNumColumns(4);
        // Each page gets its own adapter over the whole list; the page index and page size tell it
        // which slice to show.
        final GiftGridAdapter adapter = new GiftGridAdapter(context, gifts, pageIndex, pageSize);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new GalleryItemClickListener(this, adapter));

        return gridView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_gift:
                // Takes the last checked gift, and the item listener keeps at most one checked.
                // With none checked, only a prompt is shown.
                giftInfoBean = null;
                for (GiftInfoBean followGiftInfoBean : gifts) {
                    if (followGiftInfoBean.isIsCheck()) {
                        giftInfoBean = followGiftInfoBean;
                    }
                }
                if (giftInfoBean != null) {

                    // A gift whose fmid is 0 does nothing when sent.
                    if (giftInfoBean.getFmid() != 0) {
                        if (tenMode)
                            giftCount = 10;
                        else giftCount = 1;
                        // A zero balance, such as before refreshCoin has run, goes straight to the
                        // recharge prompt.
                        if (chineseCoin <= 0) {
                            ToastUtils.showToast(context, "中国币不足,请充值");
                            showRechargeDialog();
                        } else {

                            // Types other than 0 and 1 leave giftType at its previous value, and
                            // onGiftSent reports that value.
                            switch (giftInfoBean.getType()) {
                                case 0: // 小礼物
                                    giftType = XmppType.kSmallGiftType;
                                    break;
                                case 1: // 大礼物
                                    giftType = XmppType.kBigGiftType;
                                    break;
                            }
                            // Cost is price times count in raw units: with a balance of 500, a
                            // price of 60 and ten-gift mode, 500 - 600 is below zero, so the
                            // recharge prompt appears.
                            if ((chineseCoin - giftInfoBean.getPrice() * giftCount) >= 0) {
                                // Queued before the task starts. Each reply removes the head,
                                // either in onGiftSent or in GiftSendCallback on failure, so
                                // replies are matched to gifts in queue order.
                                MainApplication.giftList.add(giftInfoBean);
                                SendGiftTask task = new SendGiftTask(giftInfoBean.getFmid() + "", giftCount + "");
                                MainApplication.executorService.execute(task);

                            } else {
                                ToastUtils.showToast(context, "中国币不足,请充值");
                                showRechargeDialog();
                            }
                        }
                    }

                } else
                    ToastUtils.showToast(getContext(), "请选择礼物");
                break;
            case R.id.to_recharge:
            case R.id.send_zhongguobi:
                // 点击出现账户页面
                Intent intent = new Intent(getContext(), AccountActivity.class);
                // Passes the raw balance, not the divided figure shown on screen.
                intent.putExtra("account", chineseCoin);
                getContext().startActivity(intent);
                break;
            case R.id.more_gift: // 更多礼物
                tenMode = !tenMode;
                break;
        }
    }

    void showRechargeDialog() {
        // Confirming opens the account screen; the other button only closes the prompt.
        ConfirmDialog.showConfirm(context, "请充值", new RechargeClickListener(this), new DismissClickListener(this));
    }

    /**
     * Set at send time and read when the reply comes back, so it reflects the most recent send.
     */
    private XmppType giftType;

    /**
     * Runs on MainApplication.executorService via SendGiftTask. The count is sent as a string.
     */
    public void sendGift(String gid, final String giftCount) {
        HttpManager.get(GiftApi.sendGift(AppConfig.deviceId, roomId, toUserId, gid, giftCount), new GiftSendCallback(this));
    }

    /**
     * Reads the gift at the head of giftQueue, and giftCount as it is when the reply arrives, then
     * removes the head of giftQueue.
     */
    void onGiftSent(UserEntity userBean) {
        GiftInfoBean gift = MainApplication.giftList.get(0);
        ChatMessageBean messageBean = new ChatMessageBean("送了" + giftCount + "个" + gift.getName(), giftType, gift.getPrice(), giftCount, gift.getGif(), gift.getFmid());
        //跟新面板，送礼物
        EventBus.getDefault().post(new CodeBean(5008, messageBean));
        // 送礼礼物成功后，移除队列中的集合
        MainApplication.giftList.remove(0);
        // The server's balance replaces the local one in the label and in the stored user, so the
        // next send is checked against it.
        chineseCoin = (int) userBean.getChineseCoin();
        coinText.setText((chineseCoin / 100) + "");
        // 跟新用户的中国币；
        UserEntity user = UserSession.getInstance().getUser(AppConfig.deviceId);
        user.setChineseCoin(chineseCoin);
        UserSession.getInstance().saveUserExtended(user, AppConfig.deviceId, "chineseCoin");
    }

    /**
     * Carries the gift id and count as strings to the executor thread; run only logs and then
     * calls sendGift.
     */
    private class SendGiftTask implements Runnable {
        private String giftId;
        private String count;
        final GiftInfoBean gift;

        public SendGiftTask(String gid, String count) {
            this.giftId = gid;
            this.count = count;
            gift = MainApplication.giftList.get(0);
        }

        @Override
        public void run() {
            LogUtils.error("即将走接口。。。。。。。。。。。。。。。");
            sendGift(giftId, count);
        }
    }
}

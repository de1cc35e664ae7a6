/*
 * A row of five share buttons in which at most one channel is selected at a time; tapping the
 * selected one again clears the selection. onClick maps each view id to a local channel code and
 * calls selectShareChannel. That method first resets the selected state of every button, the five
 * Is flags and shareType, then marks the chosen button and stores the matching AppConfig code in
 * shareType. getShareType returns that code, or 0 when nothing is selected.
 */
package com.galsadex.android.chianFM.modules.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.config.AppConfig;

public class ShareButtonLayout extends LinearLayout {

    @BindView(R.id.share_weibo)
    ImageView shareSina;

    @BindView(R.id.share_weixin)
    ImageView shareWChat;

    @BindView(R.id.share_weixinroom)
    ImageView shareWChatCircle;

    @BindView(R.id.share_qq)
    ImageView shareQQ;

    @BindView(R.id.share_kongjian)
    ImageView shareQQZone;


    /**
     * Per-button selection flags; after selectShareChannel at most one of them is true.
     */
    boolean IsWX =false;
    boolean IsWxRoom = false;
    boolean IsQQRoom = false;
    boolean IsQQ =false;
    boolean IsWB =false;

    /**
     * The AppConfig code of the chosen channel, or 0 when none is chosen.
     */
    private int shareType = 0;



    /**
     * Local channel codes passed to selectShareChannel; -1 matches none of them and so only clears
     * the selection.
     */
    private int codeWX = 1;
    private int codeWXCircle = 2;
    private int codeWB = 3;
    private int codeQQ = 4;
    private int codeQQZone = 5;

    public ShareButtonLayout(Context context) {
        this(context,null);
    }

    public ShareButtonLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ShareButtonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The generated binder attaches listeners that send every button click to onClick.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.include_readylive_share_button,this));
    }

    @OnClick({R.id.share_weibo, R.id.share_weixin, R.id.share_weixinroom, R.id.share_qq, R.id.share_kongjian})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.share_weibo:
                // Tapping an already selected button passes -1, so two taps on share_weibo leave
                // shareType back at 0.
                if (!IsWB) {
                    selectShareChannel(codeWB);
                }else {
                    selectShareChannel(-1);
                }
                break;
            case R.id.share_weixin:
                if (!IsWX) {
                    selectShareChannel(codeWX);
                }else {
                    selectShareChannel(-1);
                }
                break;
            case R.id.share_weixinroom:
                if (!IsWxRoom) {
                    selectShareChannel(codeWXCircle);
                }else {
                    selectShareChannel(-1);
                }
                break;
            case R.id.share_qq:
                if (!IsQQ) {
                    selectShareChannel(codeQQ);
                }else {
                    selectShareChannel(-1);
                }
                break;
            case R.id.share_kongjian:
                if (!IsQQRoom){
                    selectShareChannel(codeQQZone);
                }else {
                    selectShareChannel(-1);
                }
                break;
        }

    }

    /**
     * Resets only the button visuals and shareType; the Is flags are reset separately by
     * initShareButtonCheck.
     */
    public void initShareButtonUI() {
        shareType = 0;
        shareQQ.setSelected(false);
        shareQQZone.setSelected(false);
        shareWChat.setSelected(false);
        shareWChatCircle.setSelected(false);
        shareSina.setSelected(false);
    }

    public void initShareButtonCheck() {
        IsWX = false;
        IsWxRoom = false;
        IsQQRoom = false;
        IsQQ = false;
        IsWB = false;
    }

    public void selectShareChannel(int id) {
        // Both resets run first, so a new choice replaces the old one instead of adding to it.
        initShareButtonUI();
        initShareButtonCheck();
        // The ifs are independent, but the codes are distinct, so at most one matches; an unknown
        // id leaves everything reset.
        if (id == codeWX){
            IsWX = true;
            // shareType takes an AppConfig constant rather than the local code, so callers must
            // compare getShareType against those constants.
            shareType = AppConfig.requestCodeCrop;
            shareWChat.setSelected(true);
        }
        if (id == codeWXCircle){
            IsWxRoom = true;
            shareType = AppConfig.requestCodeLogin;
            shareWChatCircle.setSelected(true);
        }
        if (id == codeWB){
            IsWB = true;
            shareType = AppConfig.requestCodeShare;
            shareSina.setSelected(true);
        }
        if (id == codeQQ){
            IsQQ = true;
            shareType = AppConfig.requestCodeLocation;
            shareQQ.setSelected(true);
        }
        if (id == codeQQZone){
            IsQQRoom = true;
            shareType = AppConfig.requestCodePhoto;
            shareQQZone.setSelected(true);
        }

    }

    public int getShareType() {
        return shareType;
    }

}

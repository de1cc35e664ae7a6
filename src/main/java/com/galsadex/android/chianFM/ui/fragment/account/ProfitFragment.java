/*
 * Shows the user's earnings screen: the layout is inflated and bound through ButterKnife, the
 * cached user is read from UserSession under AppConfig.userKey, and the user's coin total is
 * written into tvChineseKnot. Clicks on the withdraw and exchange buttons reach onClick through
 * the bound listeners.
 */
package com.galsadex.android.chianFM.ui.fragment.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.base.BaseFragment;
import com.galsadex.android.chianFM.util.follow2.UserSession;

public class ProfitFragment extends BaseFragment {


    @BindView(R.id.tv_chinese_coin_num)
    TextView tvChineseCoinNum;
    @BindView(R.id.tv_chinese_knot)
    TextView tvChineseKnot;
    @BindView(R.id.tv_rmb_num)
    TextView tvRmbNum;

    private UserEntity userEntity;

    @Override
    protected void getSaveData(Bundle bundle) {

    }

    @Override
    protected View setConentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout parameters declared on the layout's root are not applied.
        View view = inflater.inflate(R.layout.fragment_profit, null);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected void findViews(View view) {

        userEntity = UserSession.getInstance().getUser(AppConfig.userKey);
    }

    @Override
    protected void setListener() {


    }

    @Override
    protected void processLogic() {
        // userEntity is set in findViews, so this must run after it.
        tvChineseKnot.setText(userEntity.getMeCoinTotal() + "");
    }

    @Override
    protected void lazyLoad() {

    }


    @OnClick({R.id.btn_withdraw_deposit, R.id.btn_exchange})
    public void onClick(View view) {
        // Cases are matched on the clicked view's id. The first is labelled withdraw and the
        // second exchange.
        switch (view.getId()) {
            case R.id.btn_withdraw_deposit://提现

                break;
            case R.id.btn_exchange://兑换

                break;
        }
    }
}

/*
 * Account screen with two tabs. It shows RechargeFragment first, and the RadioGroup swaps between
 * it and ProfitFragment inside the account_re container.
 */
package com.galsadex.android.chianFM.ui.activty.mine;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.ui.base.BaseActivity;
import com.galsadex.android.chianFM.ui.fragment.account.ProfitFragment;
import com.galsadex.android.chianFM.ui.fragment.account.RechargeFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class AccountActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{
    @ViewInject(R.id.title)         private TextView titleView;
    @ViewInject(R.id.back)          private ImageView backButton;
    @ViewInject(R.id.account_re)    private RelativeLayout accountContainer;
    @ViewInject(R.id.layout_title)  private RadioGroup tabGroup;
    @ViewInject(R.id.rb_chongzhi)   private RadioButton rechargeRadio;
    @ViewInject(R.id.rb_shouyi)     private RadioButton profitRadio;


        /**
         * Both fragments are created once with the activity, so each tab switch reuses the same
         * instances.
         */
        RechargeFragment rechargeFragment=new RechargeFragment();
       ProfitFragment profitFragment=new ProfitFragment();

  @Override
  public int getResLayoutId() {
    return R.layout.activity_account;
  }

  @Override
  protected void findViews() {
    ViewUtils.inject(this);
      titleView.setText("账户");
      backButton.setOnClickListener(new AccountFinishListener(this));
        // The activity itself handles tab changes through onCheckedChanged.
        tabGroup.setOnCheckedChangeListener(this);


  }

  @Override
  protected void processLogic() {
         // Only the recharge fragment is added at start; the profit fragment enters the container
         // first through switchFragment.
         addFragment(R.id.account_re,rechargeFragment);
  }

  @Override
  public void onEventMainThread(AllEventBean bean) {
  }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId){
            case R.id.rb_chongzhi:
                // switchFragment gets the other tab's fragment first and the newly selected
                // fragment second.
                switchFragment(R.id.account_re,profitFragment,rechargeFragment);
                break;
            case R.id.rb_shouyi:
                switchFragment(R.id.account_re,rechargeFragment,profitFragment);
                break;
        }

    }
}

/*
 * A recharge screen that shows the user's coin balance and a list of payment amounts filled in by
 * ModleAccount. The model reports progress by posting messages to mHandler, which shows or hides a
 * progress dialog and locks the list while a payment runs. On success it shows the new balance and
 * saves the coin field into the session. A WeChat payment needs two steps: a WCHATPAY message
 * first stores the amount in chinacount, and a later EventBus CodeBean with code 5005 starts the
 * recharge with it.
 */
package com.galsadex.android.chianFM.ui.fragment.account;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.bean.eventbus.CodeBean;
import com.galsadex.android.chianFM.config.AppState;
import com.galsadex.android.chianFM.modle.set.ModleAccount;
import com.galsadex.android.chianFM.ui.base.BaseFragment;
import com.galsadex.android.chianFM.util.session.AnchorSession;
import com.galsadex.android.chianFM.util.publics.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import de.greenrobot.event.EventBus;

/**
 * 充值的
 */
public class PayFragment extends BaseFragment {


	@ViewInject(R.id.account_list)
	ListView account_list;
	@ViewInject(R.id.china_num)
	TextView china_num;

	/**
	 * These are the values matched against msg.what in mHandler.
	 */
	private static final int RECHARGESUCCESS = 2;
	private static final int RECHARGEING = 3;
	private static final int RECHARGEFAILE = 4;

	private static final int SDK_PAY_FLAG = 1;
	private static final int WCHATPAY = 10;
	ProgressDialog dialog;
	/**
	 * Holds the amount from the most recent WCHATPAY message and stays 0 if no such message
	 * arrived before a 5005 event.
	 */
	int chinacount;

	private Context context;
	private ModleAccount modle;

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

				case WCHATPAY:
					chinacount = msg.arg1;
					break;
				case RECHARGEING:

					// dialog is created in processLogic, so payment messages must not arrive
					// before that runs.
					dialog.setMessage("正在支付");
					dialog.show();
					account_list.setClickable(false);
					break;
				case RECHARGEFAILE:

					dialog.dismiss();
					account_list.setClickable(true);

					break;
				case RECHARGESUCCESS:

					UserEntity s = (UserEntity) msg.obj;
					if (s != null) {

						// The balance is shown as the stored coin value divided by 100, the same
						// way it is shown when the screen opens.
						china_num.setText(s.getChineseCoin() / 100 + "");

						// Saves only the chineseCoin field of the session user, so later reads of
						// the session get the new balance.
						AnchorSession.getInstance().saveField(s, AppState.userKey, "chineseCoin");
					}
					dialog.dismiss();
					account_list.setClickable(true);
					break;


				default:
					break;
			}
		}
	};

	@Override
	protected void getSaveData(Bundle s) {

	}

	@Override
	protected View setConentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_pay, null);
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	protected void findViews(View view) {
		context = getContext();

		// The model gets the handler and the list so it can fill the list and post payment
		// messages, and GetPayMoney starts loading the amounts.
		modle = new ModleAccount(context, mHandler, account_list);
		modle.GetPayMoney();

		china_num.setText(AnchorSession.getInstance().getUser(AppState.userKey).getChineseCoin() / 100 + "");

		// Registers only after modle exists, because the 5005 event handler calls it.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void lazyLoad() {

	}

	@Override
	protected void processLogic() {
		dialog = new ProgressDialog(getContext());
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * EventBus calls this on the main thread. Codes other than 5005 and -5006 are ignored.
	 */
	public void onEventMainThread(CodeBean s1) {
		switch (s1.getCode()) {
			case 5005:
				modle.recharge(ModleAccount.PAY_TYPE_WECHAT, chinacount, null);
				break;

			case -5006:
				ToastUtil.show(getActivity(), "支付失败");
				break;
		}


	}
}

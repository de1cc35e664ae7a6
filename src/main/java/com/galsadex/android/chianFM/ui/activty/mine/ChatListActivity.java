/*
 * Placeholder activity: it returns 0 as its layout id and leaves every hook and the event handler
 * empty.
 */
package com.galsadex.android.chianFM.ui.activty.mine;

import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.ui.base.BaseActivity;

public class ChatListActivity extends BaseActivity{


    @Override
    public int getResLayoutId() {
        return 0;
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void onEventMainThread(AllEventBean bean) {

    }
}

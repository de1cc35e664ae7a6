/*
 * Hosts a RadioFragment inside the fl_content container. The emptiness check keeps a recreated
 * activity, whose fragment manager already holds the fragment, from stacking a second copy.
 */
package com.galsadex.android.chianFM.modules.liveAudio;

import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.ui.base.BaseActivity;
import com.galsadex.android.chianFM.ui.fragment.main.RadioFragment;

public class RadioDetailsActivity extends BaseActivity {
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @Override
    public int getResLayoutId() {
        return R.layout.activity_radio_details;
    }

    @Override
    protected void findViews() {
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        // A RadioFragment is added only when fl_content does not already hold one.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content,new RadioFragment()).commit();
        }

    }


    @Override
    public void onEventMainThread(AllEventBean event) {

    }
}

package com.galsadex.android.chianFM.ui.activty.live;

import android.content.Intent;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.ui.base.BaseNoSwipeBackActivity;
import com.galsadex.android.chianFM.ui.fragment.live.PreviewLiveFragment;
import com.umeng.socialize.UMShareAPI;

/**
 * Start screen of a video live. Extra "type": true = phone video live, false = station programme live.
 */
public class PreviewLiveActivity extends BaseNoSwipeBackActivity {
    public static boolean liveTypeEnabled = true;
    private PreviewLiveFragment fragment = new PreviewLiveFragment();

    @Override
    public int getResLayoutId() {
        setFullTitleScreen(true);
        return R.layout.activity_push_audio;
    }

    @Override
    protected void findViews() {
        liveTypeEnabled = getIntent().getBooleanExtra("type", true);
    }

    @Override
    protected void processLogic() {
        addFragment(R.id.layout_top, fragment);
    }

    @Override
    public void onEventMainThread(AllEventBean bean) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Crop and share results come back here; the fragment's own requests need them too.
        fragment.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}

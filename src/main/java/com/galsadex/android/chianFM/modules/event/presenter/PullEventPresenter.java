/*
 * Connects a view to a PullEventModel. getLiveEvent hands the live id to the model, and the model
 * reports back through this presenter's listener methods. Those methods pass each result straight
 * to the view unchanged.
 */
package com.galsadex.android.chianFM.modules.event.presenter;

import com.galsadex.android.chianFM.bean.liveVideo.LiveEventData;
import com.galsadex.android.chianFM.modules.event.model.IPullEventModel;
import com.galsadex.android.chianFM.modules.event.model.PullEventModel;
import com.galsadex.android.chianFM.modules.event.view.IPullEventView;

public class PullEventPresenter implements IPullEventListener, IPullEventPresenter {
    private IPullEventView view;
    private IPullEventModel model;

    public PullEventPresenter(IPullEventView view) {
        this.view = view;
        // The model gets this presenter as its listener, so its success and failure callbacks
        // arrive here.
        this.model = new PullEventModel(this);
    }

    @Override
    public void getLiveEvent(int liveId) {
        model.getLiveEvent(liveId);
    }

    @Override
    public void loadDataSuccess(LiveEventData response, long replayTime) {
        view.loadDataSuccess(response, replayTime);
    }

    @Override
    public void loadDataFailed(String error) {
        view.loadDataFailed(error);
    }
}

/*
 * Fragment that only inflates fragment_live_top_empty into the given container without attaching
 * it, leaving an empty upper layer.
 */
package com.galsadex.android.chianFM.ui.fragment.seelive;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galsadex.android.chianFM.R;

/**
 * 
 * 上层view 
 *
 */
public class LiveTopEmptyFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_live_top_empty, container, false);

        return v;
    }

}

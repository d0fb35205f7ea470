/*
 * Shows the static get-started page by inflating its layout without attaching it to the container,
 * which the pager then adds; it holds no state or listeners.
 */
package com.daltevex.connectedinvestors.getstarted;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.daltevex.connectedinvestors.R;

public class GetStartedFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_get_started_a, container, false);
        return rootView;
    }


}

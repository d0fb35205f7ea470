package com.daltevex.connectedinvestors.iframes;

import com.daltevex.connectedinvestors.BuildConfig;
import com.daltevex.connectedinvestors.R;

/**
 * Calculator tab of ContainerActivity: the site's apps page (BuildConfig.APPS_URL; the code names no
 * calculator page of its own).
 */
public class CalculatorFragment extends WebPageFragment {

    public CalculatorFragment() {
        super(R.layout.fragment_calculator_nav, BuildConfig.APPS_URL);
    }
}

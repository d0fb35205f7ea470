package com.daltevex.connectedinvestors.iframes;

import com.daltevex.connectedinvestors.BuildConfig;
import com.daltevex.connectedinvestors.R;

/**
 * Free search tab of ContainerActivity, its first screen: the site's pinpoint-profits search page
 * (BuildConfig.PIN_URL).
 */
public class FreeSearchFragment extends WebPageFragment {

    public FreeSearchFragment() {
        super(R.layout.fragment_free_search_nav, BuildConfig.PIN_URL);
    }
}

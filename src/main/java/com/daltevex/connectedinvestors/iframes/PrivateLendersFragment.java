package com.daltevex.connectedinvestors.iframes;

import com.daltevex.connectedinvestors.BuildConfig;
import com.daltevex.connectedinvestors.R;

/**
 * Private lenders tab of ContainerActivity: the site's directory of verified lenders, the page the
 * phone verification screen links as "current list of verified lenders".
 */
public class PrivateLendersFragment extends WebPageFragment {

    public PrivateLendersFragment() {
        super(R.layout.fragment_private_lenders_nav, BuildConfig.URL + "/content/lenderdirectory");
    }
}

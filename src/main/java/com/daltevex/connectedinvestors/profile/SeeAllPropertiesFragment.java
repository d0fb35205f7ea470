/*
 * Draws the "see all properties" card for a pager. Tapping anywhere on it runs the listener passed
 * to setOpenUserPropertiesFragment, and its label uses the owner's first name when fullName passes
 * a pattern check. Both setters are read only in onCreateView, so they have to be called before
 * the view is created.
 */
package com.daltevex.connectedinvestors.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.ViewPagerManagerFragment;

public class SeeAllPropertiesFragment extends ViewPagerManagerFragment {

    private String fullName;
    private View.OnClickListener openUserPropertiesFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_see_all_properties, container, false);

        // If no listener was set, this passes null and the card does nothing when tapped.
        rootView.setOnClickListener(openUserPropertiesFragment);
        TextView seeAll = rootView.findViewById(R.id.see_all);
        // The whole string has to be letters, then one whitespace character, then anything. "Ann
        // Lee" passes, while "Ann", "O'Neil Ray" or a name with a leading space fall back to the
        // generic text.
        if (fullName == null || fullName.isEmpty() || !fullName.matches("[a-zA-Z]*\\s.*")) {
            seeAll.setText(getString(R.string.view_more_properties_no_valid_name));
        } else {
            // Takes the text before the first space, which the check above makes a run of letters,
            // for example "Ann" from "Ann Lee".
            seeAll.setText(getString(R.string.view_more_properties, fullName.split(" ")[0]));
        }
        return rootView;
    }


    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setOpenUserPropertiesFragment(View.OnClickListener openUserPropertiesFragment) {
        this.openUserPropertiesFragment = openUserPropertiesFragment;
    }
}

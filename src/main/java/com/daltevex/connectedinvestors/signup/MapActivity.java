/*
 * Last sign-up screen, which hosts MapSignUpFragment inside R.id.map_container and registers
 * itself with Utils as the current activity. Back restarts ForumListActivity with the carried
 * extras.
 */
package com.daltevex.connectedinvestors.signup;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.login.SocialNetworksActivity;

public class MapActivity extends SocialNetworksActivity {
    private FragmentManager fragmentManager;
    private MapSignUpFragment mapSignUpFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_map);
        // Stores this activity in Utils, whose getActivity other sign-up screens use as the
        // context for their grid layout managers.
        Utils.setActivity(this);
        fragmentManager = getSupportFragmentManager();
        // After recreation the FragmentManager restores the fragment under its tag, so looking it
        // up first avoids adding a second copy.
        mapSignUpFragment = (MapSignUpFragment) fragmentManager.findFragmentByTag("MapFragment");
        if (mapSignUpFragment == null) {
            mapSignUpFragment = new MapSignUpFragment();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.map_container, mapSignUpFragment, "MapFragment");
            fragmentTransaction.commit();
        }
    }

    /**
     * go back to the previous page with preserved data
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + " system back button pressed");
        Bundle bundle = getIntent().getExtras();
        Intent intent = new Intent(this, ForumListActivity.class);
        intent.putExtras(bundle);
        finish();
        startActivity(intent);
    }

    /**
     * Gives other code access to the hosted fragment. setMapSignUpFragment replaces only this
     * reference, not the fragment shown in the container.
     */
    public MapSignUpFragment getMapSignUpFragment() {
        return mapSignUpFragment;
    }

    public void setMapSignUpFragment(MapSignUpFragment mapSignUpFragment) {
        this.mapSignUpFragment = mapSignUpFragment;
    }
}

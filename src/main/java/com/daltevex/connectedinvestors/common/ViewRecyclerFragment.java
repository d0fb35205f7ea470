package com.daltevex.connectedinvestors.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.controlcenter.FloatingActionButtonManager;
import com.daltevex.connectedinvestors.model.realm.User;

import io.realm.Realm;

/**
 * ViewRecyclerFragment is the base for views that make use of a RecyclerView.
 * This allows other classes to get a reference to the RecyclerView and add functionality to it.
 */
public class ViewRecyclerFragment extends Fragment {


    /**
     * Static: a setter call on any instance replaces the manager for every instance.
     */
    protected static FloatingActionButtonManager floatingActionButtonManager;
    /**
     * Set by subclasses; getRecyclerView returns null until then.
     */
    protected RecyclerView recyclerView;
    protected View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Log out if the current user is no longer in the local storage
        // (check Utils.logout)
        Realm realm = Realm.getDefaultInstance();
        User user = realm.where(User.class).equalTo("deviceId", Utils.getCurrentDeviceId(getActivity())).findFirst();
        realm.close();
        // A missing user for this device triggers logout, but the view is still returned to the
        // caller.
        if (user == null) {
            Utils.logout(getActivity());
        }
        return rootView;
    }

    public FloatingActionButtonManager getFloatingActionButtonManager() {
        return floatingActionButtonManager;
    }

    public void setFloatingActionButtonManager(FloatingActionButtonManager floatingActionButtonManager) {
        ViewRecyclerFragment.floatingActionButtonManager = floatingActionButtonManager;

    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Empty hook for subclasses that need scroll handling.
     */
    protected void addOnScrollListener() {

    }


}

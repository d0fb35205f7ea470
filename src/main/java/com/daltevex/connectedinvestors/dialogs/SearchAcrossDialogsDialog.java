/*
 * Pops up a small window asking for a term to search across dialogs. A non-empty entry replaces
 * the secondary fragments container with a DialogSearchResultsFragment holding the term. That
 * transaction goes on the back stack and the dialog then dismisses itself. An empty entry only
 * shows a toast and keeps the window open.
 */
package com.daltevex.connectedinvestors.dialogs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;

public class SearchAcrossDialogsDialog extends DialogFragment {

    private static final String TAG = SearchAcrossDialogsDialog.class.getSimpleName();

    private Button search;
    private EditText searchET;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_search_across_dialogs, container, false);

        // A transparent window background and no title bar leave only the inflated layout visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        searchET = (EditText)view.findViewById(R.id.search_et);
        search = (Button)view.findViewById(R.id.search_btn);

        // Focuses the field at once so the user can type without tapping it first.
        searchET.requestFocus();

        search.setOnClickListener(view1 -> {
            CrashlyticsLogger.INSTANCE.logUserAction("SearchAcrossDialogsDialog search button clicked");
            // Any non-empty text counts as a search term, including spaces alone.
            if(searchET.getText().length() > 0) {
                DialogSearchResultsFragment dialogSearchResultsFragment = new DialogSearchResultsFragment();
                dialogSearchResultsFragment.setSearchValue(searchET.getText().toString());

                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                // Replace swaps out whatever the container holds, and the back stack entry lets
                // Back restore it.
                fragmentTransaction.replace(R.id.secondary_fragments_container, dialogSearchResultsFragment, "DIALOG_SEARCH_RESULTS_FRAGMENT");
                fragmentTransaction.addToBackStack("DIALOG_SEARCH_RESULTS_FRAGMENT");
                fragmentTransaction.commit();
                // Dismissed after the commit so the results appear without this window over them.
                dismiss();
            }  else {
                Toast.makeText(getActivity(), getString(R.string.empty_message), Toast.LENGTH_SHORT).show();
            }
        });


        return view;
    }
}

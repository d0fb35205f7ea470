/*
 * Supplies the rows of the forum search suggestion list. It shows at most eight items, each with
 * its text and an icon that appears only for admin items. Tapping a row copies its text into the
 * edit text given through setEditText, moves the cursor to the end and runs the opening callback.
 * setEditText must be called before any row is tapped. An exception from the callback, including
 * the one a missing callback causes, is only logged.
 */
package com.daltevex.connectedinvestors.discussionsforum.forum;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.model.realm.ForumSearchItem;

import java.util.List;
import java.util.concurrent.Callable;

public class ForumSearchAutocompleteAdapter extends ArrayAdapter<ForumSearchItem> {

    private static final String TAG = ForumSearchAutocompleteAdapter.class.getSimpleName();

    private int layoutId;
    private List<ForumSearchItem> items;
    private Context context;
    private EditText editText;
    private Callable<Void> openingFragment;

    public ForumSearchAutocompleteAdapter(Context context, int layoutId, List<ForumSearchItem> items) {
        super(context, layoutId, items);
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        // Caps the list at eight: with 12 items getCount returns 8, so positions 8 to 11 are never
        // shown.
        if(items.size()<=8){
            return items.size();
        }
        return 8;
    }

    @Override
    public ForumSearchItem getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = getCustomView(position,convertView,parent);
        return view;
    }

    /**
     * Shared by getView and getDropDownView so both show the same row. A recycled convertView is
     * reused, and a new row is inflated only when it is null.
     */
    private View getCustomView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        ForumSearchItem forumSearchItem = items.get(position);
        // Hides the icon for non-admin items and shows it for admin items, so a recycled view is
        // always reset.
        if(!forumSearchItem.getAdmin()){
            convertView.findViewById(R.id.search_image).setVisibility(View.GONE);
        } else {
            convertView.findViewById(R.id.search_image).setVisibility(View.VISIBLE);
        }

        TextView textView = convertView.findViewById(R.id.search_value);
        textView.setText(forumSearchItem.getValue());

        // A new click listener is set on every bind, so a recycled row always acts on the text it
        // currently shows.
        convertView.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName()+" convertView clicked");
            editText.setText(textView.getText().toString());
            editText.setSelection(editText.length());
            try {
                    openingFragment.call();
                } catch (Exception e) {
                    Log.d(TAG, "getCustomView: " + e);
                }
        });


        return convertView;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = getCustomView(position,convertView,parent);
        return view;

    }

    public void setOpeningFragment(Callable<Void> openingFragment) {
        this.openingFragment = openingFragment;
    }
}

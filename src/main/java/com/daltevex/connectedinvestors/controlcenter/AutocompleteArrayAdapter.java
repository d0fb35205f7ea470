/*
 * Fills the dropdown of a people search field; each row shows either a centered placeholder text
 * or a person with a photo or a tinted initial, plus a click action. The action a person row gets
 * depends on which view has been set. With autoCompleteTextView set, it clears the search and
 * opens a profile page through fragmentManager. With to set, it copies the name into that field,
 * records the item in the class-wide selectedItem and moves focus to text. The setters must be
 * called before rows are shown, since getView reads the fields when binding.
 */
package com.daltevex.connectedinvestors.controlcenter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.ContainerActivity;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.dialogs.ui.CircleTransform;
import com.daltevex.connectedinvestors.discussionsforum.forum.CIColor;
import com.daltevex.connectedinvestors.profile.ProfileFragment;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AutocompleteArrayAdapter extends ArrayAdapter<SearchNetworkItem> {

    /**
     * Must be a ContainerActivity, because getView casts it to get a layout inflater; the input
     * method service is also taken from it.
     */
    private Context context;
    private int layoutResourceId;
    private List<SearchNetworkItem> searchNetworkItems;
    private AutoCompleteTextView autoCompleteTextView = null;
    private FragmentManager fragmentManager;
    /**
     * Only stored and returned here.
     */
    private boolean isOpenedFromDF;
    private AutoCompleteTextView to;
    /**
     * Static, so one value is shared by every instance; the compose click writes it, and the
     * getter and setter act on that same value.
     */
    private static SearchNetworkItem selectedItem;
    private EditText text;

    public AutocompleteArrayAdapter(Context context, int layoutResourceId, List<SearchNetworkItem> searchNetworkItems) {
        super(context, layoutResourceId, searchNetworkItems);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.searchNetworkItems = searchNetworkItems;
    }

    @Override
    public int getCount() {
        // Count and items read the constructor's list directly.
        return this.searchNetworkItems.size();
    }

    @Override
    public SearchNetworkItem getItem(int position) {
        return this.searchNetworkItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Calling intValue on a null id throws NullPointerException.
        return this.searchNetworkItems.get(position).getId().intValue();
    }

    @Override
    public int getViewTypeCount() {
        // With one view type, any recycled row can come back for any item, which is why the person
        // branch resets gravity, visibility, tint and listener.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = ((ContainerActivity) context).getLayoutInflater();
            convertView = inflater.inflate(layoutResourceId, parent, false);
            // Layout defaults, restored when a reused view shows a person row.
            convertView.setTag(R.id.name, ((TextView) convertView.findViewById(R.id.name)).getGravity());
            convertView.setTag(R.id.investor_photo, convertView.findViewById(R.id.investor_photo).getBackgroundTintList());
        }

        SearchNetworkItem item = searchNetworkItems.get(position);
        TextView name = convertView.findViewById(R.id.name);
        TextView role = convertView.findViewById(R.id.role);
        ImageView photo = convertView.findViewById(R.id.investor_photo);
        TextView nameChar = convertView.findViewById(R.id.investor_name_char);

        // An avatar value of "avatar" marks a placeholder row whose click clears the search field,
        // so autoCompleteTextView must be set for it.
        if ("avatar".equals(item.getAvatar())) {
            convertView.setOnClickListener(v -> {
                CrashlyticsLogger.INSTANCE.logUserAction("AutocompleteArrayAdapter convertView item == avatar clicked");
                autoCompleteTextView.setText("");
            });

            name.setText(item.getFirstName());
            name.setGravity(Gravity.CENTER_HORIZONTAL);
            photo.setVisibility(View.GONE);
            role.setVisibility(View.GONE);

        } else if ("avatar_compose_message".equals(item.getAvatar())) {
            // Uses the same placeholder layout for the compose form; the click clears the
            // recipient field to instead.
            convertView.setOnClickListener(v -> {
                CrashlyticsLogger.INSTANCE.logUserAction("AutocompleteArrayAdapter convertView item == avatar_compose_message clicked");
                to.setText("");
            });

            name.setText(item.getFirstName());
            name.setGravity(Gravity.CENTER_HORIZONTAL);
            photo.setVisibility(View.GONE);
            role.setVisibility(View.GONE);

        } else {
            // Dropped first so that a reused row keeps no earlier listener when neither field is
            // set.
            convertView.setOnClickListener(null);
            // Restores the gravity stored at inflation, undoing the centering a placeholder row
            // may have left.
            name.setGravity((Integer) convertView.getTag(R.id.name));
            photo.setVisibility(View.VISIBLE);
            role.setVisibility(View.VISIBLE);
            nameChar.setVisibility(View.VISIBLE);
            photo.setBackgroundTintList((ColorStateList) convertView.getTag(R.id.investor_photo));
            name.setText(item.getFirstName() + " " + item.getLastName());
            role.setText(item.getStatus());

            // A photo URL is loaded only when no avatar color is given and the avatar string is
            // non-empty; the initial turns INVISIBLE, so it no longer shows but keeps its space.
            if (item.getAvatarColor() == null && item.getAvatar() != null && !item.getAvatar().isEmpty()) {
                String avatar = item.getAvatar();
                Picasso.get()
                        .load(avatar)
                        .fit()
                        .transform(new CircleTransform())
                        .into(photo);
                nameChar.setVisibility(View.INVISIBLE);
            } else {
                CIColor color = item.getAvatarColor();
                // The initial falls back from first name to last name: "Ana" and "" give "A", ""
                // and "Lee" give "L", and two empty names hide it.
                if (!item.getFirstName().equals(""))
                    nameChar.setText(item.getFirstName().charAt(0) + "");
                else if (!item.getLastName().equals(""))
                    nameChar.setText(item.getLastName().charAt(0) + "");
                else
                    nameChar.setVisibility(View.INVISIBLE);

                if (color != null) {
                    // Alpha 150 of 255 lets the tint show partly through; a color of 0, 128, 255
                    // becomes ARGB 150, 0, 128, 255.
                    photo.setBackgroundTintList(ColorStateList.valueOf(Color.argb(150, color.getR(),
                            color.getG(), color.getB())));
                }
            }

            // Search mode takes precedence when both fields are set.
            if (autoCompleteTextView != null) {
                convertView.setOnClickListener(v -> {
                    CrashlyticsLogger.INSTANCE.logUserAction("AutocompleteArrayAdapter convertView autoCompleteTextView != null clicked");
                    hideKeyboard(autoCompleteTextView);
                    autoCompleteTextView.setText("");

                    ProfileFragment profileFragment = new ProfileFragment();
                    profileFragment.setUserId(item.getId());

                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // Adding under the tag and back stack name PROFILE_FRAGMENT lets Back pop the
                    // profile; fragmentManager must be set first.
                    transaction.add(R.id.secondary_fragments_container, profileFragment, "PROFILE_FRAGMENT");
                    transaction.addToBackStack("PROFILE_FRAGMENT");
                    transaction.commit();
                });
            } else if (to != null) {
                convertView.setOnClickListener(v -> {
                    CrashlyticsLogger.INSTANCE.logUserAction("AutocompleteArrayAdapter convertView to != null clicked");
                    hideKeyboard(to);
                    // The recipient name is written as first and last name joined by a space, and
                    // the chosen item is kept in selectedItem for later reads through
                    // getSelectedItem; text must be set before the click.
                    to.setText(item.getFirstName() + " " + item.getLastName());
                    selectedItem = item;
                    text.requestFocus();
                });
            }
        }

        return convertView;
    }

    protected void hideKeyboard(EditText text) {
        // Hides the keyboard for the window holding the given field.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(text.getWindowToken(), 0);
    }

    public AutoCompleteTextView getAutoCompleteTextView() {
        return autoCompleteTextView;
    }

    public void setAutoCompleteTextView(AutoCompleteTextView autoCompleteTextView) {
        this.autoCompleteTextView = autoCompleteTextView;
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public boolean isOpenedFromDF() {
        return isOpenedFromDF;
    }

    public void setOpenedFromDF(boolean openedFromDF) {
        isOpenedFromDF = openedFromDF;
    }

    public AutoCompleteTextView getTo() {
        return to;
    }

    public void setTo(AutoCompleteTextView to) {
        this.to = to;
    }

    public SearchNetworkItem getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(SearchNetworkItem selectedItem) {
        // Writes the static field, so every instance sees the change.
        AutocompleteArrayAdapter.selectedItem = selectedItem;
    }

    public EditText getText() {
        return text;
    }

    public void setText(EditText text) {
        this.text = text;
    }
}

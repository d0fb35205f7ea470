package com.daltevex.connectedinvestors.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.model.realm.License;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for license checkboxes. It records only the changes from the loaded state, in addLicense
 * and deleteLicense, so callers can send just the difference.
 */
public class LicensesProfileViewRecyclerAdapter extends RecyclerView.Adapter<LicensesProfileViewRecyclerAdapter.RecyclerViewHolder> {

    //region [-----VARIABLES-----]
    //region [-----ID-----]

    private List<License> listData = new ArrayList<>();
    private Context context;
    private List<License> addLicense = new ArrayList<>();
    private List<License> deleteLicense = new ArrayList<>();

    //endregion
    //endregion

    //region [-----CONSTRUCTOR----]

    public LicensesProfileViewRecyclerAdapter(List<License> listData) {
        this.listData = listData;
    }

    //endregion

    //region [-----METHODS-----]
    //region [-----ONCREATEVIEWHOLDER-----]

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.license_item, parent, false);
        return new RecyclerViewHolder(layoutView);
    }

    //endregion

    //region [-----ONBINDVIEWHOLDER-----]

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {

        // The adapter position is read from the holder rather than taken from the position
        // argument.
        int clickedPosition = holder.getAdapterPosition();
        License license = listData.get(clickedPosition);
        holder.licenseCheckbox.setText(license.getName());

        // The old listener is cleared before setChecked. Otherwise binding a recycled row would
        // fire the previous row's listener and record an add or delete that the user never made.
        holder.licenseCheckbox.setOnCheckedChangeListener(null);

        //if true, your checkbox will be selected, else unselected
        holder.licenseCheckbox.setChecked(license.isActive());

        // Toggling a license back undoes the pending change instead of adding the opposite one.
        // For example, an active license unchecked goes into deleteLicense, and checking it again
        // only takes it out, leaving both lists unchanged.
        holder.licenseCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked) {
                // it was marked for deletion before, so only undo that
                if (deleteLicense.contains(license)) {
                    deleteLicense.remove(license);
                    // the license is not from backend but it is selected by the user
                } else {
                    addLicense.add(license);
                }
                //  checkbox was unchecked
            } else {
                // a license added in this session is just dropped from the add list
                if (addLicense.contains(license)) {
                    addLicense.remove(license);
                    // checkbox was checked and user unchecks it.
                } else {
                    deleteLicense.add(license);
                }
            }
            // The model flag is updated so that rebinding after scrolling shows the user's choice,
            // not the loaded state.
            license.setActive(isChecked);
        });
    }

    //endregion

    //region [-----GETITEMCOUNT-----]

    @Override
    public int getItemCount() {
        return listData.size();
    }

    //endregion
    //endregion

    //region [-----GETTER AND SETTER-----]
    //region [-----ADDLICENSE-----]

    public List<License> getAddLicense() {
        return addLicense;
    }

    /**
     * The listener reads the field when it fires, so a list set here takes effect for later
     * toggles.
     */
    public void setAddLicense(List<License> addLicense) {
        this.addLicense = addLicense;
    }

    //endregion

    //region [-----DELETELICENSE-----]

    public List<License> getDeleteLicense() {
        return deleteLicense;
    }

    public void setDeleteLicense(List<License> deleteLicense) {
        this.deleteLicense = deleteLicense;
    }

    //endregion
    //endregion

    //region [-----SUBCLASSES-----]
    //region [-----RECYCLERVIEWHOLDER-----]

    static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        CheckBox licenseCheckbox;

        RecyclerViewHolder(@NonNull View itemView) {

            super(itemView);
            licenseCheckbox = itemView.findViewById(R.id.license_item);
        }
    }
    //endregion
    //endregion
}

/*
 * Shows the user's saved locations, each with a delete icon that asks for confirmation and then
 * calls SettingsProvider.deleteArea. A successful delete removes the row and sets isEdited, which
 * callers read to learn that the list changed. pendingDeletes counts deletes that are still
 * running, so several quick confirmations cannot empty the list. The list is kept by reference, so
 * removals here change the caller's list.
 */
package com.daltevex.connectedinvestors.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.model.realm.Location;

import java.util.List;

public class LocationsProfileViewRecyclerAdapter extends RecyclerView.Adapter<LocationsProfileViewRecyclerAdapter.RecyclerViewHolder> {
    private List<Location> listData;
    /**
     * Set by every local change and never cleared in this class.
     */
    private boolean isEdited = false;
    /**
     * Incremented when a delete request starts and decremented by doFinally when it ends, whether
     * it succeeds, fails or is disposed.
     */
    private int pendingDeletes = 0;
    private Context context;
    private SettingsProvider settingsProvider;

    public LocationsProfileViewRecyclerAdapter(List<Location> listData, Context context, SettingsProvider settingsProvider) {
        this.listData = listData;
        this.context=context;
        this.settingsProvider = settingsProvider;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_settings_location_list_item, parent, false);
        return new RecyclerViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        // The holder's adapter position is used to pick the location rather than the position
        // argument.
        int clickedPosition = holder.getAdapterPosition();
        final Location location = listData.get(clickedPosition);

        holder.location.setText(location.getArea());
        holder.deleteLocation.setOnClickListener((view) -> {
            CrashlyticsLogger.INSTANCE.logUserAction("LocationProfileViewRecyclerAdapter deleteLocation button clicked");

                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(view.getContext());
                    alertDialog.setTitle("Delete confirmation");
                    alertDialog.setMessage("Are you sure you want to delete location " + location.getArea() + "?");
                    alertDialog.setNegativeButton("No",
                            (dialog, which) -> {
                                dialog.cancel();
                            });
                    alertDialog.setPositiveButton("Yes",
                            (dialog, which) -> {
                                // Keeps at least one location once every pending delete finishes.
                                // With 3 rows and 1 pending, 3 - 1 = 2 > 1, so the delete is
                                // allowed; with 2 pending, 3 - 2 = 1 and it is refused.
                                if(listData.size() - pendingDeletes > 1) {
                                    pendingDeletes++;
                                    settingsProvider.deleteArea(location.getId())
                                            .doFinally(() -> pendingDeletes--)
                                            .subscribe(data -> {
                                                        // The position is looked up again at completion, because
                                                        // rows may have shifted or the holder may show a
                                                        // different location by then.
                                                        int currentPosition = listData.indexOf(location);
                                                        // If the location is no longer in the list, nothing
                                                        // is removed, but the success toast still shows.
                                                        if (currentPosition >= 0) {
                                                            removeFromPosition(currentPosition);
                                                        }
                                                        Toast.makeText(context,"Delete successful",Toast.LENGTH_SHORT).show();
                                            }, error -> {
                                                        // A failed delete leaves the row in place; the count
                                                        // is still lowered by doFinally.
                                                        Toast.makeText(context,"Delete failed",Toast.LENGTH_SHORT).show();
                                            });
                                }else{
                                    Toast.makeText(context,"The last location can not be deleted",Toast.LENGTH_SHORT).show();
                                }
                                // The dialog closes at once in both branches, while the delete
                                // request finishes later.
                                dialog.cancel();
                            });
                    alertDialog.show();
        });
    }

    /**
     * notifyItemRemoved lets the RecyclerView drop only this row and shift the ones after it,
     * instead of rebinding everything.
     */
    private void removeFromPosition(int position) {
        listData.remove(position);
        isEdited = true;
        notifyItemRemoved(position);
    }

    /**
     * Appends to the end of the shared list and marks the list as edited.
     */
    public void addNewLocation(Location location) {
        listData.add(location);
        isEdited = true;
    }

    public List<Location> getListData() {
        return listData;
    }

    /**
     * Replaces the reference only; the count shown depends on this list from then on.
     */
    public void setListData(List<Location> listData) {
        this.listData = listData;
    }

    public boolean isEdited() {
        return isEdited;
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView location;
        ImageView deleteLocation;

        RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);

            location = itemView.findViewById(R.id.profile_location);
            deleteLocation = itemView.findViewById(R.id.profile_location_delete);
        }
    }
}

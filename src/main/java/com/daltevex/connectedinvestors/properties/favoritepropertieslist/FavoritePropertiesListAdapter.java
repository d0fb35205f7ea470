/*
 * Shows the user's favorite properties as cards in a RecyclerView, one per Property in an internal
 * list. Rows are appended through add or addAll, or the whole list is swapped through
 * setProperties, which leaves notifying to the caller. Binding may shrink text for large font
 * scales, fills address and price, picks the detail lines by property type, and loads the first
 * photo. Tapping the heart asks the server to set the property neutral and drops the row when the
 * reply has no favorite flag. Tapping the card records the position and forwards it to the click
 * listener.
 */
package com.daltevex.connectedinvestors.properties.favoritepropertieslist;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.utils.CustomStringUtils;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.model.realm.Property;
import com.daltevex.connectedinvestors.properties.propertieslist.OnPropertyClickListener;
import com.daltevex.connectedinvestors.propertiesswipe.SinglePropertyProvider;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class FavoritePropertiesListAdapter extends RecyclerView.Adapter<FavoritePropertiesListAdapter.ViewHolder> {

    private static final String TAG = FavoritePropertiesListAdapter.class.getSimpleName();
    private static final String COLON_SEPARATOR = ": ";

    private ArrayList<Property> properties = new ArrayList<>();
    private Context context;
    private OnPropertyClickListener onPropertyClickListener;
    /**
     * Auth token given to a new SinglePropertyProvider on each heart tap, so it must be set
     * through setToken before any tap.
     */
    private String token;
    private int resultPx;
    private int resultCostPx;
    /**
     * Stays false for font scales below 1.15, and then the layout's own text sizes are left
     * untouched.
     */
    private boolean changeFontSize = false;
    /**
     * Font scale supplied by the creator; the fragment passes the configuration's fontScale.
     */
    private float scale;
    /**
     * Position of the row last clicked while a listener was set, read and written from outside
     * through getFavoritePosition and setFavoritePosition.
     */
    private int favoritePosition;

    FavoritePropertiesListAdapter(Context context, float scale) {
        this.context = context;
        this.scale = scale;
    }

    @Override
    public FavoritePropertiesListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.favorite_properties_item, parent, false);
        return new FavoritePropertiesListAdapter.ViewHolder(v);
    }

    public void add(Property r) {
        properties.add(r);
        // Each append notifies one insertion at the new last index, so addAll of n items sends n
        // insert events.
        notifyItemInserted(properties.size() - 1);
    }

    public void addAll(List<Property> propertyList) {
        for (Property property : propertyList) {
            add(property);
        }
    }

    @Override
    public void onBindViewHolder(final FavoritePropertiesListAdapter.ViewHolder holder, int position) {
        Property property = properties.get(position);

        // Target sizes are computed once, from the first holder bound, and then reused for every
        // row. Values are pixels. For example, 46 px at scale 1.3 gives 35 px.
        if (scale >= 1.15f && !changeFontSize) {

            float addressTextSize = holder.addressTextView.getTextSize();
            float costTextSize = holder.costTextView.getTextSize();

            resultPx = (int) (addressTextSize / scale);
            resultCostPx = (int) (costTextSize / scale);
            changeFontSize = true;
        }

        if (changeFontSize) {
            // Sizes are applied as COMPLEX_UNIT_PX because they came from getTextSize, which
            // returns pixels. Applying them as sp would scale them a second time.
            holder.addressTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resultPx);
            holder.bedsTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resultPx);
            holder.bathTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resultPx);
            holder.sqftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resultPx);
            holder.arvTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resultPx);
            holder.costTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resultCostPx);
        }

        holder.addressTextView.setText(property.getAddress());

        // A null price shows an empty cost line; otherwise convertThousands formats it.
        holder.costTextView.setText(property.getPrice() == null ? "" : CustomStringUtils.convertThousands(property.getPrice()));

        // All four detail views are made visible first, so each type case only has to hide the
        // views it doesn't use.
        holder.bathTextView.setVisibility(View.VISIBLE);
        holder.sqftTextView.setVisibility(View.VISIBLE);
        holder.bedsTextView.setVisibility(View.VISIBLE);
        holder.arvTextView.setVisibility(View.VISIBLE);
        // Detail views work as generic slots, and the type decides which value goes into which
        // view. A type matching no case leaves all four visible with whatever text they already
        // held.
        switch (property.getType()) {
            case "Single-family":
            case "Residential":
                holder.bathTextView.setVisibility(View.GONE);
                // Single-family and Residential put rounded beds in the beds view, rounded baths
                // in the sqft view and square feet in the arv view, and hide the bath view. For
                // example, 2.6 beds shows as 3.
                holder.bedsTextView.setText(property.getBeds() == null ? "" : context.getString(R.string.beds) + COLON_SEPARATOR + Math.round(property.getBeds().floatValue()));
                holder.bedsTextView.setVisibility(View.VISIBLE);

                holder.sqftTextView.setText(property.getBath() == null ? "" : context.getString(R.string.bath) + COLON_SEPARATOR + Math.round(property.getBath().floatValue()));
                holder.sqftTextView.setVisibility(View.VISIBLE);

                holder.arvTextView.setText(property.getSqft() == null ? "" : context.getString(R.string.sqft) + COLON_SEPARATOR + CustomStringUtils.convertThousands(property.getSqft()));
                holder.arvTextView.setVisibility(View.VISIBLE);
                break;
            case "Multifamily":
                // Multifamily ends with units in the beds view, square feet in the sqft view and
                // the total-rents value under the cap rate label in the arv view. The arv view is
                // hidden first and shown again once filled, and bath stays hidden.
                holder.arvTextView.setVisibility(View.GONE);
                holder.bathTextView.setVisibility(View.GONE);
                holder.sqftTextView.setText(property.getSqft() == null ? "" : context.getString(R.string.sqft) + COLON_SEPARATOR + CustomStringUtils.convertThousands(property.getSqft()));
                holder.sqftTextView.setVisibility(View.VISIBLE);

                holder.arvTextView.setText(property.getTotalRents() == null ? "" : context.getString(R.string.cap_rate) + COLON_SEPARATOR + property.getTotalRents());
                holder.arvTextView.setVisibility(View.VISIBLE);

                holder.bedsTextView.setText(property.getUnits() == null ? "" : context.getString(R.string.units) + COLON_SEPARATOR + property.getUnits());
                holder.bedsTextView.setVisibility(View.VISIBLE);
                break;
            case "Land":
                // Land shows the land type in the beds view and acres in the arv view, and hides
                // the other two.
                holder.sqftTextView.setVisibility(View.GONE);
                holder.bathTextView.setVisibility(View.GONE);


                holder.bedsTextView.setText(property.getLandType() == null ? "" : context.getString(R.string.type) + COLON_SEPARATOR + property.getLandType());
                holder.bedsTextView.setVisibility(View.VISIBLE);

                holder.arvTextView.setText(property.getAcres() == null ? "" : context.getString(R.string.acres) + COLON_SEPARATOR + property.getAcres());
                holder.arvTextView.setVisibility(View.VISIBLE);
                break;
            case "Commercial":
                // Commercial shows square feet, the occupancy rate with a percent sign (85 becomes
                // "label: 85%"), and the commercial type. Only the bath view stays hidden.
                holder.arvTextView.setVisibility(View.GONE);
                holder.bathTextView.setVisibility(View.GONE);

                holder.sqftTextView.setText(property.getSqft() == null ? "" : context.getString(R.string.sqft) + COLON_SEPARATOR + CustomStringUtils.convertThousands(property.getSqft()));
                holder.sqftTextView.setVisibility(View.VISIBLE);

                holder.arvTextView.setText(property.getOccRate() == null ? "" : context.getString(R.string.occ_rate) + COLON_SEPARATOR + property.getOccRate() + "%");
                holder.arvTextView.setVisibility(View.VISIBLE);

                holder.bedsTextView.setText(property.getCommercialType() == null ? "" : context.getString(R.string.type) + COLON_SEPARATOR + property.getCommercialType() + "");
                holder.bedsTextView.setVisibility(View.VISIBLE);
                break;
            case "Note":
                // Note hides all four detail views, leaving only address, price and photo.
                holder.sqftTextView.setVisibility(View.GONE);
                holder.bathTextView.setVisibility(View.GONE);
                holder.arvTextView.setVisibility(View.GONE);
                holder.bedsTextView.setVisibility(View.GONE);
                break;
        }

        // Only the first photo is loaded. With no photos, the image view is cleared.
        if (!property.getPhotos().isEmpty()) {
            Picasso.get().load(property.getPhotos().first().getUrl()).fit().into(holder.propertyImageView);
        } else {
            // Cancelling first keeps a pending load from an earlier bind from filling this view
            // after it is cleared.
            Picasso.get().cancelRequest(holder.propertyImageView);
            holder.propertyImageView.setImageDrawable(null);
        }

        holder.favoriteIcon.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction("FavoritePropertiesListAdapter set favorite button clicked, id = " + property.getMotivatedId());
            // A new provider is built on each tap with the current token, and the request sets the
            // property to neutral.
            SinglePropertyProvider singlePropertyProvider = new SinglePropertyProvider(token);
            // Failures are only logged, and the row stays in the list.
            singlePropertyProvider.setBankOwnedPropertysFavorite(property.getMotivatedId(), "neutral")
                    .subscribe(property1 -> {
                        // The row index is looked up again when the reply arrives, since rows may
                        // have shifted or the property may already have left the list. The row is
                        // removed only when the reply has no favorite flag and the index is not
                        // -1.
                        int index = properties.indexOf(property);
                        if (property1.getFavorite() == null && index >= 0){
                            properties.remove(index);
                            notifyItemRemoved(index);
                            // Rebinding from the removed index to the end refreshes the positions
                            // captured by the click listeners of the later rows.
                            notifyItemRangeChanged(index, properties.size());
                            Toast.makeText(context, context.getString(R.string.removed_from_favorites), Toast.LENGTH_SHORT).show();
                        }
                    }, throwable -> Log.e(TAG, "removeFromFavorite exception: " + throwable));
        });

        // The bound position is stored as favoritePosition. The listener instead gets
        // getAdapterPosition, which gives the row's current place after later inserts or removals.
        final int finalPosition = position;
        holder.item.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("FavoritePropertiesListAdapter item clicked, id = " + property.getMotivatedId());
            if (onPropertyClickListener != null) {
                favoritePosition = finalPosition;
            }
            onPropertyClickListener.onPropertyClick(property, holder.getAdapterPosition());
        });
    }


    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives every row its own type, so a holder made for
        // one position is only rebound at that same position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id follows the slot rather than the property.
        return position;
    }


    @Override
    public int getItemCount() {
        return properties.size();
    }

    public ArrayList<Property> getProperties() {
        // Returns the live list, so changes made through it bypass adapter notifications.
        return properties;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setProperties(ArrayList<Property> properties) {
        // Replaces the list without notifying, so callers must notify afterwards, as loadFirstPage
        // does with notifyDataSetChanged.
        this.properties = properties;
    }

    /**
     * Holds a card's views, looked up once when the holder is created. onBindViewHolder then fills
     * the detail views per property type.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView addressTextView;
        TextView bedsTextView;
        TextView bathTextView;
        ImageView propertyImageView;
        TextView sqftTextView;
        TextView arvTextView;
        TextView costTextView;
        ImageButton favoriteIcon;
        CardView item;

        ViewHolder(View v) {
            super(v);
            addressTextView = v.findViewById(R.id.address);
            bedsTextView = v.findViewById(R.id.beds_tv);
            bathTextView = v.findViewById(R.id.baths_tv);
            propertyImageView = v.findViewById(R.id.image_property);
            sqftTextView = v.findViewById(R.id.sqft_tv);
            arvTextView = v.findViewById(R.id.arv_tv);
            costTextView = v.findViewById(R.id.cost_tv);
            favoriteIcon = v.findViewById(R.id.favorite_icon);

            item = v.findViewById(R.id.favorite_properties_list_card_view);
        }
    }

    public void setOnPropertyClickListener(OnPropertyClickListener onPropertyClickListener) {
        // Must be set before any card is tapped; the fragment sets it right after building the
        // adapter.
        this.onPropertyClickListener = onPropertyClickListener;
    }

    public int getFavoritePosition() {
        return favoritePosition;
    }

    public void setFavoritePosition(int favoritePosition) {
        this.favoritePosition = favoritePosition;
    }
}

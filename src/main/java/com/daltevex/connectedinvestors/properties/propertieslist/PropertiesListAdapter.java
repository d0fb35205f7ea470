/*
 * Binds Property records to cards in a RecyclerView. onCreateViewHolder inflates the item layout,
 * ViewHolder caches its views, and onBindViewHolder fills them, picking which detail fields to
 * show from the property's type string. Items arrive through add and addAll, which notify one
 * insertion at a time, or through setProperties, which swaps the list without notifying. When the
 * display scale is 1.15 or more, text sizes are computed once from the first bound holder and
 * reused for every later bind. Card taps go to an optional OnPropertyClickListener and record the
 * bound index.
 */
package com.daltevex.connectedinvestors.properties.propertieslist;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.utils.CustomStringUtils;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.model.realm.Property;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class PropertiesListAdapter extends RecyclerView.Adapter<PropertiesListAdapter.ViewHolder> {

    /**
     * Used to resolve the label strings that prefix each detail value.
     */
    private Context context;
    /**
     * Backing list read by getItemCount and onBindViewHolder; setProperties can replace it with a
     * caller-owned list, which add then mutates.
     */
    private List<Property> properties = new ArrayList<>();
    private OnPropertyClickListener onPropertyClickListener;
    /**
     * Display scale given at construction; a value of 1.15 or more turns on text shrinking.
     */
    private float scale;
    /**
     * Pixel sizes shared by every bind once shrinking is on; resultPx is for the address and
     * detail views, resultCostPx for the cost view.
     */
    private int resultPx;
    private int resultCostPx;
    /**
     * Latch that keeps the sizes from being recomputed: a recycled holder already holds the shrunk
     * size, so dividing it again would shrink the text further on each rebind.
     */
    private boolean changeFontSize = false;
    /**
     * Index i of the last card clicked while a listener was set.
     */
    private int clickPosition;
    private static final String COLON_SEPARATOR = ": ";

    public PropertiesListAdapter(Context context, float scale) {
        this.context = context;
        this.scale = scale;
    }

    @Override
    public PropertiesListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.property_list_item, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final PropertiesListAdapter.ViewHolder holder, int i) {

        // The property is looked up by the bound index i.
        final Property prop = properties.get(i);
        // Sizes are taken from this holder's current text and divided by the scale, then truncated
        // to int. With scale 1.3 and a 27 px address size, 27 / 1.3 = 20.77, so resultPx is 20.
        if (scale >= 1.15f && !changeFontSize) {
            float textPx = holder.addressTextView.getTextSize() / scale;
            float costTextPx = holder.costTextView.getTextSize() / scale;
            resultPx = (int) textPx;
            resultCostPx = (int) costTextPx;
            changeFontSize = true;
        }

        // Runs on every bind, so recycled and new holders alike get the shrunk sizes.
        if (changeFontSize) {
            holder.addressTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resultPx);
            holder.bedsTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resultPx);
            holder.bathTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resultPx);
            holder.sqftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resultPx);
            holder.arvTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resultPx);
            holder.costTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resultCostPx);

        }

        holder.addressTextView.setText(prop.getAddress());
        // A null price gives an empty cost; otherwise the value is formatted by convertThousands.
        holder.costTextView.setText(prop.getPrice() == null ? "" : CustomStringUtils.convertThousands(prop.getPrice()));

        // All four detail views are made visible first because a recycled holder may still have
        // views hidden by the previous property's type.
        holder.bathTextView.setVisibility(View.VISIBLE);
        holder.sqftTextView.setVisibility(View.VISIBLE);
        holder.bedsTextView.setVisibility(View.VISIBLE);
        holder.arvTextView.setVisibility(View.VISIBLE);

        // A Java switch on a null string throws NullPointerException, so getType must not be null.
        // Unlisted types leave the four detail views visible and their text unchanged.
        switch (prop.getType()) {
            // The bath view is hidden and the rest shift over: the beds view shows beds, the sqft
            // view shows the bath count, and the arv view shows square footage. Counts are
            // rounded, so 2.5 beds shows as 3.
            case "Residential":
                holder.bathTextView.setVisibility(View.GONE);
                holder.bedsTextView.setText(prop.getBeds() == null ? "" :
                        context.getString(R.string.beds) + COLON_SEPARATOR + Math.round(prop.getBeds().floatValue()));
                holder.bedsTextView.setVisibility(View.VISIBLE);

                holder.sqftTextView.setText(prop.getBath() == null ? "" :
                        context.getString(R.string.bath) + COLON_SEPARATOR + Math.round(prop.getBath().floatValue()));
                holder.sqftTextView.setVisibility(View.VISIBLE);

                holder.arvTextView.setText(prop.getSqft() != null ? context.getString(R.string.sqft) +
                        COLON_SEPARATOR +  CustomStringUtils.convertThousands(prop.getSqft()) : "");
                holder.arvTextView.setVisibility(View.VISIBLE);
                break;
            // Filled exactly like Residential.
            case "Single-family":
                holder.bathTextView.setVisibility(View.GONE);
                holder.bedsTextView.setText(prop.getBeds() == null ? "" :
                        context.getString(R.string.beds) + COLON_SEPARATOR + Math.round(prop.getBeds().floatValue()));
                holder.bedsTextView.setVisibility(View.VISIBLE);

                holder.sqftTextView.setText(prop.getBath() == null ? "" :
                        context.getString(R.string.bath) + COLON_SEPARATOR + Math.round(prop.getBath().floatValue()));
                holder.sqftTextView.setVisibility(View.VISIBLE);

                holder.arvTextView.setText(prop.getSqft() != null ? context.getString(R.string.sqft) +
                        COLON_SEPARATOR + CustomStringUtils.convertThousands(prop.getSqft()) : "");
                holder.arvTextView.setVisibility(View.VISIBLE);
                break;
            // The arv view is hidden here and then shown again below, so it ends up visible with
            // the cap_rate label and the getTotalRents value; sqft goes to the sqft view and units
            // to the beds view.
            case "Multifamily":
                holder.arvTextView.setVisibility(View.GONE);
                holder.bathTextView.setVisibility(View.GONE);

                holder.sqftTextView.setText(prop.getSqft() == null ? "" :
                        context.getString(R.string.sqft) + COLON_SEPARATOR + CustomStringUtils
                                .convertThousands(prop.getSqft()));
                holder.sqftTextView.setVisibility(View.VISIBLE);

                holder.arvTextView.setText(prop.getTotalRents() == null ? "" :
                        context.getString(R.string.cap_rate) + COLON_SEPARATOR + prop.getTotalRents());
                holder.arvTextView.setVisibility(View.VISIBLE);

                holder.bedsTextView.setText(prop.getUnits() != null ?
                    context.getString(R.string.units) + COLON_SEPARATOR + prop.getUnits() : "");
                holder.bedsTextView.setVisibility(View.VISIBLE);
                break;
            // The beds view shows the land type and the arv view shows acres.
            case "Land":
                holder.sqftTextView.setVisibility(View.GONE);
                holder.bathTextView.setVisibility(View.GONE);

                holder.bedsTextView.setText(prop.getLandType() == null ?
                        "" : context.getString(R.string.type) + COLON_SEPARATOR + prop.getLandType());
                holder.bedsTextView.setVisibility(View.VISIBLE);

                holder.arvTextView.setText(prop.getAcres() != null ?
                        context.getString(R.string.acres) + COLON_SEPARATOR + prop.getAcres() : "");
                holder.arvTextView.setVisibility(View.VISIBLE);

                break;
            // The occupancy rate gets a trailing percent sign, so 85 shows as the occ_rate label,
            // a colon and "85%". The commercial type goes to the beds view.
            case "Commercial":
                holder.arvTextView.setVisibility(View.GONE);
                holder.bathTextView.setVisibility(View.GONE);

                holder.sqftTextView.setText(prop.getSqft() == null ? "" :
                        context.getString(R.string.sqft) +
                                COLON_SEPARATOR + CustomStringUtils.convertThousands(prop.getSqft()));
                holder.sqftTextView.setVisibility(View.VISIBLE);

                holder.arvTextView.setText(prop.getOccRate() == null ? "" :
                        context.getString(R.string.occ_rate) + COLON_SEPARATOR + prop.getOccRate() + "%");
                holder.arvTextView.setVisibility(View.VISIBLE);

                holder.bedsTextView.setText(prop.getCommercialType() != null ?
                        context.getString(R.string.type) + COLON_SEPARATOR + prop.getCommercialType() : "");
                holder.bedsTextView.setVisibility(View.VISIBLE);
                break;
            // Only the address, cost and image remain.
            case "Note":
                holder.sqftTextView.setVisibility(View.GONE);
                holder.bathTextView.setVisibility(View.GONE);
                holder.arvTextView.setVisibility(View.GONE);
                holder.bedsTextView.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // Only the first photo is loaded, resized to 256 by 256. With no photos the image view is
        // left as it is.
        if (!prop.getPhotos().isEmpty()) {
            Picasso.get()
                    .load(prop.getPhotos().first().getUrl())
                    .resize(256, 256)
                    .into(holder.propertyImageView);
        }

        // The lambda captures this bind's prop and i. The listener gets getAdapterPosition, which
        // is the holder's current position, while clickPosition keeps the bound index. The click
        // is logged even when no listener is set.
        holder.cardView.setOnClickListener(view ->  {
            CrashlyticsLogger.INSTANCE
                    .logUserAction("PropertiesListAdapter card clicked, id = " + prop.getMotivatedId());
            if (onPropertyClickListener != null) {
                onPropertyClickListener.onPropertyClick(prop,holder.getAdapterPosition());
                clickPosition = i;
            }
        });

    }

    /**
     * Notifies only the new last slot: appending to a 3-item list notifies position 3.
     */
    public void add(Property property) {
        properties.add(property);
        notifyItemInserted(properties.size() - 1);
    }

    /**
     * Sends one insertion notification per item, in list order.
     */
    public void addAll(List<Property> props) {
        for (Property property : props) {
            add(property);
        }

    }

    @Override
    public int getItemCount() {
        return properties.size();
    }

    /**
     * The id is the position, so it follows the slot rather than the property.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so RecyclerView reuses a holder only for the same
     * position index.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public void setOnPropertyClickListener(OnPropertyClickListener listener) {
        onPropertyClickListener = listener;
    }


    /**
     * Returns the live backing list, not a copy.
     */
    public List<Property> getProperties() {
        return properties;
    }

    /**
     * Sends no change notification, so the caller must notify the adapter itself.
     */
    public void setProperties(List<Property> properties) {
        this.properties = properties;
    }

    public int getClickPosition() {
        return clickPosition;
    }

    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
    }

    /**
     * Looks up the card's views once per inflated item so binds can set them directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView addressTextView;
        ImageView propertyImageView;
        TextView bedsTextView;
        TextView bathTextView;
        TextView sqftTextView;
        TextView arvTextView;
        TextView costTextView;
        CardView cardView;

        ViewHolder(View itemView) {
            super(itemView);
            addressTextView = itemView.findViewById(R.id.address);
            bedsTextView = itemView.findViewById(R.id.beds_tv);
            bathTextView = itemView.findViewById(R.id.baths_tv);
            propertyImageView = itemView.findViewById(R.id.image_property);
            sqftTextView = itemView.findViewById(R.id.sqft_tv);
            arvTextView = itemView.findViewById(R.id.arv_tv);
            costTextView = itemView.findViewById(R.id.cost_tv);
            cardView = itemView.findViewById(R.id.properties_list_card_view);
        }
    }
}

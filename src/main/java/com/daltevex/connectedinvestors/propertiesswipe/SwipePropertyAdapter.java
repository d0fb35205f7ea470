/*
 * Binds a list of Property records to swipeable item_swipe cards in a RecyclerView.
 * onCreateViewHolder inflates a card and builds a ViewHolder, which looks up its views once and
 * routes taps on the card, its discard icon and its favorite icon to one OnItemClickListener.
 * onBindViewHolder fills those cached views from the property at the bound position: the address,
 * the detail fields handed to Utils.retrievePropertyDetails, the price, and the first photo loaded
 * through Picasso. The adapter reads the list it was given directly, so it shares that list with
 * the caller that passed it in.
 */
package com.daltevex.connectedinvestors.propertiesswipe;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.utils.CustomStringUtils;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.model.realm.Property;
import com.squareup.picasso.Picasso;

import java.util.List;

class SwipePropertyAdapter extends RecyclerView.Adapter<SwipePropertyAdapter.ViewHolder> {

  /**
   * The list passed to the constructor, held by reference; changes made to it only show once the
   * owner notifies the adapter.
   */
  private List<Property> properties;
  private OnItemClickListener onItemClickListener;

  public SwipePropertyAdapter(List<Property> properties, OnItemClickListener onItemClickListener) {
    this.properties = properties;
    this.onItemClickListener = onItemClickListener;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_swipe, parent, false);
    return new ViewHolder(v, onItemClickListener);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    Property property = properties.get(position);
    holder.addressTV.setText(property.getAddress());
    // The helper receives the property together with every detail view, so which of those fields
    // are filled or hidden is decided there, not in this adapter.
    Utils.retrievePropertyDetails(
        property,
        holder.acresTextView,
        holder.acresImageView,
        holder.typeImageView,
        holder.typeTextView,
        holder.arvTV,
        holder.unitsTextView,
        holder.unitsImageView,
        holder.sqftImageView,
        holder.sqftTV,
        holder.ftTv,
        holder.bedsImageView,
        holder.bedsTV,
        holder.bathsImageView,
        holder.bathsTV
    );
    // Visibility is set on both branches because holders are recycled, so a card that showed a
    // price must not keep it when the next property has none.
    if (property.getPrice() != null) {
      holder.costTV.setVisibility(View.VISIBLE);
      String price = "$" + CustomStringUtils.convertThousands(property.getPrice().toString());
      holder.costTV.setText(price);
    } else {
      holder.costTV.setVisibility(View.GONE);
    }
    // Only the first photo is shown. With no photos, mainImage is cleared.
    if (!property.getPhotos().isEmpty()) {
      Picasso.get().load(property.getPhotos().first().getUrl())
              .transform(new RoundedTransformation(16, 0))
              .fit()
              .centerCrop()
              .into(holder.mainImage);
    } else {
      // Cancelling first stops an earlier load still running for this recycled view from setting
      // its image after the view has been cleared.
      Picasso.get().cancelRequest(holder.mainImage);
      holder.mainImage.setImageDrawable(null);
    }
  }

  @Override
  public int getItemCount() {
    return properties.size();
  }

  /**
   * Returns the same list the adapter displays, not a copy, so a caller that changes it must
   * notify the adapter.
   */
  public List<Property> getProperties() {
    return properties;
  }

  /**
   * Caches the card's views so binding does no lookups, and wires the click listeners once per
   * holder rather than on every bind.
   */
  class ViewHolder extends RecyclerView.ViewHolder {

    private ImageView mainImage;
    private TextView addressTV;
    private ImageView bedsImageView;
    private TextView bedsTV;
    private ImageView bathsImageView;
    private TextView bathsTV;
    private ImageView sqftImageView;
    private TextView sqftTV;
    private TextView costTV;
    private TextView arvTV;
    private TextView ftTv;
    private ImageView discardImageView;
    private ImageView favoriteImageView;
    private ImageView typeImageView;
    private TextView typeTextView;
    private ImageView acresImageView;
    private TextView acresTextView;
    private ImageView unitsImageView;
    private TextView unitsTextView;


    public ViewHolder(View view, OnItemClickListener onItemClickListener) {
      super(view);
      mainImage = view.findViewById(R.id.main_img);
      addressTV = view.findViewById(R.id.address);
      bedsImageView = view.findViewById(R.id.beds_iv);
      bedsTV = view.findViewById(R.id.beds_tv);
      bathsImageView = view.findViewById(R.id.baths_iv);
      bathsTV = view.findViewById(R.id.baths_tv);
      sqftImageView = view.findViewById(R.id.sqft_iv);
      sqftTV = view.findViewById(R.id.sqft_tv);
      costTV = view.findViewById(R.id.cost);
      arvTV = view.findViewById(R.id.arv);
      ftTv = view.findViewById(R.id.ft_tv);
      discardImageView = view.findViewById(R.id.discard);
      favoriteImageView = view.findViewById(R.id.favorite);
      typeImageView = view.findViewById(R.id.type_iv);
      typeTextView = view.findViewById(R.id.type_tv);
      acresImageView = view.findViewById(R.id.acres_iv);
      acresTextView = view.findViewById(R.id.acres_tv);
      unitsImageView = view.findViewById(R.id.units_iv);
      unitsTextView = view.findViewById(R.id.units_tv);

      // getAdapterPosition is read at tap time, so it reflects moves and removals since binding;
      // RecyclerView reports NO_POSITION (-1) when the item is no longer in the adapter, and the
      // listener receives that value as it is.
      view.setOnClickListener(v -> onItemClickListener.onItemClick(v, getAdapterPosition()));
      discardImageView.setOnClickListener(v -> onItemClickListener.onDiscardClicked(v, getAdapterPosition()));
      favoriteImageView.setOnClickListener(v -> onItemClickListener.onLikeClicked(v, getAdapterPosition()));
    }

  }

  /**
   * Receiver for the three tap kinds; each method gets the tapped view and the position read when
   * the tap happened.
   */
  public interface OnItemClickListener {

    void onItemClick(View view, int position);

    void onDiscardClicked(View view, int position);

    void onLikeClicked(View view, int position);

  }

}

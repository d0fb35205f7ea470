/*
 * Shows a property's call-to-action buttons as a RecyclerView row and wires each one to its
 * action. onBindViewHolder picks a click listener by the button's keyword, hides buttons that
 * cannot apply, and sets the text, tint and a Picasso-loaded icon. The listeners open activities
 * or fragments, or call SinglePropertyProvider, adding those subscriptions to the shared
 * CompositeDisposable. Like and discard results update isFavorite and likedNow, patch the parent
 * fragment's properties list adapter, and rebind this adapter so the visibility rules run again.
 * The context must be an AppCompatActivity, because several listeners cast it to reach the support
 * FragmentManager.
 */
package com.daltevex.connectedinvestors.properties.propertydetails;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.addproperty.AddPropertyFirstFragment;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.dialogs.ComposeMessageFragment;
import com.daltevex.connectedinvestors.dialogs.ComposeOfferFragment;
import com.daltevex.connectedinvestors.model.realm.CTAButton;
import com.daltevex.connectedinvestors.model.realm.Property;
import com.daltevex.connectedinvestors.profile.BooleanResult;
import com.daltevex.connectedinvestors.properties.favoritepropertieslist.FavoritePropertiesListAdapter;
import com.daltevex.connectedinvestors.propertiesswipe.OnLikeListener;
import com.daltevex.connectedinvestors.propertiesswipe.SinglePropertyProvider;
import com.daltevex.connectedinvestors.webview.WebViewActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * One item per CTAButton; each button's keyword decides both its click action and whether it is
 * hidden.
 */
public class CTAAdapter extends RecyclerView.Adapter<CTAAdapter.ViewHolder> {

    private static final String TAG = CTAAdapter.class.getSimpleName();

    private List<CTAButton> buttonList;
    /**
     * Three states: null means the property is neither liked nor discarded, true means liked,
     * false means discarded. Binding and both the like and discard listeners branch on it, and the
     * like/discard API callbacks overwrite it.
     */
    private Boolean isFavorite;
    private PropertyDetailsFragment propertyDetailsFragment;
    /**
     * Non-null when the details screen was opened from a swipeable card; like and discard then
     * swipe that card instead of calling the favorite API themselves.
     */
    private PropertyDetailsFragment.CardSwipe cardSwipe;
    private Property property;
    /**
     * Row index of this property in the parent fragment's properties list, captured at
     * construction; only the delete success path uses it to remove that row.
     */
    private int adapterPosition;
    private FavoritePropertiesListAdapter favoritePropertiesListAdapter;
    /**
     * Starts true and is set by the favorite API callbacks, true after a like and false after a
     * discard; exposed through getLikedNow and setLikedNow.
     */
    private Boolean likedNow = true;
    /**
     * Owned by the caller; every network subscription made here is added to it so the owner can
     * dispose them together.
     */
    private CompositeDisposable disposables;
    private String token;
    private Context context;

    /**
     * Only stores references. buttonList is held directly, so getItemCount and binding read
     * whatever that list holds at the time.
     */
    public CTAAdapter(List<CTAButton> buttonList, Boolean isFavorite, Context context, Property property,
                      CompositeDisposable disposables, String token, PropertyDetailsFragment propertyDetailsFragment,
                      FavoritePropertiesListAdapter favoritePropertiesListAdapter, PropertyDetailsFragment.CardSwipe cardSwipe, int adapterPosition) {
        this.buttonList = buttonList;
        this.isFavorite = isFavorite;
        this.context = context;
        this.property = property;
        this.disposables = disposables;
        this.token = token;
        this.propertyDetailsFragment = propertyDetailsFragment;
        this.favoritePropertiesListAdapter = favoritePropertiesListAdapter;
        this.cardSwipe = cardSwipe;
        this.adapterPosition = adapterPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Inflated with attachToRoot false, as RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.property_details_button_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CTAAdapter.ViewHolder holder, int position) {

        // Show button if the property has no property id or an earlier bind hid it
        if (property.getPropertyId() == null || holder.buttonContainer.getVisibility() == View.GONE) {
            // Holders are recycled, so a container collapsed by hideButton for an earlier item
            // would stay collapsed; showButton restores its size and margins before the hide rules
            // below run again.
            showButton(holder.buttonContainer);
        }

        // Hide the street-view and map-view buttons if the property lacks either coordinate
        if (property.getLongitude() == null || property.getLatitude() == null) {
            // getKeyword must be non-null here and in the switch below, since equals and a String
            // switch both throw on null.
            if (buttonList.get(position).getKeyword().equals("street-view")
                    || buttonList.get(position).getKeyword().equals("map-view")) {
                hideButton(holder.buttonContainer);
            }
        }

        // Hide like or dislike button based on isFavorite when not opened from a card swipe
        if (cardSwipe == null) {
            // With isFavorite true only dislike stays visible; with false or null the else branch
            // hides dislike, so only like shows. Example: a property never rated (null) opened
            // from a list shows like and hides dislike.
            if (isFavorite != null && isFavorite) {
                if (buttonList.get(position).getKeyword().equals("like")) {
                    hideButton(holder.buttonContainer);
                }
            } else {
                if (buttonList.get(position).getKeyword().equals("dislike")) {
                    hideButton(holder.buttonContainer);
                }
            }
        }

        // Apply onClickListener based on button keyword
        switch (buttonList.get(position).getKeyword()) {
            case "message":
                holder.buttonIcon.setOnClickListener(listenerComposeMessage);
                break;
            case "offer":
                holder.buttonIcon.setOnClickListener(listenerComposeOffer);
                break;
            case "dislike":
                holder.buttonIcon.setOnClickListener(listenerDiscard);
                break;
            case "like":
                holder.buttonIcon.setOnClickListener(listenerLike);
                break;
            case "map-view":
                holder.buttonIcon.setOnClickListener(listenerMapView);
                break;
            case "street-view":
                holder.buttonIcon.setOnClickListener(listenerStreetView);
                break;
            case "funding":
                holder.buttonIcon.setOnClickListener(listenerGetFunding);
                break;
            case "edit":
                holder.buttonIcon.setOnClickListener(listenerEdit);
                break;
            case "delete":
                holder.buttonIcon.setOnClickListener(listenerDelete);
                break;
            default:
                // Unknown keywords get no listener and are collapsed the same way hideButton does:
                // zero width, zero margins and GONE, so the row leaves no gap.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.buttonContainer.getLayoutParams();
                params.width = 0;
                params.setMargins(0, 0, 0, 0);
                holder.buttonContainer.setLayoutParams(params);
                holder.buttonContainer.setVisibility(View.GONE);
                break;
        }

        if (buttonList.get(position).getText() != null) {
            holder.buttonText.setText(buttonList.get(position).getText());
        }

        if (buttonList.get(position).getColor() != null) {
            // Alpha 150 out of 255 makes both tints about 59 percent opaque; the R, G and B values
            // are each converted with intValue and must lie in 0 to 255.
            holder.buttonIcon.setBackgroundTintList(ColorStateList.valueOf(Color.argb(150,
                    buttonList.get(position).getColor().getR().intValue(),
                    buttonList.get(position).getColor().getG().intValue(),
                    buttonList.get(position).getColor().getB().intValue())));

            holder.buttonIcon.setImageTintList(ColorStateList.valueOf(Color.argb(150,
                    buttonList.get(position).getColor().getR().intValue(),
                    buttonList.get(position).getColor().getG().intValue(),
                    buttonList.get(position).getColor().getB().intValue())));
        }

        if (buttonList.get(position).getIcon() != null) {
            // The Target is kept in holder.iconTarget because Picasso holds its Target only
            // weakly; without that reference it could be garbage collected before the load
            // finishes and the icon would never be set. The loaded bitmap becomes the icon's
            // background, not its image.
            Picasso.get().load(buttonList.get(position).getIcon())
                    .into(holder.iconTarget = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            holder.buttonIcon.setBackground(new BitmapDrawable(context.getResources(), bitmap));
                        }

                        @Override
                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                            Log.d("TAG", "FAILED");
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                            Log.d("TAG", "Prepare Load");
                        }
                    });
        }
    }

    @Override
    public int getItemCount() {
        return buttonList.size();
    }

    // Method to open native Android share dialog
    private void initAlertDialog() {

        // Each field is separated by a blank line built from CRLF pairs; a null field is
        // concatenated as the text "null".
        String shareBody = "Address: " + property.getAddress() + "\r\n\r\n" +
                "Seller name: " + property.getSellerName() + "\r\n\r\n" +
                "Property type: " + property.getType() + "\r\n\r\n" +
                "Price: " + property.getPrice() + "\r\n\r\n" +
                property.getShareUrl();

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // FLAG_ACTIVITY_NEW_DOCUMENT asks for the chooser to open as its own document task.
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        // Started through Utils.getActivity rather than the adapter's context, wrapped in a
        // chooser so the user picks the target app each time.
        Utils.getActivity().startActivity(Intent.createChooser(sharingIntent, "Share property"));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView buttonText;
        ImageView buttonIcon;
        RelativeLayout buttonContainer;
        /**
         * Strong reference to the icon's Picasso Target for as long as the holder lives;
         * reassigned on every bind that has an icon.
         */
        Target iconTarget;

        ViewHolder(View itemView) {
            super(itemView);
            buttonText = itemView.findViewById(R.id.button_text);
            buttonIcon = itemView.findViewById(R.id.button_icon);
            buttonContainer = itemView.findViewById(R.id.button_container);
        }
    }

    // Get Funding button action
    View.OnClickListener listenerGetFunding = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            CrashlyticsLogger.INSTANCE.logUserAction("CTAAdapter GetFunding button clicked");

            // Firebase Analytics: To track user clicks
            Utils.logEventFirebaseAnalytics("app_request_funding");
            // Open webview with the Get Funding page
            Intent intent = new Intent(context, WebViewActivity.class);
            // WebViewActivity reads the url, title and isPreLogin extras from this bundle.
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://funding.example/borrower-apply?action=flip");
            bundle.putString("title", "Get Funded");
            bundle.putBoolean("isPreLogin", false);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    };

    // Street view button action
    View.OnClickListener listenerStreetView = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            CrashlyticsLogger.INSTANCE.logUserAction("CTAAdapter StreetView button clicked");

            // Open StreetViewActivity
            Intent intent = new Intent(context, StreetViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("street", property.getAddress());
            // Latitude and longitude are narrowed to float and unboxed; a null coordinate would
            // throw here, which is why onBindViewHolder hides this button when either is missing.
            bundle.putFloat("latitude", property.getLatitude().floatValue());
            bundle.putFloat("longitude", property.getLongitude().floatValue());
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    };

    // Map view button action
    View.OnClickListener listenerMapView = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            CrashlyticsLogger.INSTANCE.logUserAction("CTAAdapter MapView button clicked");

            // Open MapViewActivity
            Intent intent = new Intent(context, MapViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("markerTitle", property.getAddress());
            // Same coordinate rule as street view: the button only shows when both values are
            // non-null.
            bundle.putFloat("latitude", property.getLatitude().floatValue());
            bundle.putFloat("longitude", property.getLongitude().floatValue());
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    };

    // Make offer button action
    View.OnClickListener listenerComposeOffer = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CrashlyticsLogger.INSTANCE.logUserAction("CTAAdapter ComposeOffer button clicked");

            // The offer is addressed to the seller, so without a seller id the user only sees a
            // generic error toast.
            if (property.getSellerId() != null) {
                // Firebase Analytics: To track user clicks
                Utils.logEventFirebaseAnalytics("app_make_offer");

                // Send offer
                ComposeOfferFragment composeOfferFragment = new ComposeOfferFragment();
                composeOfferFragment.setPropertyId(property.getId());
                composeOfferFragment.setCompanion(property.getSellerName());
                composeOfferFragment.setPrice(property.getPrice());
                composeOfferFragment.setUserId(property.getSellerId());
                composeOfferFragment.setHasOptionsMenu(true);
                composeOfferFragment.setAddress(property.getAddress());
                // Only the first photo's URL is passed on, when the property has at least one
                // photo.
                if (property.getPhotos() != null && !property.getPhotos().isEmpty()) {
                    composeOfferFragment.setPhotos(property.getPhotos().get(0).getUrl());
                }

                // The fragment is added over the current content, not replacing it, and put on the
                // back stack under its tag so Back closes the offer screen.
                FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                FragmentTransaction fc = fragmentManager.beginTransaction();
                fc.add(R.id.secondary_fragments_container, composeOfferFragment, "COMPOSE_OFFER_FRAGMENT");
                fc.addToBackStack("COMPOSE_OFFER_FRAGMENT");
                fc.commit();
            } else {
                Toast.makeText(Utils.getActivity(), context.getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
            }
        }
    };

    // Share button action
    View.OnClickListener listenerShare = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CrashlyticsLogger.INSTANCE.logUserAction("CTAAdapter Share button clicked");

            // Firebase Analytics: To track user clicks
            Utils.logEventFirebaseAnalytics("app_share_property");
            initAlertDialog();
        }
    };

    // Send message button action
    View.OnClickListener listenerComposeMessage = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CrashlyticsLogger.INSTANCE.logUserAction("CTAAdapter ComposeMessage button clicked");

            if (property.getSellerId() != null) {
                // Send message
                ComposeMessageFragment composeMessageFragment = new ComposeMessageFragment();
                // Same flow as the offer screen: seller id required, fragment added into the
                // secondary container and recorded on the back stack.
                composeMessageFragment.setPropertyId(property.getId());
                composeMessageFragment.setUserId(property.getSellerId());
                composeMessageFragment.setAddress(property.getAddress());
                composeMessageFragment.setHasOptionsMenu(true);
                composeMessageFragment.setCompanion(property.getSellerName());

                FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                FragmentTransaction fc = fragmentManager.beginTransaction();
                fc.add(R.id.secondary_fragments_container, composeMessageFragment, "COMPOSE_MESSAGE_FRAGMENT");
                fc.addToBackStack("COMPOSE_MESSAGE_FRAGMENT");
                fc.commit();
            } else {
                Toast.makeText(Utils.getActivity(), context.getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
            }
        }
    };

    // Edit button action (open AddProperty fragment and add a specific property to values)
    View.OnClickListener listenerEdit = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CrashlyticsLogger.INSTANCE.logUserAction("CTAAdapter Edit button clicked");

            // If user want to edit added property, it will open AddProperty module to edit it
            AddPropertyFirstFragment addPropertyFragment = new AddPropertyFirstFragment();
            addPropertyFragment.setItEdit(false);
            addPropertyFragment.setItEdit(true);
            // Editing hands the current Property object to the add-property form.
            addPropertyFragment.setProperty(property);
            FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
            FragmentTransaction fc = fragmentManager.beginTransaction();
            // Unlike the compose screens, this transaction is not added to the back stack.
            fc.add(R.id.secondary_fragments_container, addPropertyFragment, "ADD_PROPERTY_FIRST_FRAGMENT");
            fc.commit();
        }
    };

    // Delete button action
    View.OnClickListener listenerDelete = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CrashlyticsLogger.INSTANCE.logUserAction("CTAAdapter Delete button clicked");

            AlertDialog.Builder deleteDialog = new AlertDialog.Builder(context);
            deleteDialog.setTitle("Confirm action");
            deleteDialog.setMessage("Are you sure you want to delete this prospect?");

            deleteDialog.setPositiveButton("Yes", (dialog, which) -> {
                // The delete call runs only after the user confirms with Yes; No and outside taps
                // just dismiss the dialog.
                SinglePropertyProvider singlePropertyProvider = new SinglePropertyProvider(token);

                // Deletion is keyed by the motivated id, the same id the favorite calls use, not
                // by getId.
                Observable<BooleanResult> deletePropertyObservable = singlePropertyProvider.deleteProperty(property.getMotivatedId());

                disposables.add(deletePropertyObservable.subscribe(booleanResult -> {
                            if (booleanResult.getSuccess()) {
                                Toast.makeText(Utils.getActivity(), "Prospect Deleted", Toast.LENGTH_SHORT).show();
                                FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                                // On success the details fragment is removed first, then the
                                // matching row is dropped from the parent's list; adapterPosition
                                // must still point at this property, or another row would be
                                // removed.
                                fragmentManager.beginTransaction().remove(propertyDetailsFragment).commit();
                                if (propertyDetailsFragment.getPropertiesListAdapter() != null) {
                                    propertyDetailsFragment.getPropertiesListAdapter().getProperties().remove(adapterPosition);
                                    propertyDetailsFragment.getPropertiesListAdapter().notifyItemRemoved(adapterPosition);
                                }
                            } else {
                                Toast.makeText(Utils.getActivity(), "Something went wrong, please try again later", Toast.LENGTH_SHORT).show();
                            }
                        },
                        throwable -> {
                            // Errors and an unsuccessful result both end in the same retry toast;
                            // nothing is removed.
                            Log.e(TAG, "deleteProperty exception: " + throwable);
                            Toast.makeText(Utils.getActivity(), "Something went wrong, please try again later", Toast.LENGTH_SHORT).show();
                        }
                ));
            });

            deleteDialog.setNegativeButton("No", (dialog, which) -> dialog.dismiss());

            deleteDialog.setCancelable(true);
            deleteDialog.show();
        }
    };

    // "Swipe left" action
    View.OnClickListener listenerDiscard = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CrashlyticsLogger.INSTANCE.logUserAction("CTAAdapter Discard button clicked");

            // If card is not "liked" or "disliked" already
            if (isFavorite == null) {
                if (cardSwipe != null) {
                    // From a card stack the swipe itself records the discard, and the details
                    // fragment is removed so Back cannot return to a card that is gone.
                    cardSwipe.swipeToLeft();

                    // Remove current PropertyDetailsFragment so you cannot go back to it
                    FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                    fragmentManager.beginTransaction().remove(propertyDetailsFragment).commit();
                } else {
                    // Without a card stack the favorite API is called directly; its callback
                    // updates isFavorite and rebinds the buttons.
                    onLikeListenerPropertyDetails.onDiscardClicked(property.getMotivatedId(), true);
                }
            } else {
                // If card is liked
                if (isFavorite) {
                    if (cardSwipe != null) {
                        cardSwipe.swipeToLeft();

                        // Remove current PropertyDetailsFragment so you cannot go back to it
                        FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                        fragmentManager.beginTransaction().remove(propertyDetailsFragment).commit();
                    } else {
                        onLikeListenerPropertyDetails.onDiscardClicked(property.getMotivatedId(), true);
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.already_discarded), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    // "Swipe right" action
    View.OnClickListener listenerLike = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CrashlyticsLogger.INSTANCE.logUserAction("CTAAdapter Like button clicked");

            // If card is not "liked" or "disliked" already
            if (isFavorite == null) {
                if (cardSwipe != null) {
                    cardSwipe.swipeToRight();

                    // Remove current PropertyDetailsFragment so you cannot go back to it
                    FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                    fragmentManager.beginTransaction().remove(propertyDetailsFragment).commit();
                } else {
                    onLikeListenerPropertyDetails.onFavoriteClicked(property.getMotivatedId(), true);
                }
            } else {
                // If card is liked
                if (isFavorite) {
                    // If card is "liked" do not allow to like it again
                    Toast.makeText(context, context.getString(R.string.already_liked), Toast.LENGTH_SHORT).show();
                } else {
                    // If card is "disliked", liking it is allowed
                    if (cardSwipe != null) {
                        // A discarded card can still be liked, by swiping right on the card stack
                        // when present.
                        cardSwipe.swipeToRight();

                        // Remove current PropertyDetailsFragment so you cannot go back to it
                        FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                        fragmentManager.beginTransaction().remove(propertyDetailsFragment).commit();
                    } else {
                        // Same direct API path as the unrated case; the callback flips isFavorite
                        // to true.
                        onLikeListenerPropertyDetails.onFavoriteClicked(property.getMotivatedId(), true);
                    }
                }
            }
        }
    };

    public Boolean getLikedNow() {
        return likedNow;
    }

    public void setLikedNow(Boolean likedNow) {
        this.likedNow = likedNow;
    }

    // Method to convert dp into px
    private int convertDpToPx(int dp) {
        // Uses the screen density from the context. Example: 8 dp at density 2.0 gives 16 px;
        // fractional results are truncated by the int cast.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    // Method to hide button
    private void hideButton(RelativeLayout buttonContainer) {
        // Zero width and margins as well as GONE, so the hidden button leaves no gap between its
        // neighbours.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) buttonContainer.getLayoutParams();
        params.width = 0;
        params.setMargins(0, 0, 0, 0);
        buttonContainer.setLayoutParams(params);
        buttonContainer.setVisibility(View.GONE);
    }

    // Method to show button
    private void showButton(RelativeLayout buttonContainer) {
        // Fresh wrap-content parameters replace the zero-width ones hideButton set, and the 8 dp
        // horizontal and 4 dp vertical margins are restored.
        buttonContainer.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) buttonContainer.getLayoutParams();
        params.setMargins(convertDpToPx(8), convertDpToPx(4), convertDpToPx(8), convertDpToPx(4));
        buttonContainer.setLayoutParams(params);
        buttonContainer.setVisibility(View.VISIBLE);
    }

    // Method to like or dislike properties
    private OnLikeListener onLikeListenerPropertyDetails = new OnLikeListener() {
        @Override
        public void onFavoriteClicked(int motivatedId, boolean fromButton) {
            SinglePropertyProvider singlePropertyProvider = new SinglePropertyProvider(token);

            // Sets the favorite flag on the server to "true" for this motivated id.
            Observable<Property> likeResultObservable = singlePropertyProvider.setBankOwnedPropertysFavorite(motivatedId, "true");

            disposables.add(likeResultObservable.subscribe(
                    likeResult -> {
                        // Both flags change only after the server replies; a failed call leaves
                        // them as they were and is only logged.
                        likedNow = true;
                        isFavorite = true;
                        Toast.makeText(Utils.getActivity(), context.getString(R.string.property_liked), Toast.LENGTH_SHORT).show();

                        //Update the PropertyListAdapter
                        if (propertyDetailsFragment.getPropertiesListAdapter() != null) {
                            // The parent list row is found by its getClickPosition, the row the
                            // user opened, and marked as favorite so the list matches without
                            // reloading.
                            propertyDetailsFragment.getPropertiesListAdapter().getProperties().get(propertyDetailsFragment.getPropertiesListAdapter().getClickPosition()).setFavorite(true);
                            propertyDetailsFragment.getPropertiesListAdapter().notifyItemChanged(propertyDetailsFragment.getPropertiesListAdapter().getClickPosition());
                        }

                        // Rebinds every button so the like/dislike hide rule in onBindViewHolder
                        // runs with the new isFavorite: after a like, like disappears and dislike
                        // shows.
                        notifyDataSetChanged();
                    },
                    throwable -> Log.e(TAG, "loadNextPage exception: " + throwable)
            ));
        }

        @Override
        public void onDiscardClicked(int motivatedId, boolean fromButton) {
            SinglePropertyProvider singlePropertyProvider = new SinglePropertyProvider(token);

            // Same endpoint as a like, with "false", which marks the property as discarded.
            Observable<Property> unlikeResultObservable = singlePropertyProvider.setBankOwnedPropertysFavorite(motivatedId, "false");

            disposables.add(unlikeResultObservable.subscribe(
                    unlikeResult -> {
                        likedNow = false;
                        isFavorite = false;
                        Toast.makeText(Utils.getActivity(), context.getString(R.string.property_discarded), Toast.LENGTH_SHORT).show();

                        //Update the PropertyListAdapter
                        if (propertyDetailsFragment.getPropertiesListAdapter() != null) {
                            // Clears the favorite mark on the same clicked row of the parent list.
                            propertyDetailsFragment.getPropertiesListAdapter().getProperties().get(propertyDetailsFragment.getPropertiesListAdapter().getClickPosition()).setFavorite(false);
                            propertyDetailsFragment.getPropertiesListAdapter().notifyItemChanged(propertyDetailsFragment.getPropertiesListAdapter().getClickPosition());
                        }

                        // Rebinding with isFavorite false hides dislike and shows like again.
                        notifyDataSetChanged();
                    },
                    throwable -> Log.e(TAG, "loadNextPage exception: " + throwable)
            ));
        }
    };
}

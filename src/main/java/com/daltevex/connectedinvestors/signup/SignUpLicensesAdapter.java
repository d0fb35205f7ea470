/*
 * Shows a grid of square license cards for signup, fetched from the server, with a leading "no
 * license" card so the adapter always has one more item than the license list. initView must be
 * called to load data: retrieveLicenses wraps the asynchronous API call in an Observable, and its
 * result replaces listData and redraws the list. Each bind records the holder's checkbox in
 * checkBoxes and sizes the card to half the screen width. Card clicks keep addLicense (the
 * selected licenses) and itemStateArray (checked state by adapter position) in step through each
 * license checkbox's checked-change listener. Checking the "no license" card unchecks every
 * tracked box and empties addLicense.
 */
package com.daltevex.connectedinvestors.signup;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.daltevex.connectedinvestors.App;
import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.discussionsforum.forum.CIColor;
import com.daltevex.connectedinvestors.signup.retrofit.SignUpLicenses.SignUpLicense;
import com.daltevex.connectedinvestors.signup.retrofit.SignUpLicenses.SignUpLicensesResult;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;
import io.reactivex.exceptions.OnErrorNotImplementedException;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpLicensesAdapter extends RecyclerView.Adapter<SignUpLicensesAdapter.ViewHolder> {

    private String TAG = "SignUpLicensesAdapter";

    private final int NO_LICENSE = 0;
    private final int LICENSE = 1;
    /**
     * Selected licenses. License checkbox listeners add and remove entries here, and the "no
     * license" card clears it; callers read it through getAddLicense.
     */
    private List<SignUpLicense> addLicense = new ArrayList<>();
    /**
     * Every checkbox seen by onBindViewHolder is appended here, so recycled holders can appear
     * more than once.
     */
    private List<CheckBox> checkBoxes = new ArrayList<>();
    /**
     * Checked state keyed by adapter position, not by index in listData, so license N is stored
     * under N + 1.
     */
    private SparseBooleanArray itemStateArray = new SparseBooleanArray();
    private List<SignUpLicense> listData = new ArrayList<>();
    private Context context;

    /**
     * Holds whichever views match the row type; with the one-argument constructor, all four fields
     * stay null.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private final int NO_LICENSE = 0;
        private final int LICENSE = 1;
        public TextView title;
        public ImageView icon;
        public CardView container;
        public CheckBox checkBox;

        public ViewHolder(View v) {
            super(v);
        }

        public ViewHolder(View v , int viewType) {
            super(v);
            switch (viewType) {
                case NO_LICENSE:
                    title = v.findViewById(R.id.no_license_title);
                    icon = v.findViewById(R.id.no_license_icon);
                    container = v.findViewById(R.id.no_license_item_container);
                    checkBox = v.findViewById(R.id.no_license_checkbox);
                    break;
                case LICENSE:
                    title = v.findViewById(R.id.title);
                    icon = v.findViewById(R.id.icon);
                    container = v.findViewById(R.id.license_item_container);
                    checkBox = v.findViewById(R.id.license_checkbox);
                    break;
            }
        }
    }

    public SignUpLicensesAdapter(Context context) {
        this.context = context;
    }

    public SignUpLicensesAdapter(List<SignUpLicense> listData,Context context) {
        this.listData = listData;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //create a new view
        LayoutInflater inflater =
                LayoutInflater.from(parent.getContext());
        // View type 0 inflates the "no license" card layout, and view type 1 inflates the license
        // card layout; the holder then looks up the matching view ids.
        switch (viewType) {
            case NO_LICENSE:
                View view  = inflater
                        .inflate(R.layout.license_no_list_item,parent,false);
                return new ViewHolder(view, viewType);
            case LICENSE:
                view  = inflater
                        .inflate(R.layout.license_list_item,parent,false);
                return new ViewHolder(view, viewType);
        }
        return new ViewHolder(null, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        checkBoxes.add(holder.checkBox);
        int viewType = holder.getItemViewType();
        // Adapter position 0 is the "no license" card, so the positions after it are shifted down
        // by one to index listData.
        int index = calculatePosition(holder.getAdapterPosition());
        DisplayMetrics m = context.getResources().getDisplayMetrics();
        // Converts the screen width to dp, takes half of it less 8 dp, and converts back to
        // pixels. For example, 1080 px at density 2.625 (420 dpi) gives 411.4 dp, then 197.7 dp,
        // then 519 px.
        float boxSide = m.widthPixels/m.density;
        boxSide=(boxSide/2) - 8;
        float px = (boxSide)*(m.densityDpi/160f);

        ViewGroup.LayoutParams layoutParams = holder.container.getLayoutParams();
        // Width and height are set to the same value, so every card is square.
        layoutParams.width = Math.round(px);
        layoutParams.height = Math.round(px);

        switch (viewType) {
            case NO_LICENSE:
                setUpForNoLicenses(holder,layoutParams);
                break;
            case LICENSE:
                SignUpLicense license = getListData().get(index);
                setUpForLicense(license, holder, layoutParams);
                break;
        }
    }

    // card view holder for no license/license checkbox
    private void setUpForNoLicenses(ViewHolder holder, ViewGroup.LayoutParams layoutParams) {
        holder.container.setLayoutParams(layoutParams);
        Log.i("tag","Size of box :"+layoutParams.width+"x"+layoutParams.height);
        // The net effect is that the "no license" box ends up checked. The toggle is undone by the
        // loop, which also unchecks this box, so the final branch always sees it unchecked and
        // checks it. Unchecking the license boxes fires their listeners, which remove them from
        // addLicense and set their itemStateArray entries to false.
        holder.container.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction("SignUpLicensesAdapter container clicked");
            Utils.logEventFirebaseAnalytics("app_license_select", "none");
            holder.checkBox.toggle();
            addLicense.clear();

            for (int i = 0; i < checkBoxes.size(); i++) {
                checkBoxes.get(i).setChecked(false);
            }

            if (!holder.checkBox.isChecked() ) {
                holder.checkBox.setChecked(true);
            }else{
                holder.checkBox.setChecked(false);
            }
        });

        // Follows the same steps as the card click, so tapping the checkbox itself also leaves the
        // "no license" box checked and all others cleared.
        holder.checkBox.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction("SignUpLicensesAdapter checkBox clicked");
            Utils.logEventFirebaseAnalytics("app_license_select", "none");
            holder.checkBox.toggle();
            addLicense.clear();

            for (int i = 0; i < checkBoxes.size(); i++) {
                checkBoxes.get(i).setChecked(false);
            }

            if (!holder.checkBox.isChecked() ) {
                holder.checkBox.setChecked(true);
            }else{
                holder.checkBox.setChecked(false);
            }
        });
    }

    // card view holder for  license
    private void setUpForLicense(SignUpLicense license, ViewHolder holder, ViewGroup.LayoutParams layoutParams) {
        holder.container.setLayoutParams(layoutParams);
        Log.i("tag","Size of box :"+layoutParams.width+"x"+layoutParams.height);
        CIColor color = license.getBgcolor();
        holder.title.setText(license.getName());

        // drop the listener of a recycled holder so it does not react to the rebind
        holder.checkBox.setOnCheckedChangeListener(null);
        // Restores the checked state saved for this adapter position. Positions never touched
        // default to unchecked.
        if (itemStateArray.get(holder.getAdapterPosition(), false)) {
            holder.checkBox.setChecked(true);
        }
        else {
            holder.checkBox.setChecked(false);
        }

        // A missing icon URL hides the icon view entirely, so a recycled holder does not keep a
        // previous license's image.
        if(license.getIcon() != null){
            holder.icon.setVisibility(View.VISIBLE);
            Picasso.get().load(license.getIcon())
                    .resizeDimen(R.dimen.forum_icon_side,R.dimen.forum_icon_side)
                    .into(holder.icon);
        }else{
            holder.icon.setVisibility(View.GONE);
        }

        // The server colour is drawn at alpha 150 of 255, so it is partly transparent. The accent
        // colour is used when the colour is null or validateNulls() returns false.
        if(color != null && color.validateNulls()){
            holder.container.setCardBackgroundColor(Color.argb(150,color.getR().intValue(),color.getG().intValue(),color.getB().intValue()));
        }else{
            holder.container.setCardBackgroundColor(ContextCompat.getColor(context,R.color.colorAccent));
        }

        // The position is read when the event fires rather than when the card is bound, so the
        // saved state follows the holder's current position.
        holder.checkBox.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                itemStateArray.put(holder.getAdapterPosition(), true);
                addLicense.add(license);
            }else{
                // Removal uses the list's equality check on SignUpLicense and removes only the
                // first match.
                addLicense.remove(license);
                itemStateArray.put(holder.getAdapterPosition(), false);
            }
        });

        holder.checkBox.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction("SignUpLicensesAdapter checkBox clicked");
            Utils.logEventFirebaseAnalytics("app_license_select",  license.getGtmParam() != null ?  license.getGtmParam(): "app_license_select");
            // Clears the first checkbox in checkBoxes, which is whichever holder was bound first,
            // so that picking a license deselects that card.
            checkBoxes.get(0).setChecked(false);
        });

        holder.container.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction("SignUpLicensesAdapter container clicked");
            Utils.logEventFirebaseAnalytics("app_license_select", license.getGtmParam() != null ? license.getGtmParam() : "app_license_select");
            // Toggling fires the checked-change listener above, which updates addLicense and
            // itemStateArray.
            holder.checkBox.toggle();
            checkBoxes.get(0).setChecked(false);
        });

    }

    // retrieve all licenses
    public void initView() {
        // Only a value is handled; the new list replaces listData wholesale before the full
        // redraw.
        retrieveLicenses()
                .subscribe(dataList -> {
                    setListData(dataList);
                    notifyDataSetChanged();
                });
    }

    private Observable<List<SignUpLicense>> retrieveLicenses(){

        return Observable.create( emitter -> {
            // Retrieve Licenses from Server
            App.getCiApi().retrieveLicenses().enqueue(new Callback<SignUpLicensesResult>() {
                @Override
                public void onResponse(@NonNull Call<SignUpLicensesResult> call, @NonNull Response<SignUpLicensesResult> response) {
                    Log.d(TAG,"getLicenses request: "+call.request().url());
                    // A non-successful HTTP response emits nothing and only completes, so the list
                    // keeps its current data.
                    if(response.isSuccessful()){

                        emitter.onNext(response.body().getData());
                    }
                    emitter.onComplete();
                }
                @Override
                public void onFailure(@NonNull Call<SignUpLicensesResult> call, @NonNull Throwable t) {
                    // For these exception types, the user sees a toast and the stream completes
                    // without an error; any other failure is passed to onError.
                    if(t instanceof OnErrorNotImplementedException || t instanceof UnknownHostException) {
                        Utils.showErrorToast("Please check your Internet connection…");
                    }else{
                        emitter.onError(t);
                    }
                    emitter.onComplete();
                }
            });


        });
    }

    @Override
    public int getItemCount() {
        // The extra item is the "no license" card at position 0, so an empty license list still
        // shows one card.
        return listData.size() + 1;
    }

    public List<SignUpLicense> getListData() {
        return listData;
    }

    public void setListData(List<SignUpLicense> listData) {
        this.listData = listData;
    }

    public List<SignUpLicense> getAddLicense() {
        return addLicense;
    }

    public void setAddLicense(List<SignUpLicense> addLicense) {
        this.addLicense = addLicense;
    }

    public List<CheckBox> getCheckBoxes() {
        return checkBoxes;
    }

    public void setCheckBoxes(List<CheckBox> checkBoxes) {
        this.checkBoxes = checkBoxes;
    }

    /**
     * Position 0 maps to 0 as well as position 1, but position 0 is always the "no license" type
     * and never indexes listData.
     */
    private int calculatePosition(int pos){
        if (pos >= 1){
            pos = pos-1;
        }
        return pos;
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0) return NO_LICENSE;
        return LICENSE;
    }

}

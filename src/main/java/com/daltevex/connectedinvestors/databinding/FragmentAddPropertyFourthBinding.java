/*
 * Gives typed access to the views of the fragment_add_property_fourth layout: four add-image
 * buttons and four delete-photo buttons numbered 1 to 4, two image views and their container,
 * description and tag line fields, a next button, a progress bar and an included toolbar. bind
 * looks up sixteen views in a fixed order and throws naming the first missing ID. The toolbar,
 * checked last, is then wrapped in a ToolbarLayoutBinding, so its contents are reached through
 * that nested binding. Both inflate overloads delegate to bind, and the private constructor is
 * reached only after every lookup succeeds.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;

public final class FragmentAddPropertyFourthBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each of the four add-image buttons has its own field and ID, as do the four delete-photo
     * buttons. bind checks all four add buttons before any delete button.
     */
    @NonNull
    public final ImageButton addImage1;

    @NonNull
    public final ImageButton addImage2;

    @NonNull
    public final ImageButton addImage3;

    @NonNull
    public final ImageButton addImage4;

    @NonNull
    public final ImageView addProperty1;

    @NonNull
    public final ImageView addProperty1Circles;

    @NonNull
    public final RelativeLayout addPropertyImageContainer;

    @NonNull
    public final ImageButton deletePhoto1;

    @NonNull
    public final ImageButton deletePhoto2;

    @NonNull
    public final ImageButton deletePhoto3;

    @NonNull
    public final ImageButton deletePhoto4;

    @NonNull
    public final EditText descriptionOfProperty;

    @NonNull
    public final Button nextBtn;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final EditText tagLine;

    /**
     * The nested binding over the view with the toolbar ID, not that view itself.
     */
    @NonNull
    public final ToolbarLayoutBinding toolbar;

    /**
     * Takes seventeen references, the root plus the sixteen looked-up views, in field order. It is
     * called only once all sixteen lookups have succeeded, so no field ends up null.
     */
    private FragmentAddPropertyFourthBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageButton addImage1, @NonNull ImageButton addImage2,
            @NonNull ImageButton addImage3, @NonNull ImageButton addImage4,
            @NonNull ImageView addProperty1, @NonNull ImageView addProperty1Circles,
            @NonNull RelativeLayout addPropertyImageContainer, @NonNull ImageButton deletePhoto1,
            @NonNull ImageButton deletePhoto2, @NonNull ImageButton deletePhoto3,
            @NonNull ImageButton deletePhoto4, @NonNull EditText descriptionOfProperty,
            @NonNull Button nextBtn, @NonNull ProgressBar progressBar, @NonNull EditText tagLine,
            @NonNull ToolbarLayoutBinding toolbar) {
        this.rootView = rootView;
        this.addImage1 = addImage1;
        this.addImage2 = addImage2;
        this.addImage3 = addImage3;
        this.addImage4 = addImage4;
        this.addProperty1 = addProperty1;
        this.addProperty1Circles = addProperty1Circles;
        this.addPropertyImageContainer = addPropertyImageContainer;
        this.deletePhoto1 = deletePhoto1;
        this.deletePhoto2 = deletePhoto2;
        this.deletePhoto3 = deletePhoto3;
        this.deletePhoto4 = deletePhoto4;
        this.descriptionOfProperty = descriptionOfProperty;
        this.nextBtn = nextBtn;
        this.progressBar = progressBar;
        this.tagLine = tagLine;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAddPropertyFourthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAddPropertyFourthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed on. Inflating detached makes inflate return this layout's
        // root, which bind needs, while the parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.fragment_add_property_fourth, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; otherwise this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAddPropertyFourthBinding bind(@NonNull View rootView) {
        int id;
        // id is written just before each lookup, so after a break it always holds the ID whose
        // lookup returned null.
        missingId: {
            // The lookups start with add_image_1, so a root with none of these views reports that
            // ID.
            id = R.id.add_image_1;
            ImageButton addImage1 = ViewBindings.findChildViewById(rootView, id);
            if (addImage1 == null) {
                break missingId;
            }

            id = R.id.add_image_2;
            ImageButton addImage2 = ViewBindings.findChildViewById(rootView, id);
            if (addImage2 == null) {
                break missingId;
            }

            id = R.id.add_image_3;
            ImageButton addImage3 = ViewBindings.findChildViewById(rootView, id);
            if (addImage3 == null) {
                break missingId;
            }

            id = R.id.add_image_4;
            ImageButton addImage4 = ViewBindings.findChildViewById(rootView, id);
            if (addImage4 == null) {
                break missingId;
            }

            id = R.id.add_property1;
            ImageView addProperty1 = ViewBindings.findChildViewById(rootView, id);
            if (addProperty1 == null) {
                break missingId;
            }

            id = R.id.add_property1_circles;
            ImageView addProperty1Circles = ViewBindings.findChildViewById(rootView, id);
            if (addProperty1Circles == null) {
                break missingId;
            }

            id = R.id.add_property_image_container;
            RelativeLayout addPropertyImageContainer = ViewBindings.findChildViewById(rootView, id);
            if (addPropertyImageContainer == null) {
                break missingId;
            }

            // The delete-photo buttons are checked only after all four add-image buttons and the
            // three image views. If add_image_3 and delete_photo_1 are both absent, the error
            // names add_image_3.
            id = R.id.delete_photo_1;
            ImageButton deletePhoto1 = ViewBindings.findChildViewById(rootView, id);
            if (deletePhoto1 == null) {
                break missingId;
            }

            id = R.id.delete_photo_2;
            ImageButton deletePhoto2 = ViewBindings.findChildViewById(rootView, id);
            if (deletePhoto2 == null) {
                break missingId;
            }

            id = R.id.delete_photo_3;
            ImageButton deletePhoto3 = ViewBindings.findChildViewById(rootView, id);
            if (deletePhoto3 == null) {
                break missingId;
            }

            id = R.id.delete_photo_4;
            ImageButton deletePhoto4 = ViewBindings.findChildViewById(rootView, id);
            if (deletePhoto4 == null) {
                break missingId;
            }

            id = R.id.description_of_property;
            EditText descriptionOfProperty = ViewBindings.findChildViewById(rootView, id);
            if (descriptionOfProperty == null) {
                break missingId;
            }

            id = R.id.next_btn;
            Button nextBtn = ViewBindings.findChildViewById(rootView, id);
            if (nextBtn == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tag_line;
            EditText tagLine = ViewBindings.findChildViewById(rootView, id);
            if (tagLine == null) {
                break missingId;
            }

            // Checked last here, whereas zip follows the toolbar in
            // FragmentAddPropertyFirstBinding. As a result, the nested binding is built only after
            // every other view has been found.
            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The nested bind is the final step before construction and receives the toolbar view,
            // not the fragment root.
            ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

            // The cast requires the layout root to be a RelativeLayout; any other root type makes
            // bind throw a ClassCastException instead of returning.
            return new FragmentAddPropertyFourthBinding((RelativeLayout) rootView, addImage1,
                    addImage2, addImage3, addImage4, addProperty1, addProperty1Circles,
                    addPropertyImageContainer, deletePhoto1, deletePhoto2, deletePhoto3,
                    deletePhoto4, descriptionOfProperty, nextBtn, progressBar, tagLine,
                    binding_toolbar);
        }
        // Reached only by a break. The resource name lets the message say which of the sixteen IDs
        // was missing, such as id/tag_line.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to the views of the feed_fragment layout so callers can reach them
 * without their own lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or hands an already inflated view straight to bind. bind looks
 * up the ten child views in a fixed order and builds the instance only when all of them are
 * present; otherwise it throws an exception naming the first missing ID. Every reference is final
 * and set once in the private constructor, so an instance always reflects the view tree it was
 * bound to.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.discussionsforum.forum.CustomAutoCompleteTextView;

public final class FeedFragmentBinding implements ViewBinding {
    /**
     * The view that bind received, returned by getRoot. It is not looked up by ID, so no
     * missing-view check ever applies to it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout containerForumSearch;

    @NonNull
    public final CustomAutoCompleteTextView forumSearch;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final LinearLayout loadingContainer;

    @NonNull
    public final TextView noDiscussionsTv;

    @NonNull
    public final ImageView notifIconLoading;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ProgressBar progressBarForLoadingContainer;

    @NonNull
    public final ImageView searchImage;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Private so that bind is the only way to create an instance, which means every field has
     * passed its null check first.
     */
    private FeedFragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout containerForumSearch,
            @NonNull CustomAutoCompleteTextView forumSearch, @NonNull RecyclerView list,
            @NonNull LinearLayout loadingContainer, @NonNull TextView noDiscussionsTv,
            @NonNull ImageView notifIconLoading, @NonNull ProgressBar progressBar,
            @NonNull ProgressBar progressBarForLoadingContainer, @NonNull ImageView searchImage,
            @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.containerForumSearch = containerForumSearch;
        this.forumSearch = forumSearch;
        this.list = list;
        this.loadingContainer = loadingContainer;
        this.noDiscussionsTv = noDiscussionsTv;
        this.notifIconLoading = notifIconLoading;
        this.progressBar = progressBar;
        this.progressBarForLoadingContainer = progressBarForLoadingContainer;
        this.searchImage = searchImage;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root is left detached and gets no layout parameters from a
        // parent; the caller must add it to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attachToParent is true. The parent only supplies layout
        // parameters, and attaching is done by addView below, so inflate returns the layout root
        // rather than the parent and bind receives the view it expects.
        View root = inflater.inflate(R.layout.feed_fragment, parent, false);
        // A null parent with attachToParent true fails on the next line with a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the resource ID in id before its lookup. Breaking out of this labelled
        // block therefore leaves id holding the ID of the missing view for the message below.
        // Lookups run in the order written, so if both list and search_image are absent, the error
        // names list.
        missingId: {
            id = R.id.container_forum_search;
            RelativeLayout containerForumSearch = ViewBindings.findChildViewById(rootView, id);
            if (containerForumSearch == null) {
                break missingId;
            }

            id = R.id.forum_search;
            CustomAutoCompleteTextView forumSearch = ViewBindings.findChildViewById(rootView, id);
            if (forumSearch == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.loading_container;
            LinearLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
            if (loadingContainer == null) {
                break missingId;
            }

            id = R.id.no_discussions_tv;
            TextView noDiscussionsTv = ViewBindings.findChildViewById(rootView, id);
            if (noDiscussionsTv == null) {
                break missingId;
            }

            id = R.id.notif_icon_loading;
            ImageView notifIconLoading = ViewBindings.findChildViewById(rootView, id);
            if (notifIconLoading == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progress_bar_for_loading_container;
            ProgressBar progressBarForLoadingContainer = ViewBindings.findChildViewById(rootView, id);
            if (progressBarForLoadingContainer == null) {
                break missingId;
            }

            id = R.id.search_image;
            ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
            if (searchImage == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout; any other root type makes
            // bind throw a ClassCastException here.
            return new FeedFragmentBinding((RelativeLayout) rootView, containerForumSearch,
                    forumSearch, list, loadingContainer, noDiscussionsTv, notifIconLoading,
                    progressBar, progressBarForLoadingContainer, searchImage, swipeRefreshLayout);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its full
        // resource name, in package:id/list form, so the message names the view readably.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as an unchecked NullPointerException rather than a null return, so
        // the @NonNull result of bind holds for every caller that gets one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

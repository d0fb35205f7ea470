/*
 * Gives typed access to the two child views of the fragment_deal_score layout, whose root is a
 * LinearLayout: a HorizontalBarChart from the MPAndroidChart library and a TextView held in score.
 * Both inflate overloads inflate the layout and hand its root to bind, which builds the instance
 * only when both IDs are found.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.daltevex.connectedinvestors.R;

public final class FragmentDealScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalBarChart barchart;

  @NonNull
  public final TextView score;

  private FragmentDealScoreBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalBarChart barchart, @NonNull TextView score) {
    this.rootView = rootView;
    this.barchart = barchart;
    this.score = score;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDealScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDealScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than parent; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_deal_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDealScoreBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its ID.
    int id;
    missingId: {
      id = R.id.barchart;
      // The view under barchart must be a HorizontalBarChart, otherwise this generic lookup throws
      // ClassCastException; if it is absent, bind breaks out with barchart's ID.
      HorizontalBarChart barchart = ViewBindings.findChildViewById(rootView, id);
      if (barchart == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      // The cast requires the bound root itself to be a LinearLayout, otherwise
      // ClassCastException.
      return new FragmentDealScoreBinding((LinearLayout) rootView, barchart, score);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

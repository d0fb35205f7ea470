/*
 * Exposes the views of the equity layout: a RelativeLayout root holding a DonutChartCI, an equity
 * percent label, and three TextView and LinearLayout pairs for equity, market value and mortgage.
 * bind resolves nine children by id in order. It returns an instance through the private
 * constructor only if all are found; otherwise it throws with the first missing id. The
 * equityChart field is not looked up but is the root itself, so equityChart and getRoot return the
 * same object. No nested binding is involved.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.properties.propertydetails.DonutChartCI;

/**
 * View binding for the <code>fragment_equity</code> layout.
 */
@SuppressWarnings("all")
public final class FragmentEquityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as DonutChartCI, so the view with id donut_full_circle must be that class.
   */
  @NonNull
  public final DonutChartCI donutFullCircle;

  @NonNull
  public final RelativeLayout donutFullContainer;

  /**
   * Same object as rootView; it gets no separate lookup, so it can never be missing and never
   * appears in the failure message.
   */
  @NonNull
  public final RelativeLayout equityChart;

  @NonNull
  public final TextView equityPercent;

  @NonNull
  public final TextView marketValue;

  @NonNull
  public final LinearLayout marketValueContainer;

  @NonNull
  public final TextView totalEquity;

  @NonNull
  public final LinearLayout totalEquityContainer;

  @NonNull
  public final TextView totalMortgage;

  @NonNull
  public final LinearLayout totalMortgageContainer;

  /**
   * Called only by bind, which passes the root twice: once as rootView and once as equityChart.
   */
  private FragmentEquityBinding(@NonNull RelativeLayout rootView,
      @NonNull DonutChartCI donutFullCircle, @NonNull RelativeLayout donutFullContainer,
      @NonNull RelativeLayout equityChart, @NonNull TextView equityPercent,
      @NonNull TextView marketValue, @NonNull LinearLayout marketValueContainer,
      @NonNull TextView totalEquity, @NonNull LinearLayout totalEquityContainer,
      @NonNull TextView totalMortgage, @NonNull LinearLayout totalMortgageContainer) {
    this.rootView = rootView;
    this.donutFullCircle = donutFullCircle;
    this.donutFullContainer = donutFullContainer;
    this.equityChart = equityChart;
    this.equityPercent = equityPercent;
    this.marketValue = marketValue;
    this.marketValueContainer = marketValueContainer;
    this.totalEquity = totalEquity;
    this.totalEquityContainer = totalEquityContainer;
    this.totalMortgage = totalMortgage;
    this.totalMortgageContainer = totalMortgageContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEquityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEquityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so bind receives the layout root; addView attaches it when
    // requested.
    View root = inflater.inflate(R.layout.fragment_equity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to RelativeLayout partway through the lookups. A root of another type
   * therefore throws ClassCastException before equity_percent and the later views are checked.
   */
  @NonNull
  public static FragmentEquityBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      id = R.id.donut_full_circle;
      DonutChartCI donutFullCircle = ViewBindings.findChildViewById(rootView, id);
      if (donutFullCircle == null) {
        break missingId;
      }

      id = R.id.donut_full_container;
      RelativeLayout donutFullContainer = ViewBindings.findChildViewById(rootView, id);
      if (donutFullContainer == null) {
        break missingId;
      }

      // No id is assigned here, so id still holds donut_full_container. Nothing can break at this
      // step, because the root itself is never absent.
      RelativeLayout equityChart = (RelativeLayout) rootView;

      id = R.id.equity_percent;
      TextView equityPercent = ViewBindings.findChildViewById(rootView, id);
      if (equityPercent == null) {
        break missingId;
      }

      id = R.id.market_value;
      TextView marketValue = ViewBindings.findChildViewById(rootView, id);
      if (marketValue == null) {
        break missingId;
      }

      id = R.id.market_value_container;
      LinearLayout marketValueContainer = ViewBindings.findChildViewById(rootView, id);
      if (marketValueContainer == null) {
        break missingId;
      }

      id = R.id.total_equity;
      TextView totalEquity = ViewBindings.findChildViewById(rootView, id);
      if (totalEquity == null) {
        break missingId;
      }

      id = R.id.total_equity_container;
      LinearLayout totalEquityContainer = ViewBindings.findChildViewById(rootView, id);
      if (totalEquityContainer == null) {
        break missingId;
      }

      id = R.id.total_mortgage;
      TextView totalMortgage = ViewBindings.findChildViewById(rootView, id);
      if (totalMortgage == null) {
        break missingId;
      }

      id = R.id.total_mortgage_container;
      LinearLayout totalMortgageContainer = ViewBindings.findChildViewById(rootView, id);
      if (totalMortgageContainer == null) {
        break missingId;
      }

      // Repeats the cast already done for equityChart; both constructor arguments receive the same
      // reference.
      return new FragmentEquityBinding((RelativeLayout) rootView, donutFullCircle,
          donutFullContainer, equityChart, equityPercent, marketValue, marketValueContainer,
          totalEquity, totalEquityContainer, totalMortgage, totalMortgageContainer);
    }
    // Reached only through a break; for example, a missing total_mortgage_container gives a
    // message ending in ":id/total_mortgage_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_after_repair_value layout: a RelativeLayout with two text views, a button, a
 * container and a DonutChartCI view, which is found by id like the platform widgets. bind resolves
 * the five ids in order and throws on the first one absent; the inflate overloads produce the view
 * and delegate to bind.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.properties.propertydetails.DonutChartCI;

public final class FragmentAfterRepairValueBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView arvPercent;

  @NonNull
  public final RelativeLayout donutContainer;

  /**
   * Typed as DonutChartCI, so the generic result of findChildViewById is cast to that class on
   * assignment; a view with this id of another class would fail there with ClassCastException.
   */
  @NonNull
  public final DonutChartCI donutIncompleteCircle;

  @NonNull
  public final Button estimatedArv;

  @NonNull
  public final TextView estimatedArvTitle;

  private FragmentAfterRepairValueBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView arvPercent, @NonNull RelativeLayout donutContainer,
      @NonNull DonutChartCI donutIncompleteCircle, @NonNull Button estimatedArv,
      @NonNull TextView estimatedArvTitle) {
    this.rootView = rootView;
    this.arvPercent = arvPercent;
    this.donutContainer = donutContainer;
    this.donutIncompleteCircle = donutIncompleteCircle;
    this.estimatedArv = estimatedArv;
    this.estimatedArvTitle = estimatedArvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached; the caller is responsible for placing getRoot in a hierarchy.
   */
  @NonNull
  public static FragmentAfterRepairValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAfterRepairValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; addView below does so only when asked, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_after_repair_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With arv_percent and estimated_arv both missing, the error names arv_percent because it is
   * checked first.
   */
  @NonNull
  public static FragmentAfterRepairValueBinding bind(@NonNull View rootView) {
    // A lookup that finds no view leaves the block with the missing id set.
    int id;
    missingId: {
      id = R.id.arv_percent;
      TextView arvPercent = ViewBindings.findChildViewById(rootView, id);
      if (arvPercent == null) {
        break missingId;
      }

      id = R.id.donut_container;
      RelativeLayout donutContainer = ViewBindings.findChildViewById(rootView, id);
      if (donutContainer == null) {
        break missingId;
      }

      id = R.id.donut_incomplete_circle;
      DonutChartCI donutIncompleteCircle = ViewBindings.findChildViewById(rootView, id);
      if (donutIncompleteCircle == null) {
        break missingId;
      }

      id = R.id.estimated_arv;
      Button estimatedArv = ViewBindings.findChildViewById(rootView, id);
      if (estimatedArv == null) {
        break missingId;
      }

      id = R.id.estimated_arv_title;
      TextView estimatedArvTitle = ViewBindings.findChildViewById(rootView, id);
      if (estimatedArvTitle == null) {
        break missingId;
      }

      // All five views were found when control gets here; the cast then requires the root itself
      // to be a RelativeLayout.
      return new FragmentAfterRepairValueBinding((RelativeLayout) rootView, arvPercent,
          donutContainer, donutIncompleteCircle, estimatedArv, estimatedArvTitle);
    }
    // id still holds the value set just before the failed lookup, which getResourceName turns into
    // the full package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

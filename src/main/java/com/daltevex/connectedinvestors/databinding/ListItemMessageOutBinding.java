/*
 * Wraps the view tree of the list_item_message_out layout. It exposes the date, text and time
 * TextViews, plus the root LinearLayout a second time as msgListItemSend. Inflation always goes
 * through bind, which finds the three children by ID in order and throws a NullPointerException
 * naming the first one absent. Otherwise bind returns a binding whose fields are all non-null. The
 * binding holds no other state and does not touch the views' contents.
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

import com.daltevex.connectedinvestors.R;

public final class ListItemMessageOutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  /**
   * Same object as the root returned by getRoot, not a child; bind takes it from the root view
   * itself.
   */
  @NonNull
  public final LinearLayout msgListItemSend;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView time;

  private ListItemMessageOutBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull LinearLayout msgListItemSend, @NonNull TextView text, @NonNull TextView time) {
    this.rootView = rootView;
    this.date = date;
    this.msgListItemSend = msgListItemSend;
    this.text = text;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMessageOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMessageOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching waits for the check below, which needs
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_message_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMessageOutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each lookup stores its ID in id first, so a break leaves the missing view's ID for the
    // message below.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // No lookup here: the root doubles as msgListItemSend. This cast therefore throws
      // ClassCastException if the root is not a LinearLayout, before text and time are searched.
      LinearLayout msgListItemSend = (LinearLayout) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new ListItemMessageOutBinding((LinearLayout) rootView, date, msgListItemSend, text,
          time);
    }
    // For example, with only text missing, id is R.id.text and the message ends with that ID's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

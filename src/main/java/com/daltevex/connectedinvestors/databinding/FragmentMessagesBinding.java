/*
 * Gives typed references to the views of R.layout.fragment_messages: a MessageListRecyclerView, an
 * EditText with an ImageButton, several text, image and container views, a ProgressBar and a
 * toolbar. inflate builds the tree and calls bind, which looks each view up by id in a fixed order
 * and wraps the toolbar in a ToolbarLayoutBinding. The private constructor is reached only after
 * all lookups succeed. Callers therefore get either a binding with every field non-null or a
 * NullPointerException naming the first missing id.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.dialogs.ui.MessageListRecyclerView;

public final class FragmentMessagesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout barMessages;

  @NonNull
  public final TextView companionName;

  @NonNull
  public final EditText compose;

  @NonNull
  public final RelativeLayout containerCompose;

  /**
   * The view with id conversation must be the app's MessageListRecyclerView class; otherwise the
   * assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final MessageListRecyclerView conversation;

  @NonNull
  public final TextView investorNameChar;

  @NonNull
  public final RelativeLayout investorPhotoBlock;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageButton send;

  /**
   * This uses the same ToolbarLayoutBinding type as the map binding, but is built from this
   * layout's own toolbar view.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  /**
   * The constructor is private and only stores values; all validation happens in bind beforehand.
   */
  private FragmentMessagesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout barMessages, @NonNull TextView companionName,
      @NonNull EditText compose, @NonNull RelativeLayout containerCompose,
      @NonNull MessageListRecyclerView conversation, @NonNull TextView investorNameChar,
      @NonNull RelativeLayout investorPhotoBlock, @NonNull ImageView profileImage,
      @NonNull ProgressBar progressBar, @NonNull ImageButton send,
      @NonNull ToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.barMessages = barMessages;
    this.companionName = companionName;
    this.compose = compose;
    this.containerCompose = containerCompose;
    this.conversation = conversation;
    this.investorNameChar = investorNameChar;
    this.investorPhotoBlock = investorPhotoBlock;
    this.profileImage = profileImage;
    this.progressBar = progressBar;
    this.send = send;
    this.toolbar = toolbar;
  }

  /**
   * The root is returned as a RelativeLayout, the type bind casts it to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This overload inflates with no parent and does not attach, so the caller is responsible for
   * placing getRoot() in a hierarchy.
   */
  @NonNull
  public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; when attachToParent is true, parent.addView does it. That call
   * throws if parent is null.
   */
  @NonNull
  public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order matters only for the error. With both compose and send missing, id still holds
   * R.id.compose at the break, so compose is the one reported.
   */
  @NonNull
  public static FragmentMessagesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.bar_messages;
      RelativeLayout barMessages = ViewBindings.findChildViewById(rootView, id);
      if (barMessages == null) {
        break missingId;
      }

      id = R.id.companion_name;
      TextView companionName = ViewBindings.findChildViewById(rootView, id);
      if (companionName == null) {
        break missingId;
      }

      id = R.id.compose;
      EditText compose = ViewBindings.findChildViewById(rootView, id);
      if (compose == null) {
        break missingId;
      }

      id = R.id.container_compose;
      RelativeLayout containerCompose = ViewBindings.findChildViewById(rootView, id);
      if (containerCompose == null) {
        break missingId;
      }

      id = R.id.conversation;
      MessageListRecyclerView conversation = ViewBindings.findChildViewById(rootView, id);
      if (conversation == null) {
        break missingId;
      }

      id = R.id.investor_name_char;
      TextView investorNameChar = ViewBindings.findChildViewById(rootView, id);
      if (investorNameChar == null) {
        break missingId;
      }

      id = R.id.investor_photo_block;
      RelativeLayout investorPhotoBlock = ViewBindings.findChildViewById(rootView, id);
      if (investorPhotoBlock == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.send;
      ImageButton send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      // The toolbar is resolved last, so the nested binding is built only after every other view
      // has been found.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      // The cast of rootView happens only here, so a root that is not a RelativeLayout fails after
      // every lookup has passed.
      return new FragmentMessagesBinding((RelativeLayout) rootView, barMessages, companionName,
          compose, containerCompose, conversation, investorNameChar, investorPhotoBlock,
          profileImage, progressBar, send, binding_toolbar);
    }
    // getResourceName gives the full resource name of the id that was being tried when the break
    // happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

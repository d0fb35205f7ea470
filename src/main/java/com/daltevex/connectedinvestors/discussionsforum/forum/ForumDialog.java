/*
 * Dialog that shows the title and description of the forum at the position given by
 * setAdapterPosition, with a close button that dismisses it.
 */
package com.daltevex.connectedinvestors.discussionsforum.forum;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.model.realm.Forum;

import io.realm.Realm;

public class ForumDialog extends DialogFragment {

  private int adapterPosition;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View dialogView = inflater.inflate(R.layout.dialog_forum, null);
    // The title bar is removed here because a window feature has to be requested before the
    // dialog's content is set.
    getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    TextView title = dialogView.findViewById(R.id.forum_dialog_title);
    TextView body = dialogView.findViewById(R.id.forum_dialog_body);
    TextView closeButton = dialogView.findViewById(R.id.forum_dialog_close);
    try (Realm realm = Realm.getDefaultInstance()) {
      // Indexes the same unsorted query that ForumAdapter.getData uses, so the position maps to
      // the same forum; with no setter call it is 0. The texts are copied into the views before
      // the Realm instance closes at the end of the block.
      Forum currentForum = realm.where(Forum.class).findAll().get(adapterPosition);
      title.setText(currentForum.getTitle());
      body.setText(currentForum.getDescription());
    }
    closeButton.setOnClickListener(v -> {
      CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + " close button clicked");
      dismiss();
    });
    return dialogView;
  }


  public int getAdapterPosition() {
    return adapterPosition;
  }

  public void setAdapterPosition(int adapterPosition) {
    this.adapterPosition = adapterPosition;
  }
}

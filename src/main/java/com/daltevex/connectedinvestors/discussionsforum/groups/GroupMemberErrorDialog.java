/*
 * Shows a title-less dialog with a transparent background, built from a server response message,
 * and lets the user join the group that the message points to. The message is used two ways: every
 * <...> segment is stripped out to form the bolded title text, and the text inside the first such
 * segment is parsed as the group id. The user token is read from the stored User when the view is
 * built. When Join is tapped, the token is passed to GroupsProvider; a successful join shows a
 * toast and dismisses the dialog.
 */
package com.daltevex.connectedinvestors.discussionsforum.groups;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.model.realm.User;

import io.realm.Realm;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GroupMemberErrorDialog extends DialogFragment {

    private static final String TAG = "GroupMemberErrorDialog";
    private String responseMessage;
    /**
     * Lazily matches each angle-bracket segment including its brackets, so "a <1> b <2>" gives two
     * matches rather than one spanning both.
     */
    private Pattern textWithoutIdPattern = Pattern.compile("<(.*?)>");
    /**
     * The lookbehind and lookahead keep the brackets out of the match, so "not a member <42>"
     * yields just "42".
     */
    private Pattern groupIdPattern = Pattern.compile("(?<=<)(.*?)(?=>)");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_group_member_error, container, false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Realm realm = Realm.getDefaultInstance();
        User user = realm.where(User.class).findFirst();
        // The token is copied into a plain String before the Realm closes, because the click
        // lambda below runs after the close.
        String token = user.getToken();
        realm.close();

        TextView title = view.findViewById(R.id.title);
        SpannableStringBuilder responseMessageFormated =
                new SpannableStringBuilder(getTextWithoutId());
        // Bold everything after the first 67 characters
        responseMessageFormated.setSpan(new StyleSpan(Typeface.BOLD), Math.min(67, getTextWithoutId().length()), getTextWithoutId().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        title.setText(responseMessageFormated);

        TextView joinButton = view.findViewById(R.id.join_group_button);
        joinButton.setOnClickListener((butonView) -> {
            CrashlyticsLogger.INSTANCE.logUserAction("GroupMemberErrorDialog joinGroupButton button clicked");
            GroupsProvider groupsProvider = new GroupsProvider(token);
            // Only the success path dismisses; on error the dialog stays open and the failure is
            // only logged.
            groupsProvider.joinToGroup(Integer.parseInt(getGroupId()))
                    .subscribe(result -> {
                        Toast.makeText(getActivity(), "You successfully joined the group!", Toast.LENGTH_SHORT).show();
                        dismiss();
                    }, error -> {
                        Log.d(TAG, "join to group ERROR:" + error.getLocalizedMessage());
                    });
        });

        TextView cancelButton = view.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener((butonView) -> {
            CrashlyticsLogger.INSTANCE.logUserAction("GroupMemberErrorDialog cancel dialog clicked");
            dismiss();
        });

        return view;
    }

    private String getGroupId() {
        String result = "";
        Matcher matcher = groupIdPattern.matcher(responseMessage);
        if (matcher.find()) {
            result = matcher.group();
        }
        return result;
    }

    /**
     * For example, "You are not a member <42>" becomes "You are not a member ", keeping the
     * trailing space.
     */
    private String getTextWithoutId() {
        return responseMessage.replaceAll(textWithoutIdPattern.pattern(), "");
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Adding through a transaction lets an IllegalStateException from commit, such as one
        // thrown after the host saved its state, be logged instead of crashing.
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commit();
        } catch (IllegalStateException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Must be called before the dialog is shown, since onCreateView reads this message for both
     * the title and the group id.
     */
    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }
}

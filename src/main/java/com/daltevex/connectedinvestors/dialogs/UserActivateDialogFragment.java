/*
 * Tells the user to activate their account by email and lets them request a new activation email
 * at most once per 60 seconds. A click is accepted only when no 60-second window is running and no
 * earlier request is pending. It then starts the window, shows the progress bar and requests a
 * resend for the email set through setEmail. The result is shown as a toast, and the success,
 * error and completion handlers each hide the progress bar again. The timer is cancelled when the
 * fragment is destroyed.
 */
package com.daltevex.connectedinvestors.dialogs;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.login.UserActivateProvider;

import java.util.Timer;
import java.util.TimerTask;

public class UserActivateDialogFragment extends DialogFragment {

    private static final String TAG = UserActivateDialogFragment.class.getSimpleName();
    private Timer timer = new Timer();
    /**
     * Set by startTimer and cleared on the Timer's own thread 60 seconds later.
     */
    private Boolean isTimerActive = false;
    /**
     * False while a resend request is in flight, which blocks a second concurrent request.
     */
    private Boolean isRequestFinished = true;
    private ProgressBar progressBar;
    private String email;

    public UserActivateDialogFragment() {
        //required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_user_activate, container, false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView iDontSeeMailButton = (TextView) view.findViewById(R.id.i_dont_see_mail_button);
        TextView closeButton = (TextView) view.findViewById(R.id.close_button);

        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

        UserActivateProvider userActivateProvider = new UserActivateProvider();

        iDontSeeMailButton.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("userActivateDialogFragment iDontSeeMailButton clicked");
            if (!isTimerActive && isRequestFinished) {
                newActivationEmailRequestStarted();
                userActivateProvider.resendActivationEmail(email).subscribe(
                        activationResentResult -> {
                            // With the fragment detached there is no context for a toast, so only
                            // the progress state is reset.
                            if (getActivity() == null) {
                                newActivationEmailRequestFinished();
                                return;
                            }
                            if (activationResentResult) {
                                Toast.makeText(getActivity(),
                                        "Activation email sent", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(),
                                        "Something went wrong ", Toast.LENGTH_SHORT).show();
                            }
                            newActivationEmailRequestFinished();
                        },
                        error -> {
                            Log.e(TAG, "resendActivationEmail exception: " + error);
                            newActivationEmailRequestFinished();
                        },
                        this::newActivationEmailRequestFinished
                );
            } else {
                // Also shown while a request is still pending, not only during the 60-second
                // window.
                Toast.makeText(getActivity(),
                        "Wait 60 sec to send another activation email", Toast.LENGTH_SHORT).show();
            }
        });

        closeButton.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("userActivateDialogFragment close button clicked");
            dismiss();
        });

        return view;
    }

    @Override
    public void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The tag argument is not used, and the fragment is always added under TAG;
        // commitAllowingStateLoss lets the commit run even after the activity has saved its state.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, TAG);
        ft.commitAllowingStateLoss();
    }

    void startTimer() {
        isTimerActive = true;
        // The window starts when the request is sent, not when it finishes; for example, a request
        // that takes 5 seconds leaves 55 seconds before the next one is allowed.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                isTimerActive = false;
            }
        }, 60000L);
    }

    void newActivationEmailRequestStarted() {
        startTimer();
        progressBar.setVisibility(View.VISIBLE);
        isRequestFinished = false;
    }

    void newActivationEmailRequestFinished() {
        progressBar.setVisibility(View.INVISIBLE);
        isRequestFinished = true;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

}

/*
 * Callbacks reporting sign-in progress: start, success with a token, failure with a message, and
 * hiding the progress bar.
 */
package com.daltevex.connectedinvestors.login;

public interface OnLoginListener {
    void onLoginStart();
    void onLoginSuccess(String token);
    void onLoginFailure(String message);

    void hideProgressBar();
}

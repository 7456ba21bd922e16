/*
 * Bridges an OkHttp request back to LoginGestorActivity. A failure posts LoginGestorAction code 3,
 * which refreshes the Wi-Fi status, and a response body goes to handleResponse, both on the UI
 * thread.
 */
package com.gs.player;

import java.io.IOException;

// HTTP callback that hands the response body to LoginGestorActivity
public final class LoginGestorCallback implements okhttp3.Callback {
    final LoginGestorActivity loginActivity;

    public LoginGestorCallback(LoginGestorActivity activity) {
        this.loginActivity = activity;
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException exception) {
        exception.printStackTrace();
        loginActivity.runOnUiThread(new LoginGestorAction(loginActivity, 3));
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        okhttp3.ResponseBody responseBody = response.body();
        // The body is read to a string before posting, so the blocking read stays off the UI
        // thread; with a null body nothing is posted.
        if (responseBody != null) {
            String responseString = responseBody.string();
            loginActivity.runOnUiThread(
                () -> loginActivity.handleResponse(responseString)
            );
        }
    }
}

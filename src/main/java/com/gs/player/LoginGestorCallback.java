package com.gs.player;

import java.io.IOException;

// HTTP callback that hands the response body to LoginGestorActivity
public final class LoginGestorCallback implements T3.f_2 {
    final LoginGestorActivity loginActivity;

    public LoginGestorCallback(LoginGestorActivity activity) {
        this.loginActivity = activity;
    }

    @Override
    public final void onFailure(T3.e call, IOException exception) {
        exception.printStackTrace();
        loginActivity.runOnUiThread(new LoginGestorAction(loginActivity, 3));
    }

    @Override
    public final void onResponse(T3.e call, T3.N_2 response) throws IOException {
        T3.S_2 responseBody = response.t;
        if (responseBody != null) {
            String responseString = responseBody.string();
            loginActivity.runOnUiThread(
                new F0.d_2(8, loginActivity, responseString)
            );
        }
    }
}

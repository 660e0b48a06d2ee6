/*
 * Stand-in for Google sign-in (Google Play services). Sign-in is not rebuilt: the sign-in screen
 * is started for a result, and its answer holds the chosen account's id token under
 * AccountManager.KEY_AUTHTOKEN. An answer without a token is a cancelled sign-in (status 12501).
 */
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String idToken = data == null ? null : data.getStringExtra(AccountManager.KEY_AUTHTOKEN);
        if (idToken == null) return new Task<>(null, new ApiException(12501, "Sign in cancelled"));
        return new Task<>(new GoogleSignInAccount(idToken), null);
    }
}

/*
 * Stand-in for the Facebook SDK's AccessTokenManager. Refreshing a token needs Facebook's servers,
 * which are not reached here, so a refresh always fails.
 */
package com.facebook;

public final class AccessTokenManager {
    private static final AccessTokenManager INSTANCE = new AccessTokenManager();

    public static AccessTokenManager getInstance() { return INSTANCE; }

    public void refreshCurrentAccessToken(AccessToken.AccessTokenRefreshCallback callback) {
        callback.OnTokenRefreshFailed(new FacebookException(AccessToken.getCurrentAccessToken() == null
                ? "No current access token to refresh" : "Facebook's servers are not reachable"));
    }
}

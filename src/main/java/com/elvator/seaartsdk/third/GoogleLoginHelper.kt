/*
 * Runs Google sign-in. signIn launches the account picker, and the host forwards its activity
 * results to handleSignInResult. The returned ID token is then passed to the SDK's login with type
 * 2, while sign-in failures go straight to the callback with the Google status code.
 */
package com.elvator.seaartsdk.third

import android.app.Activity
import android.content.Intent
import com.elvator.seaartsdk.SeaArtManagement
import com.elvator.seaartsdk.interfaces.StarLoginResult
import com.elvator.seaartsdk.tools.WCommonUtil
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException

/**
 * google 登录：拿到账号的 idToken 后交给服务器登录
 */
class GoogleLoginHelper(private val activity: Activity, private val callback: (StarLoginResult) -> Unit) {

    /**
     * Built lazily on the first signIn; a missing client-id meta-data entry becomes an empty
     * string.
     */
    private val client: GoogleSignInClient by lazy {
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(WCommonUtil.readMetaDataFromApplication(activity, "com.elvator.sdk.GOOGLE_CLIENT_ID") ?: "")
            .requestEmail()
            .build()
        GoogleSignIn.getClient(activity, options)
    }

    fun signIn() {
        activity.startActivityForResult(client.signInIntent, RC_SIGN_IN)
    }

    /**
     * 只处理 google 登录的请求码
     */
    fun handleSignInResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes belong to the host and are ignored.
        if (requestCode != RC_SIGN_IN) return
        try {
            val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
            SeaArtManagement.sdkViewModel.login(2, account.idToken, callback)
        } catch (e: ApiException) {
            WCommonUtil.wLogD("GOOGLE 登录失败：$e")
            callback(StarLoginResult.Failed(e.statusCode, e.message))
        }
    }

    companion object {
        private const val RC_SIGN_IN = 9001
    }
}

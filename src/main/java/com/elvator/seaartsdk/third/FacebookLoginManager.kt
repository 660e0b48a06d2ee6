/*
 * Runs Facebook login for the host activity and turns its outcome into a StarLoginResult for the
 * callback given to the constructor. Construction configures the Facebook SDK and registers with
 * the shared LoginManager. login() opens the Facebook screen, and the host must pass its
 * onActivityResult calls here so the CallbackManager can deliver the result. A successful login is
 * not reported directly; its token is handed to the view model's login.
 */
package com.elvator.seaartsdk.third

import android.app.Activity
import android.content.Intent
import com.facebook.AccessToken
import com.facebook.AccessTokenManager
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.elvator.seaartsdk.SeaArtManagement
import com.elvator.seaartsdk.interfaces.StarLoginResult
import com.elvator.seaartsdk.tools.WCommonUtil

class FacebookLoginManager(private val activity: Activity, private val callback: (StarLoginResult) -> Unit) {

    private val callbackManager: CallbackManager by lazy {
        CallbackManager.Factory.create()
    }

    init {
        // The application id comes from the manifest meta-data com.facebook.sdk.ApplicationId and
        // must be present. Each new instance clears the current token, so it starts logged out.
        FacebookSdk.setApplicationId(
            WCommonUtil.readMetaDataFromApplication(
                activity,
                "com.facebook.sdk.ApplicationId"
            )!!
        )
        FacebookSdk.setAutoInitEnabled(true)
        FacebookSdk.fullyInitialize()
        FacebookSdk.sdkInitialize(activity.applicationContext)
        FacebookSdk.setAutoLogAppEventsEnabled(true)
        AccessToken.setCurrentAccessToken(null)
        // 注册回调
        LoginManager.getInstance()
            .registerCallback(
                callbackManager,
                object : FacebookCallback<LoginResult> {
                    override fun onSuccess(result: LoginResult) {
                        WCommonUtil.wLogD("FaceBook  " + "onSuccess：$result")
                        val token: String = result.accessToken.token
                        // The callback goes along to the view model, which reports the final
                        // result.
                        SeaArtManagement.sdkViewModel.login(3, token, callback)
                    }

                    override fun onCancel() {
                        WCommonUtil.wLogD("FaceBook  " + "取消")
                        // A cancel is reported as a failure with code 0.
                        callback.invoke(StarLoginResult.Failed(0))
                    }

                    override fun onError(exception: FacebookException) {
                        WCommonUtil.wLogD("FaceBook  " + "onError：$exception")
                        // The error code is the exception's hash code, not a Facebook error
                        // number.
                        callback.invoke(StarLoginResult.Failed(exception.hashCode(), exception.message))
                    }
                })
    }

    fun refreshAccessToken() {
        // Construction cleared the token, so until a login succeeds this always takes the refresh
        // branch, and both refresh callbacks only log.
        val accessToken = AccessToken.getCurrentAccessToken()
        // 检查访问令牌是否已过期
        if (accessToken == null || accessToken.isExpired) { // 访问令牌已过期，需要重新登录或者刷新
            val callback = object : AccessToken.AccessTokenRefreshCallback {
                override fun OnTokenRefreshed(accessToken: AccessToken?) {
                    WCommonUtil.wLogD("FaceBook  OnTokenRefreshed")
                }

                override fun OnTokenRefreshFailed(exception: FacebookException?) {
                    WCommonUtil.wLogD("FaceBook  OnTokenRefreshFailed：$exception")
                }
            }
            AccessTokenManager.getInstance().refreshCurrentAccessToken(callback)
            return
        }
        WCommonUtil.wLogD("FaceBook  如果当前访问令牌未过期，不需要刷新")
    }

    fun login(){
        // Asks for the public profile and email read permissions.
        val listOf = listOf("public_profile", "email")
        LoginManager.getInstance().logInWithReadPermissions(activity, listOf)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Without this forwarding, none of the callbacks registered in init are called.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }
}

/*
 * Starts a QQ login through the Tencent SDK and forwards the outcome to one callback as a code, a
 * message and the raw response text. login opens the authorization screen, and the host Activity
 * must pass its onActivityResult on to this class so that the SDK can deliver the result to the
 * shared listener. Success reports code 0, cancel reports -1, and errors and warnings pass their
 * own codes.
 */
package com.elvator.seaartsdk.inland.tripartite

import android.app.Activity
import android.content.Intent
import com.elvator.seaartsdk.inland.tools.MConstants
import com.elvator.seaartsdk.inland.tools.WCommonUtil.wLogD
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

/**
 *  QQHelp
 */
class QQHelp(
    private val activity: Activity,
    private val callBack: (Int?, String?, String?) -> Unit
) {

    /**
     * Built on first use with the QQ app id current at that moment, so that id must be set before
     * the first call to login.
     */
    private val mTencent: Tencent by lazy {
        Tencent.createInstance(MConstants.QQ_APP_ID, activity.application)
    }

    private val scope = "all"

    fun login() {
        mTencent.login(activity, scope, listener)
    }

    /**
     * 监听授权结果
     */
    private val listener: IUiListener =
        object : IUiListener {
            override fun onComplete(response: Any?) {
                "QQ登录授权返回 onComplete：$response".wLogD()
                callBack.invoke(0, "授权成功！", response.toString())
            }

            override fun onError(error: UiError?) {
                "QQ登录授权返回 onError：$error".wLogD()
                callBack.invoke(error?.errorCode, error?.toString(), null)
            }

            override fun onCancel() {
                "QQ登录授权返回 onCancel".wLogD()
                callBack.invoke(-1, "onCancel", null)
            }

            override fun onWarning(code: Int) {
                "QQ登录授权返回 onError：$code".wLogD()
                callBack.invoke(code, "onWarning", null)
            }
        }


    /**
     * 在需要获取登录结果的Activity里重写 onActivityResult，并在其中调用
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // QQ 登录的请求码
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, listener)
        }
    }

}

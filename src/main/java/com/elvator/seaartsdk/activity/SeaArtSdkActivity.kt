/*
 * Connects a Unity game to the SeaArtManagement SDK. Unity calls the open methods on this
 * activity, and they forward to SeaArtManagement. SDK results come back through the listener that
 * init registers. Each listener callback wraps its result in a UnityNativeBackBean that names the
 * event. newCallUnity turns that bean into JSON and sends it to the GameObject whose name was
 * stored by setUnityGameObjectName. Until that name is set, results are only logged and then
 * dropped, so Unity has to set it before results start arriving.
 */
package com.elvator.seaartsdk.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.google.gson.Gson
import com.elvator.seaartsdk.SeaArtManagement
import com.elvator.seaartsdk.bean.LoginResponseBean
import com.elvator.seaartsdk.bean.UnityNativeBackBean
import com.elvator.seaartsdk.bean.UploadImgBean
import com.elvator.seaartsdk.event.SuEvent
import com.elvator.seaartsdk.interfaces.SeaArtSdkListener
import com.elvator.seaartsdk.tools.Logger
import com.elvator.seaartsdk.tools.WCommonUtil.wLogD
import com.unity3d.player.UnityPlayer
import com.unity3d.player.UnityPlayerActivity

/**
 * Description: 入口，继承com.unity3d.player.UnityPlayerActivity.java
 * <p>
 *
 * @see UnityPlayerActivity
 */

open class SeaArtSdkActivity : UnityPlayerActivity() {
    /**
     * Name of the Unity GameObject that receives callbacks; while it is null or empty,
     * callUnityFunc discards every message.
     */
    private var gameObjectName: String? = null
    /**
     * Built on the first serialization and then reused for every later callback.
     */
    private val gson: Gson by lazy {
        Gson()
    }

    /**
     * Each override maps one SDK result to a Unity event name, choosing between a success name and
     * a failed name where the SDK reports a code, and then passes the bean to newCallUnity.
     */
    private val sdkListener = object : SeaArtSdkListener {
        override fun loginSuccess(bean: LoginResponseBean?) {
            newCallUnity(UnityNativeBackBean(null, null, "onStarLoginSuccess", bean))
        }

        override fun loginFailed(code: Int?, msg: String?) {
            newCallUnity(UnityNativeBackBean(code, msg, "onStarLoginFailed", null))
        }

        override fun downloadPictureResult(code: Int, msg: String?) {
            "图片下载结果：$code>>>msg:${msg}".wLogD()
            // Code 0 means the download succeeded; any other code is sent as a failure together
            // with its message.
            if (code == 0) {
                newCallUnity(UnityNativeBackBean(null, null, "onStarDownloadPictureSuccess", null))
            } else {
                newCallUnity(UnityNativeBackBean(code, msg, "onStarDownloadPictureFailed", null))
            }
        }

        override fun shareResult(code: Int) {
            "分享结果返回：$code".wLogD()
            newCallUnity(UnityNativeBackBean(code, null, "onStarShareResult", null))
        }

        /**
         * 选择图片回调
         * @param code 返回错误码 0 成功 其他 选择图片失败
         * @param paths 选择成功 图片地址
         *
         */
        override fun pictureSelectionCallback(code: Int, paths: MutableList<String>?) {
            if (code == 0) {
                newCallUnity(UnityNativeBackBean(null, null, "onStarPictureSelectionSuccess", paths))
            } else {
                newCallUnity(UnityNativeBackBean(code, null, "onStarPictureSelectionFailed", null))
            }
        }

        override fun imageUploadCallback(failedNumber: Int, result: MutableList<UploadImgBean>) {
            "完成图片上传操作 failedNumber:${failedNumber}>>>>result:${result}".wLogD()
            // Any nonzero failure count reports failure, but both events carry the full result
            // list; for example, 3 images with 1 failure send onStarImageUploadFailed with all 3
            // results.
            if (failedNumber == 0) {
                newCallUnity(UnityNativeBackBean(null, null, "onStarImageUploadSuccess", result))
            } else {
                newCallUnity(UnityNativeBackBean(null, null, "onStarImageUploadFailed", result))
            }
        }

        override fun paySuccess(str: String?) {
            newCallUnity(UnityNativeBackBean(null, null, "onStarPaySuccess", str))
        }

        override fun payFailed(code: Int?, msg: String?) {
            newCallUnity(UnityNativeBackBean(code, msg, "onStarPayFailed", null))
        }

        override fun googleVerifyResult(code: Int?, msg: String?, receipt: String?) {
            newCallUnity(UnityNativeBackBean(code, msg, "googleVerifyResult", null))
        }

        override fun queryPurchaseHistory(code: Int?, msg: String?, records: String?) {
            newCallUnity(UnityNativeBackBean(code, msg, "queryPurchaseHistory", null))
        }

        override fun deletePictureResult(code: Int?, msg: String?, imgPath: String?) {
            newCallUnity(UnityNativeBackBean(code, msg, "deletePictureResult", imgPath))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /***
     *     Description:  初始化
     */
    open fun init(environmentType: Int = 0) {
        SeaArtManagement.init(environmentType)
        // The listener is registered before initActivity, so it is already in place when the
        // activity is handed to the SDK.
        SeaArtManagement.setSeaArtSdkListener(sdkListener)
        SeaArtManagement.initActivity(this)
    }
    /**
     *     Description:  打开相册 带参数
     * @param maxNum 最多选择几张图片
     */
    open fun openPhoto(maxNum: Int = 1) {
        // maxNum limits how many images the user can pick; the chosen paths arrive later through
        // pictureSelectionCallback.
        SeaArtManagement.openPhoto(this, maxNum)
    }

    /***
     *     Description:  上传图片
     * @param paths 要上传的图片地址
     */
    open fun uploadFile(category: Int = 3,paths: String?) {
        // The Unity string array is parsed by text replacement, not by a JSON parser: escaped and
        // plain quotes are removed, ", " becomes ",", and then the first and last characters are
        // dropped. For example, ["a.png", "b.png"] becomes a.png,b.png and then the list [a.png,
        // b.png]. A null input sends a null list, and [] gives a list holding one empty string.
        var pathList: List<String>? = null
        if (paths != null) {
            var imgPath =paths
                imgPath = imgPath.replace("\\\"", "")
                imgPath = imgPath.replace("\"", "")
                imgPath = imgPath.replace(", ", ",")
                imgPath = imgPath.drop(1)
                imgPath = imgPath.dropLast(1)
                val split = imgPath.split(",")
                pathList = split.toList()
        }
        SeaArtManagement.uploadFile(category, pathList)
    }

    /***
     *     Description:  下载图片
     * @param imgPath 要下载的图片地址
     */
    open fun saveImg(imgPath: String?) {
        SeaArtManagement.pictureDownload(this, imgPath)
    }

    /***
     *     Description:  分享接口
     * @param content 分享内容
     */
    open fun share(type: Int = 0, content: String?) {
        SeaArtManagement.shareToFaceBook(type, content)
    }

    /***
     *     Description:  登录接口
     */
    open fun login(type: Int = 2) {
        SeaArtManagement.login(type)
    }

    /***
     *     Description: firebase 通用埋点
     */
    open fun requestFireBaseEvent(eventName: String?, item_name: String?,item_content: String?) {
        SuEvent.getInstance().fireBaseEvent(eventName, item_name,item_content)
    }

    open fun requestFireBaseEvent(eventName: String?, params: String?) {
        SuEvent.getInstance().fireBaseEvent(eventName, params)
    }
    open fun newCallUnity(bean: UnityNativeBackBean) {
        try {
            // Every event goes to the single Unity method StarNativeBack, and the receiver tells
            // events apart by the name inside the JSON. Any Throwable from serialization or
            // sending is printed and swallowed, so it never escapes the SDK callback.
            callUnityFunc("StarNativeBack", gson.toJson(bean))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
    open fun callUnityFunc(funcName: String, paramStr: String?) {
        Logger.d("通知unity,funcName:$funcName")
        // TextUtils.isEmpty treats a null name and an empty name the same way.
        if (TextUtils.isEmpty(gameObjectName)) {
            Logger.d("gameObject is null,no listener is Ready!!!")
            return
        }
        UnityPlayer.UnitySendMessage(gameObjectName, funcName, paramStr)
    }
    /***
     *     Description: 通知SDK unity GameObjectName
     */
    open fun setUnityGameObjectName(objectName: String?) {
        gameObjectName = objectName
        Logger.d("gameObjectName=$gameObjectName")
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        "onActivityResult  requestCode:${requestCode}》》》resultCode：${resultCode}>>>>data：${data}".wLogD()
        // The base class handles the result first, and then every result is also forwarded to the
        // SDK, whatever its requestCode.
        SeaArtManagement.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    /**
     * Description: 复制到剪切板
     */
    open fun copyText(content: String?) {
        SeaArtManagement.copyText(this, content)
    }

    /**
     * Description: 更新token
     */
    open fun setToken(token: String?) {
        SeaArtManagement.setToken(token)
    }

    open fun googlePay(cpProductId: String? = null, oldCpProductId: String? = null) {
        SeaArtManagement.googlePay(cpProductId)
    }

}

/*
 * Acts as the SDK's single entry point. It holds the login, payment, share and picture-deletion
 * helpers and routes their results to one SeaArtSdkListener. init sets logging and the network
 * environment and starts a repeating timer. initActivity must then run, with the application
 * already initialized, to build the helpers. Later calls reach the helpers through null-safe
 * calls, so they do nothing until then. Host activities forward onActivityResult here so each
 * created helper sees it, and multi-file upload gathers every answer before making one listener
 * callback.
 */
package com.elvator.seaartsdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.star.sdk.net.tools.NConstant
import com.elvator.seaartsdk.base.SeaArtApplication
import com.elvator.seaartsdk.bean.UploadImgBean
import com.elvator.seaartsdk.event.SuEvent
import com.elvator.seaartsdk.interfaces.SeaArtSdkListener
import com.elvator.seaartsdk.interfaces.StarLoginResult
import com.elvator.seaartsdk.interfaces.StarPayResult
import com.elvator.seaartsdk.interfaces.UploadImgResult
import com.elvator.seaartsdk.pics.DeletePictureHelp
import com.elvator.seaartsdk.pics.PictureUtils
import com.elvator.seaartsdk.third.FacebookLoginManager
import com.elvator.seaartsdk.third.GoogleLoginHelper
import com.elvator.seaartsdk.third.GooglePayUtils
import com.elvator.seaartsdk.tools.DeviceUtils
import com.elvator.seaartsdk.tools.FacebookShareUtils
import com.elvator.seaartsdk.tools.MConstant
import com.elvator.seaartsdk.tools.SystemShareUtils
import com.elvator.seaartsdk.tools.WCommonUtil
import com.elvator.seaartsdk.vm.SdkViewModel

import java.util.Timer
import java.util.TimerTask

object SeaArtManagement {

    /**
     * Created on first use and shared, so every upload goes through the same view model instance.
     */
    val sdkViewModel: SdkViewModel by lazy { SdkViewModel() }
    /**
     * Created on first use; here it only serializes the picker result for the log line.
     */
    internal val gson: Gson by lazy { Gson() }

    private var googleLoginHelper: GoogleLoginHelper? = null //google登录
    private var fb: FacebookLoginManager? = null  //facebook 登录
    private var faceBookShare: FacebookShareUtils? = null  //fb 分享

    private var deletePictureHelp: DeletePictureHelp? = null // 删除相册图片

    private var googlePayUtils: GooglePayUtils? = null // 支付

    private var timer: Timer? = null //定时器


    /**
     * Every result in this object is delivered through this with a null-safe call, so events that
     * arrive before setSeaArtSdkListener is called are dropped.
     */
    internal var sdkListener: SeaArtSdkListener? = null


    /**
     * 初始化 Sdk
     * @param environmentType 环境类型，小于2时开启日志
     */
    fun init(environmentType: Int) {
        // ======= SDK 环境判断 =======
        MConstant.showLog = environmentType < 2
        // The same number also drives logging above: 0 or 1 turns logs on, while 2 or more turns
        // them off.
        NConstant.updateEnvironmentType(environmentType)
        //开启定时任务，轮询待处理订单
        startTimerVerifyOrder()
    }

    /**
     *初始化 activity，并对其他相关插件进行初始化。
     */
    fun initActivity(activity: Activity){
        // Stored before the guard below, so the activity is recorded even when initialization
        // stops early.
        NConstant.cActivity = activity
        // Returning here leaves every helper null, so later login, pay, share and delete calls do
        // nothing and no error reaches the listener.
        if (!SeaArtApplication.applicationIsInitialized()) {
            WCommonUtil.wLogD(
                "请在你的Application先调用SeaArtApplication.init()方法或者直接继承SeaArtApplication",
            )
            Toast.makeText(
                activity,
                "请在你的Application先调用SeaArtApplication.init()方法或者直接继承SeaArtApplication",
                Toast.LENGTH_LONG
            ).show()
            return
        }
        SuEvent.getInstance().init(SeaArtApplication.INSTANT, activity)
        //==初始化google 登录 ======
        googleLoginHelper = GoogleLoginHelper(activity) { loginResult ->
            when (loginResult) {
                is StarLoginResult.Failed -> {
                    WCommonUtil.wLogD("登录 GOOGLE 失败 code：${loginResult.code}>>>>msg:${loginResult.msg}")
                    sdkListener?.loginFailed(loginResult.code, loginResult.msg)
                }

                is StarLoginResult.Success -> {
                    WCommonUtil.wLogD("登录 GOOGLE 成功 code：${loginResult.userInfo}")
                    sdkListener?.loginSuccess(loginResult.userInfo)
                }
            }
        }
        //==初始化google 支付 ======
        googlePayUtils = GooglePayUtils(activity) { payResult ->
            WCommonUtil.wLogD("支付结果返回$payResult")
            // Each of the four payment result kinds maps to its own listener method, with its
            // fields copied across as they arrive.
            when (payResult) {
                is StarPayResult.Success -> {
                    sdkListener?.paySuccess(payResult.str)
                }

                is StarPayResult.Failed -> {
                    sdkListener?.payFailed(payResult.code, payResult.msg)
                }

                is StarPayResult.GoogleVerifyResult -> {
                    sdkListener?.googleVerifyResult(
                        payResult.code,
                        payResult.msg,
                        payResult.receipt
                    )
                }

                is StarPayResult.QueryPurchaseHistory -> {
                    sdkListener?.queryPurchaseHistory(
                        payResult.code,
                        payResult.msg,
                        payResult.records
                    )
                }
            }
        }
        // Runs right after construction, so pay and history queries are only made on a helper that
        // has been initialized.
        googlePayUtils?.init()
        //==初始化facebook 登录 ======
        fb = FacebookLoginManager(activity) { loginResult ->
            when (loginResult) {
                is StarLoginResult.Failed -> {
                    WCommonUtil.wLogD("登录 FACEBOOK 失败 code：${loginResult.code}>>>>msg:${loginResult.msg}")
                    sdkListener?.loginFailed(loginResult.code, loginResult.msg)
                }

                is StarLoginResult.Success -> {
                    WCommonUtil.wLogD("登录 FACEBOOK 成功 code：${loginResult.userInfo}")
                    sdkListener?.loginSuccess(loginResult.userInfo)
                }
            }
        }
        //==初始化facebook share ======
        faceBookShare = FacebookShareUtils(activity) { }

        //==初始化删除图片帮助类 ======
        deletePictureHelp = DeletePictureHelp(activity) { _, _, _ -> }
    }

    /**
     * 设置监听返回
     */
    fun setSeaArtSdkListener(listener: SeaArtSdkListener) {
        this.sdkListener = listener
    }

    fun copyText(context: Context, content: String?) {
        WCommonUtil.copyToClipboard(context, content)
    }

    /**
     * 选择结果回调类型 0.表示选择完成 ，-1.表示用户取消
     */
    fun openPhoto(context: Context, maxNum: Int = 1) {


        PictureUtils.openPhoto(context, maxNum, object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                WCommonUtil.wLogD("图片选择结果回调${gson.toJson(result)}")
                val resultList = arrayListOf<String>()
                result?.forEach {
                    resultList.add(it.availablePath)
                }
                // A null result still reports 0, with an empty list.
                sdkListener?.pictureSelectionCallback(0, resultList)

            }

            override fun onCancel() {
                // Cancellation reports -1 and passes no path list.
                sdkListener?.pictureSelectionCallback(-1)
            }
        })
    }

    fun pictureDownload(context: Context, imgUrl: String?) {
        // The current listener is passed along, so a listener set later does not affect a save
        // that has already started.
        WCommonUtil.saveImgPathPhoto(context, imgUrl, sdkListener)
    }

    fun openSystemShare(activity: Activity, path: String?, isPrivate: Boolean = true) {
        SystemShareUtils.startSystemShare(activity, path, isPrivate)
    }

    /**
     * type 2 google登录 ， 3 facebook登录
     *
     * @param type
     */
    fun login(type: Int) {
        // Any type other than 2 or 3 is ignored, and so are types 2 and 3 before initActivity has
        // created the helpers.
        when (type) {
            2 -> {
                googleLoginHelper?.signIn()
            }

            3 -> {
                fb?.login()
            }
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        WCommonUtil.wLogD("onActivityResult requestCode:$requestCode>>>resultCode:$resultCode>>data:$data")
        // The same result goes to all four helpers in turn. Helpers that have not been created are
        // skipped.
        googleLoginHelper?.handleSignInResult(requestCode, resultCode, data)
        fb?.onActivityResult(requestCode, resultCode, data)
        faceBookShare?.onActivityResult(requestCode, resultCode, data)
        deletePictureHelp?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * fb 分享，
     * @param type 分享类型
     * @param content 分享内容
     */
    fun shareToFaceBook(type: Int = 0, content: String?) {
        faceBookShare?.share(type, content)
    }


    /**
     *  @param category 图片类型
     *  @param paths 链接
     */
    fun uploadFile(category: Int = 3, paths: List<String?>?) {
        WCommonUtil.wLogD("开始执行图片上传操作：$paths")
        // A null or empty list returns without calling the listener, so callers get no upload
        // callback for it.
        if (paths.isNullOrEmpty()) return
        //已完成的上传数量
        var i = 0
        //上传成功的数量
        var successIndex = 0
        //上传成功的图片列表
        val imgList = mutableListOf<UploadImgBean>()
        // Taken once before the loop, so the completion check compares against the original number
        // of paths.
        val totalSize: Int = paths.size
        for (imagePath in paths) {
            // Each path starts its own upload. The counters and list captured here are shared by
            // all of their callbacks.
            uploadFile(category, imagePath) { result ->
                i++
                if (result is UploadImgResult.Success) {
                    successIndex++
                    imgList.add(UploadImgBean(result.url, imagePath))
                }
                // Sent once, after the last upload has answered, with failures counted. For 3
                // paths where one fails, the listener gets 1 and the two uploaded images.
                if (i == totalSize) {
                    sdkListener?.imageUploadCallback(totalSize - successIndex, imgList)
                }
            }
        }
    }

    /**
     * 上传图片
     * @param category 图片类型
     * @param filePath 链接
     *
     */
    private fun uploadFile(category: Int = 3, filePath: String?, callback: (UploadImgResult) -> Unit) {
        // A null path starts no upload and answers as a missing file.
        filePath ?: return callback(UploadImgResult.Failed(-1, "文件不存在", null))
        // The view model performs the upload and answers through the same callback with a success
        // carrying the URL or a failure.
        sdkViewModel.uploadImageByPreSign(category, filePath, callback)
    }

    fun setToken(token: String?) {
        // A null token is stored as an empty string rather than left unset.
        NConstant.TOKEN = token ?: ""
    }

    /**
     *  @param cpProductId 支付商品id
     *  @param oldCpProductId 旧商品id
     */
    fun googlePay(cpProductId: String?, oldCpProductId: String? = null) {
        googlePayUtils?.pay(cpProductId, oldCpProductId)
    }

    /**
     * 查询已支付历史
     * @param isSubs true 查询订阅类型的订单，false 查询一次性的订单
     */
    fun queryPurchaseHistory(isSubs: Boolean = true) {
        googlePayUtils?.queryPurchaseHistory(isSubs)
    }

    /**
     * 启动定时器，用于验证订单。
     */
    private fun startTimerVerifyOrder() {
        // Cancelling first keeps only one timer alive when init is called more than once.
        stopTimer()
        // The task is first scheduled 1000 ms after init and then every 4000 ms.
        timer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                }
            },
                1000,
                4000
            )
        }
    }

    /**
     * 停止定时器。
     */
    private fun stopTimer() {
        // Safe to call when no timer exists. The field is cleared either way, so the next start
        // creates a fresh Timer.
        timer?.apply {
            cancel()
        }.also {
            timer = null
        }
    }

    /**
     * 删除手机图片
     */
    fun deletedPicture(uri: Uri) {
         // Does nothing until initActivity has created the helper. The path overload below behaves
         // the same way.
         deletePictureHelp?.deletedPicture(uri)
    }

    /**
     * 删除手机图片
     */
    fun deletedPicture(imgPath: String?) {
        deletePictureHelp?.deletedPicture(imgPath)
    }

    /**
     * 获取deviceId
     * @param context context
     * @return deviceId
     */
    fun getDeviceId(context: Context): String? {
        return DeviceUtils.getDeviceId(context)
    }
}

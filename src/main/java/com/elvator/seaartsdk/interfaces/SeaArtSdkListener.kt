/*
 * Lists the callbacks through which the SDK reports login, picture download, selection, upload and
 * deletion, sharing, payment, verification and purchase-history results to the host.
 */
package com.elvator.seaartsdk.interfaces

import com.elvator.seaartsdk.bean.LoginResponseBean
import com.elvator.seaartsdk.bean.UploadImgBean

/**
 * SDK 结果回调
 */
interface SeaArtSdkListener {
    /**
     * The bean is nullable, so a successful login can still arrive without user data.
     */
    fun loginSuccess(bean: LoginResponseBean?)

    fun loginFailed(code: Int?, msg: String?)

    /** code 0 下载成功 */
    fun downloadPictureResult(code: Int, msg: String?)

    /** code 0 分享成功，-1 取消，-2 失败 */
    fun shareResult(code: Int)

    /** code 0 选择完成，-1 用户取消 */
    fun pictureSelectionCallback(code: Int, paths: MutableList<String>? = null)

    /** failedNumber 上传失败的数量，result 上传成功的图片 */
    fun imageUploadCallback(failedNumber: Int, result: MutableList<UploadImgBean>)

    fun paySuccess(str: String?)

    /**
     * The code is nullable, so a failure may come without a numeric code.
     */
    fun payFailed(code: Int?, msg: String?)

    fun googleVerifyResult(code: Int?, msg: String?, receipt: String?)

    fun queryPurchaseHistory(code: Int?, msg: String?, records: String?)

    /** code 0 删除成功 */
    fun deletePictureResult(code: Int?, msg: String?, imgPath: String?)
}

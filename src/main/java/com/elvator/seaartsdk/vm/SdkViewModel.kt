/*
 * A ViewModel that exposes SDK operations: login, pre-signed image upload and its confirmation,
 * product listing, order creation and purchase verification. Each public method launches a
 * coroutine in viewModelScope and wraps the network call in fetchRequest. It then chains an
 * onSuccess handler and an onFailureStatusBean handler, built by helper functions, and results
 * reach the caller through the callback passed in. The request helpers share one lazily created
 * Gson instance.
 */
package com.elvator.seaartsdk.vm

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.star.sdk.net.net.body
import com.star.sdk.net.net.fetchRequest
import com.star.sdk.net.net.onFailureStatusBean
import com.star.sdk.net.net.onSuccess
import com.elvator.seaartsdk.bean.CreateOrderRequestBean
import com.elvator.seaartsdk.bean.GoogleVerifyRequestBean
import com.elvator.seaartsdk.bean.ProductResponseBean
import com.elvator.seaartsdk.bean.UploadImageByPreSignRequestBean
import com.elvator.seaartsdk.interfaces.PublicResult
import com.elvator.seaartsdk.interfaces.StarLoginResult
import com.elvator.seaartsdk.interfaces.UploadImgResult
import com.elvator.seaartsdk.tools.WCommonUtil
import java.io.File
import java.io.IOException
import kotlinx.coroutines.launch

class SdkViewModel : BaseViewModel() {

    /**
     * Created on first use and then reused by every request helper that takes gson.
     */
    private val gson by lazy { Gson() }


    /**
     * 登录
     */
    fun login(type: Int = 2, token: String? = null, callback: ((StarLoginResult) -> Unit)) {
        // Because the coroutine runs in viewModelScope, it is cancelled when the ViewModel is
        // cleared, and the callback may then never run.
        viewModelScope.launch {
            loginTask(type, token, gson, callback)
        }
    }


    /**
     * 通过预签名方式上传图片
     * filePath: 本地文件路径
     */
    fun uploadImageByPreSign(category: Int = 3, filePath: String?, callback: ((UploadImgResult) -> Unit)) {
        try {
            // 创建一个表示文件的对象
            val file = File(filePath ?: "")
            // 检查文件是否存在
            if (!file.exists()) {
                with(WCommonUtil) { "此文件不存在 path:${file.absolutePath}".wLogD() }
                // This failure is reported synchronously on the calling thread, before any
                // coroutine starts, with code -1 and the original path.
                callback(UploadImgResult.Failed(-1, "文件不存在", filePath))
                return
            }
            // The size is read once, before launching, and the request sends only the file name
            // and this size.
            val fileSize = file.length()
            viewModelScope.launch {
                val uploadImageByPreSignResponse =
                    fetchRequest {
                        val bean = UploadImageByPreSignRequestBean(category, file_name = file.name, file_size = fileSize)
                        bean.init()
                        netWorkApi.uploadImageByPreSign(bean.body(false))
                    }
                // The success handler receives the File object and the original path, and both
                // handlers report through the same callback.
                uploadImageByPreSignResponse.onSuccess(uploadImageOnSuccess(file, callback, filePath)).onFailureStatusBean(uploadImageOnFailure(callback, filePath))
            }
        } catch (e: IOException) {
            // Only logs the exception; the callback is not invoked on this path.
            with(WCommonUtil) { "上传文件异常：$e".wLogD() }
        }
    }

    /**
     * 确认Presigned URL上传完毕。
     * file_id: 文件id
     */
    fun confirmImageUploadedByPreSign(category: Int = 2, file_id: String? = null, callback: ((UploadImgResult) -> Unit)) {
        viewModelScope.launch {
            confirmImageTask(category, file_id, gson, callback)
        }
    }

    /**
     * 商品列表
     */
    fun getProductList(callback: (ProductResponseBean, Int, String) -> Unit) {
        viewModelScope.launch {
            fetchRequest { getProductListRequest( gson) }.onSuccess(getProductListOnSuccess(callback)).onFailureStatusBean(getProductListOnFailure(callback))
        }
    }

    /**
     * 下单
     */
    fun createOrder(
        cpProductId: String?,
        productId: String?,
        price: String?,
        priceAmountMicros: Long?,
        priceCurrencyCode: String?,
        purchaseType: Int,
        callback: (PublicResult) -> Unit
    ) {
        viewModelScope.launch {
            // productId is sent as package_name and priceAmountMicros as price_micros. The body
            // flag here is true, while the upload request uses false.
            fetchRequest { netWorkApi.createOrder(CreateOrderRequestBean(cpProductId, priceCurrencyCode, price = price, package_name = productId, purchase_type = purchaseType, price_micros = priceAmountMicros).body(true)) }
                .onSuccess(createOrderOnSuccess(callback)).onFailureStatusBean(createOrderOnFailure(callback))
        }
    }


    /**
     * purchaseToken 凭证  receipt 收据  sysOrderId 订单号
     *  productId 商品id
     */
    fun googleVerify(
        productId: String?,
        purchaseToken: String?,
        purchaseType: Int,
        receipt: String,
        sysOrderId: String?,
        callback: (Int, String, String) -> Unit
    ) {
        // A null or empty productId returns silently, so the callback is never called.
        if (TextUtils.isEmpty(productId)) return
        // sysOrderId is sent as productName and purchaseType as channel.
        val rqBean = GoogleVerifyRequestBean(package_name = productId, purchase_token = purchaseToken, channel = purchaseType, receipt = receipt, productName = sysOrderId)
        viewModelScope.launch {
            // The failure handler is given the same gson and request bean that built this request.
            fetchRequest{ googleVerifyRequest(gson,rqBean) }
                .onSuccess(googleVerifyOnSuccess(sysOrderId,callback, receipt))
                .onFailureStatusBean(googleVerifyOnFailure(sysOrderId,gson,rqBean,callback, receipt))
        }
    }

    /**
     * 支付完成后校验
     */
    fun googleVerify(rqBean: GoogleVerifyRequestBean) {
        // This overload takes no callback, so outcomes go only to the handlers built from rqBean.
        viewModelScope.launch {
            fetchRequest{ googleVerifyRequestOnly(gson,rqBean) }.onSuccess(googleVerifyBeanOnSuccess(rqBean)).onFailureStatusBean(googleVerifyBeanOnFailure(rqBean))
        }
    }


}

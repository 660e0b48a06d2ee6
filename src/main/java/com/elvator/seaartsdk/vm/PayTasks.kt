/*
 * Builds the product, order and Google verify steps for the view model. The request functions
 * return the raw envelope after logging it as JSON. Each OnSuccess/OnFailure builder returns a
 * handler shaped for RequestResult.onSuccess or onFailureStatusBean, which turns the data or a
 * StatusBean into the caller's callback.
 */
package com.elvator.seaartsdk.vm

import com.elvator.seaartsdk.bean.CreateOrderResponseBean
import com.elvator.seaartsdk.bean.GoogleVerifyRequestBean
import com.elvator.seaartsdk.bean.ProductResponseBean
import com.elvator.seaartsdk.interfaces.PublicResult
import com.elvator.seaartsdk.tools.WCommonUtil
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.star.sdk.net.net.BaseResponse
import com.star.sdk.net.net.StatusBean
import com.star.sdk.net.net.body

/**
 * SdkViewModel 的支付请求与结果处理：商品列表、下单、验单
 */
internal suspend fun BaseViewModel.getProductListRequest(gson: Gson): BaseResponse<ProductResponseBean> {
    return netWorkApi.getProductList().also { WCommonUtil.wLogD("商品列表：${gson.toJson(it)}") }
}

/** 成功时没有数据也返回空的 bean，items 为 null */
internal fun getProductListOnSuccess(callback: (ProductResponseBean, Int, String) -> Unit): (ProductResponseBean?) -> Unit = {
    callback(it ?: ProductResponseBean(), 0, "")
}

/** 失败时 bean 的 items 为 null，调用方据此使用缓存 */
internal fun getProductListOnFailure(callback: (ProductResponseBean, Int, String) -> Unit): (StatusBean) -> Unit = {
    WCommonUtil.wLogD("商品列表获取失败 code=${it.code}>>>${it.msg}")
    callback(ProductResponseBean(), it.code, it.msg ?: "")
}

/**
 * The Success result carries the bean as received, which may be null.
 */
internal fun createOrderOnSuccess(callback: (PublicResult) -> Unit): (CreateOrderResponseBean?) -> Unit = {
    WCommonUtil.wLogD("下单成功：$it")
    callback(PublicResult.Success(it))
}

/**
 * Unlike the product list, a null message is passed on as null, not as an empty string.
 */
internal fun createOrderOnFailure(callback: (PublicResult) -> Unit): (StatusBean) -> Unit = {
    WCommonUtil.wLogD("下单失败 code=${it.code}>>>${it.msg}")
    callback(PublicResult.Failed(it.code, it.msg))
}

internal suspend fun BaseViewModel.googleVerifyRequest(gson: Gson, rqBean: GoogleVerifyRequestBean): BaseResponse<JsonElement> {
    // Same call and result as googleVerifyRequestOnly.
    return googleVerifyRequestOnly(gson, rqBean)
}

internal suspend fun BaseViewModel.googleVerifyRequestOnly(gson: Gson, rqBean: GoogleVerifyRequestBean): BaseResponse<JsonElement> {
    // body(true) also logs the request JSON through okLogE.
    return netWorkApi.googleVerify(rqBean.body(true)).also { WCommonUtil.wLogD("验单返回：${gson.toJson(it)}") }
}

/**
 * sysOrderId is only logged; the receipt goes back unchanged with code 0 and "success".
 */
internal fun googleVerifyOnSuccess(sysOrderId: String?, callback: (Int, String, String) -> Unit, receipt: String): (JsonElement?) -> Unit = {
    WCommonUtil.wLogD("验单成功 订单号：$sysOrderId>>>$it")
    callback(0, "success", receipt)
}

/**
 * The server code and message (empty when null) go back with the same receipt; rqBean is only
 * logged.
 */
internal fun googleVerifyOnFailure(sysOrderId: String?, gson: Gson, rqBean: GoogleVerifyRequestBean, callback: (Int, String, String) -> Unit, receipt: String): (StatusBean) -> Unit = {
    WCommonUtil.wLogD("验单失败 订单号：$sysOrderId>>>code=${it.code}>>>${it.msg}>>>${gson.toJson(rqBean)}")
    callback(it.code, it.msg ?: "", receipt)
}

/** 无回调的验单，只记录结果 */
internal fun googleVerifyBeanOnSuccess(rqBean: GoogleVerifyRequestBean): (JsonElement?) -> Unit = {
    WCommonUtil.wLogD("验单成功 订单号：${rqBean.productName}>>>$it")
}

/**
 * Only logs; no result reaches a caller.
 */
internal fun googleVerifyBeanOnFailure(rqBean: GoogleVerifyRequestBean): (StatusBean) -> Unit = {
    WCommonUtil.wLogD("验单失败 订单号：${rqBean.productName}>>>code=${it.code}>>>${it.msg}")
}

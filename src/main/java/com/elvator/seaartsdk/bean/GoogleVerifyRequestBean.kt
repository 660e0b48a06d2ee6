package com.elvator.seaartsdk.bean

/**
 * 谷歌支付验单请求bean
 * @property package_name String? 商品id
 * @property purchase_token String? 购买凭证
 * @property channel Int? 购买类型 1 一次性商品, 2 订阅
 * @property receipt String? 收据 originalJson
 * @property productName String? 平台订单号
 */
data class GoogleVerifyRequestBean(
    val package_name: String? = null,
    val purchase_token: String? = null,
    val channel: Int? = null,
    val receipt: String? = null,
    val productName: String? = null,
)

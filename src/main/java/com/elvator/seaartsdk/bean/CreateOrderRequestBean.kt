package com.elvator.seaartsdk.bean

import com.elvator.seaartsdk.base.SeaArtApplication

/**
 * 创建订单请求bean
 * @property cp_product_id String? 产品id
 * @property currency String? 支付信息的货币
 * @property os Int 操作系统，默认2
 * @property package_name String? 应用包名
 * @property price String? 实际支付的金额
 * @property product_id String? 商品id
 * @property purchase_type Int? 购买类型
 * @property quantity Int 购买的数量
 * @property third_plat_type Int 第三方平台，默认2
 * @property price_micros Long? 实际支付的最小单位
 */
data class CreateOrderRequestBean(
    val cp_product_id: String? = null,
    val currency: String? = null,
    var os: Int = 2,
    var package_name: String? = if (SeaArtApplication.applicationIsInitialized()) {
        /**
         * The default is evaluated on each construction, so a bean built after the application is
         * initialized picks up the current package name.
         */
        SeaArtApplication.INSTANT.packageName
    } else {
        // Before initialization the package name stays null unless the caller sets it.
        null
    },
    var price: String? = null,
    var product_id: String? = null,
    var purchase_type: Int? = null,
    var quantity: Int = 1,
    var third_plat_type: Int = 2,
    var price_micros: Long? = null,
)

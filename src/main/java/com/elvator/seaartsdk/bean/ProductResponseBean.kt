package com.elvator.seaartsdk.bean

/**
 * 商品列表
 */
data class ProductResponseBean(val items: List<ProductItemBean>? = null)

/**
 * @property type Int? 1 一次性商品, 其他为订阅
 */
data class ProductItemBean(
    val cp_product_id: String? = null,
    val product_id: String? = null,
    val type: Int? = null,
)

package com.elvator.seaartsdk.bean

/**
 * 下单返回
 */
data class CreateOrderResponseBean(val order_id: String? = null, val account_id: String? = null)

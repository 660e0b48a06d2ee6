/*
 * Gathers Google payment outcomes into one sealed type, so a when expression can cover success,
 * failure, server verification and purchase-history replies.
 */
package com.elvator.seaartsdk.interfaces

/**
 * 谷歌支付结果
 */
sealed class StarPayResult {
    /** 支付成功，str 为购买凭据 originalJson */
    data class Success(val str: String) : StarPayResult()
    /**
     * Only the code is required; msg defaults to null.
     */
    data class Failed(val code: Int, val msg: String? = null) : StarPayResult()
    /** 服务器验单结果，receipt 为验单的收据 */
    data class GoogleVerifyResult(val code: Int, val msg: String?, val receipt: String?) : StarPayResult()
    /** 历史交易记录，records 为记录列表的 JSON，没有记录时为 null */
    data class QueryPurchaseHistory(val code: Int, val msg: String?, val records: String?) : StarPayResult()
}

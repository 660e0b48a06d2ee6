/*
 * Stand-in for Google Play Billing's BillingClient (com.android.billingclient), which needs the Play
 * Store app. Called members only. It sells what StandInPlayStore's catalogue lists and answers
 * unpaid: a billing flow ends USER_CANCELED unless a test's own call marked the product paid
 * (StandInPlayStore.markPaid). Answers arrive on the main thread, after the call returns.
 */
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class BillingClient private constructor(private val context: Context, private val listener: PurchasesUpdatedListener?) {

    object BillingResponseCode {
        const val FEATURE_NOT_SUPPORTED = -2
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val ITEM_UNAVAILABLE = 4
        const val ITEM_ALREADY_OWNED = 7
        const val ITEM_NOT_OWNED = 8
    }

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    object SkuType {
        const val INAPP = ProductType.INAPP
    }

    class Builder internal constructor(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases() = this
        /**
         * This build accepts a missing listener and never needs enablePendingPurchases, whereas
         * Play Billing's builder throws IllegalArgumentException when either is missing.
         */
        fun build() = BillingClient(context.applicationContext ?: context, listener)
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)
    }

    private val main = Handler(Looper.getMainLooper())

    @Volatile
    private var connected = false

    private fun result(code: Int, msg: String = "") = BillingResult(code, msg)

    /** What a call answers while not connected; null when connected. */
    private fun disconnected() = if (connected) null else result(BillingResponseCode.SERVICE_DISCONNECTED, "Client is not ready")

    /**
     * Setup here always succeeds, posting OK to the main thread, and onBillingServiceDisconnected
     * is never called, unlike Play Billing, which calls it when its service connection drops.
     */
    fun startConnection(listener: BillingClientStateListener) {
        main.post {
            connected = true
            listener.onBillingSetupFinished(result(BillingResponseCode.OK))
        }
    }

    /** Only "fff", the product details queries, is supported. */
    fun isFeatureSupported(feature: String): BillingResult =
        disconnected() ?: if (feature == "fff") result(BillingResponseCode.OK) else result(BillingResponseCode.FEATURE_NOT_SUPPORTED)

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        val list = params.productList.mapNotNull { p -> StandInPlayStore.product(p.productId, p.productType)?.let { ProductDetails(it) } }
        main.post { listener.onProductDetailsResponse(disconnected() ?: result(BillingResponseCode.OK), list) }
    }

    fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        val list = params.skusList.mapNotNull { sku -> StandInPlayStore.product(sku, params.skuType)?.let { SkuDetails(it) } }
        main.post { listener.onSkuDetailsResponse(disconnected() ?: result(BillingResponseCode.OK), list.toMutableList()) }
    }

    /** Shows no screen: the flow's outcome goes to the PurchasesUpdatedListener. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        disconnected()?.let { return it }
        val product = params.product ?: return result(BillingResponseCode.ITEM_UNAVAILABLE, "No product")
        val (code, purchase) = StandInPlayStore.buy(context.packageName, product, params)
        val msg = if (code == BillingResponseCode.USER_CANCELED) "Purchase not paid" else ""
        main.post { listener?.onPurchasesUpdated(result(code, msg), purchase?.let { mutableListOf(it) }) }
        return result(BillingResponseCode.OK)
    }

    fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        main.post {
            val answer = disconnected() ?: result(StandInPlayStore.consume(params.purchaseToken))
            listener.onConsumeResponse(answer, params.purchaseToken)
        }
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        main.post { listener.onAcknowledgePurchaseResponse(disconnected() ?: result(StandInPlayStore.acknowledge(params.purchaseToken))) }
    }

    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        main.post { listener.onQueryPurchasesResponse(disconnected() ?: result(BillingResponseCode.OK), StandInPlayStore.purchases(params.productType)) }
    }

    fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener) {
        main.post { listener.onPurchaseHistoryResponse(disconnected() ?: result(BillingResponseCode.OK), StandInPlayStore.history(params.productType)) }
    }
}

class BillingResult internal constructor(val responseCode: Int, val debugMessage: String) {
    override fun toString() = "Response Code: $responseCode, Debug Message: $debugMessage"
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>)
}

fun interface SkuDetailsResponseListener {
    fun onSkuDetailsResponse(billingResult: BillingResult, list: MutableList<SkuDetails>?)
}

fun interface ConsumeResponseListener {
    fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}

fun interface PurchaseHistoryResponseListener {
    fun onPurchaseHistoryResponse(billingResult: BillingResult, records: List<PurchaseHistoryRecord>?)
}

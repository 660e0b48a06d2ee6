/*
 * Runs Google Play in-app purchases of consumable items through one shared instance: initBilling
 * builds the client and connects, getProductList loads SKU details, and buyStoreItem shows the
 * purchase screen for one of them. When the client is not connected, the request is remembered in
 * state and replayed from onBillingSetupFinished once a connection succeeds. Purchases reported
 * back are consumed right away so they can be bought again. The order matters: initBilling comes
 * first, and a SKU can be bought only after its details arrived from getProductList.
 */
package com.elvator.seaartsdk.third

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.elvator.seaartsdk.tools.WCommonUtil

class BillingWrapper : BillingClientStateListener,
    SkuDetailsResponseListener,
    PurchasesUpdatedListener,
    ConsumeResponseListener {

    private fun log(msg: String) {
        WCommonUtil.wLogD(msg)
    }

    private var billingClient: BillingClient? = null

    /**
     * Must be called before any other method, because launchBillingFlow uses the stored activity;
     * it also clears any pending request.
     */
    fun initBilling(activity: Activity) {
        this.mActivity = activity
        billingClient = BillingClient.newBuilder(activity)
            .setListener(this)
            .enablePendingPurchases()
            .build()
        state = STATE_NULL
        billingClient?.startConnection(this)
    }

    private var mActivity: Activity? = null;
    private var isBillingClientConnection = false

    private fun startConnection() {
        billingClient?.startConnection(this)
    }

    /**
     * Only one pending request is kept. On success it is run and cleared, while a failed setup
     * leaves it in place for the next successful connection.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            isBillingClientConnection = true
            log("The BillingClient is ready.")
            when (state) {
                STATE_QUERY -> {
                    querySkuDetailsAsync()
                }

                STATE_BUY -> {
                    launchBillingFlow()
                }
            }
            state = STATE_NULL
        } else {
            isBillingClientConnection = false
            log(billingResult.debugMessage + " responseCode = $responseCode")
        }
    }

    /**
     * The next getProductList or buyStoreItem call sees the flag false and reconnects first.
     */
    override fun onBillingServiceDisconnected() {
        isBillingClientConnection = false
    }

    /**
     * Holds STATE_NULL, STATE_QUERY or STATE_BUY, so a new request replaces an earlier one still
     * waiting for a connection.
     */
    private var state = 0
    private var skuDetailsList: List<SkuDetails>? = null
    private val skuList = mutableListOf<String>()
    /**
     * Keys are joined with underscores, so "a_b_" gives ["a", "b"]. Trailing empty pieces are
     * dropped and empty pieces in the middle are kept. The list is replaced each call, not
     * appended to.
     */
    fun getProductList(keys:String){
        skuList.clear()
        keys.split("_").dropLastWhile {
            it.isEmpty()
        }.forEach {
            skuList.add(it)
        }
        if (!isBillingClientConnection) {
            state = STATE_QUERY
            startConnection()
        } else {
            querySkuDetailsAsync()
        }
    }

    private fun querySkuDetailsAsync() {
        billingClient?.querySkuDetailsAsync(
            SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
                .build(), this
        )
    }

    override fun onSkuDetailsResponse(
        billingResult: BillingResult,
        list: MutableList<SkuDetails>?
    ) {
        val responseCode = billingResult.responseCode
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            // A successful reply replaces the cached details, while a failed one keeps the
            // previous list.
            skuDetailsList = list
            WCommonUtil.wLogD("Google billingClient.querySkuDetailsAsync succeed.")
        } else {
            WCommonUtil.wLogD("Google billingClient.querySkuDetailsAsync failed. responseCode = $responseCode")
        }
    }

    private var toPurchaseSkuId = ""
    fun buyStoreItem(skuId: String) {
        // The id is kept so the purchase can still go ahead after a reconnect.
        this.toPurchaseSkuId = skuId;
        if (!isBillingClientConnection) {
            state = STATE_BUY
            startConnection()
        }else{
            launchBillingFlow()
        }
        WCommonUtil.wLogD("billingClient.buyStoreItem")
    }

    private fun launchBillingFlow() {
        if (toPurchaseSkuId.isEmpty()) {
            return
        }
        // If getProductList did not load details for this id, the call returns without showing
        // anything or reporting back.
        val skuDetails = skuDetailsList
            ?.find { it.sku == toPurchaseSkuId }
            ?: return
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)
            .build()
        WCommonUtil.wLogD("try buy: $skuDetails")
        val billingResult =
            billingClient?.launchBillingFlow(mActivity!!, billingFlowParams)
        val responseCode = billingResult?.responseCode
        // OK only means the purchase screen was shown; the outcome arrives later in
        // onPurchasesUpdated.
        if (BillingClient.BillingResponseCode.OK == responseCode) {
            WCommonUtil.wLogD("购买成功")
        } else {
            WCommonUtil.wLogD("购买失败. ${billingResult?.debugMessage}")
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        val responseCode = billingResult.responseCode
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            WCommonUtil.wLogD("onPurchasesUpdated successful.")
            // Only the first purchase in the list is consumed.
            if (purchases!!.isNotEmpty()) {
                consumeAsync(purchases[0])
            }
        } else {
            WCommonUtil.wLogD("onPurchasesUpdated failed. ${billingResult.debugMessage}")
        }
    }

    // 消耗型商品处理
    private fun consumeAsync(purchase: Purchase) {
        // Consuming by purchase token lets the same item be bought again. The outcome arrives in
        // onConsumeResponse, which only logs it.
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        billingClient!!.consumeAsync(consumeParams, this)
    }

    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        val responseCode = billingResult.responseCode
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            log("onConsumeResponse successful. ")
        } else {
            log("onConsumeResponse failed. responseCode = $responseCode ${billingResult.debugMessage}")
        }
    }

    companion object {
        private const val LOG_TAG = "BillingWrapper"
        private var _instance: BillingWrapper? = null
        /**
         * Creates the instance on the first call and returns that same one afterwards.
         */
        fun getInstance(): BillingWrapper? {
            if (_instance == null)  {
                _instance = BillingWrapper()
            }
            return _instance
        }

        private const val STATE_NULL = 0
        private const val STATE_QUERY = 1
        private const val STATE_BUY = 2
    }
}

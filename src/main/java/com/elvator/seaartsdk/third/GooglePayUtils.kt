/*
 * Sells one-time products and subscriptions through the Play Billing client, using the SDK's own
 * catalog ids and reporting every outcome through the single callback. init builds the client only
 * when Play services report SUCCESS, connects, and caches the server product list. pay reconnects,
 * maps the cp_product_id to a store product id through that list, queries store details by the
 * ProductDetails or SkuDetails path, creates a platform order and then launches the billing flow.
 * Completed purchases are consumed, acknowledged and sent to the server for verification. The
 * per-purchase fields carry state across these asynchronous callbacks, so a second pay started
 * before the first finishes overwrites them.
 */
package com.elvator.seaartsdk.third

import android.app.Activity
import android.text.TextUtils
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elvator.seaartsdk.SeaArtManagement
import com.elvator.seaartsdk.bean.CreateOrderResponseBean
import com.elvator.seaartsdk.bean.ProductItemBean
import com.elvator.seaartsdk.interfaces.PublicResult
import com.elvator.seaartsdk.interfaces.StarPayResult
import com.elvator.seaartsdk.tools.SharedPreferencesUtil
import com.elvator.seaartsdk.tools.WCommonUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * The activity serves as the billing-flow host and as the SharedPreferences context; callback
 * receives success, failure, server-verification and history results alike.
 */
class GooglePayUtils(
    private val activity: Activity,
    private val callback: (StarPayResult) -> Unit
) {
    private val gson: Gson by lazy { Gson() }

    /**
     * Stays null when Play services were unavailable at init, in which case pay and
     * queryPurchaseHistory report code 102.
     */
    private var billingClient: BillingClient? = null
    /**
     * Server catalog from the network or its SharedPreferences copy; null until getAllProductList
     * finds data.
     */
    private var productList: List<ProductItemBean>? = null
    /**
     * Store product id resolved by findItem for the current purchase; googleVerify prefers it over
     * the id inside the purchase.
     */
    private var mProductId: String? = null
    /**
     * Store id of the subscription being replaced, resolved from oldCpProductId;
     * getOldPurchaseToken looks it up.
     */
    private var oldProductId: String? = null
    /**
     * Catalog ids passed to pay, kept here because findItem and createOrder run later in
     * callbacks.
     */
    private var cpProductId: String? = null
    private var oldCpProductId: String? = null

    /**
     * Set by each connection callback; queryPurchaseHistory reconnects when false, while pay
     * reconnects in every case.
     */
    private var isServiceConnected = false

    /**
     * Order id returned by createOrder; googleVerify uses it as the last fallback for the account
     * id.
     */
    private var platOrderId: String? = null
    /**
     * True when the matched catalog item's type is anything but 1; it selects SUBS or INAPP and
     * the type code 2 or 1 sent to the server.
     */
    private var isSub = false

    /**
     * Last non-empty subscription query result, in any purchase state; getOldPurchaseToken
     * searches it for the token to replace.
     */
    private var purchaseSubsList: List<Purchase>? = null

    /**
     * The connection starts only when Play services are available, but the catalog fetch runs
     * either way with isPay false, so it just refreshes the cache and never calls findItem or
     * reports failure.
     */
    fun init() {
        if (isGooglePlayServicesAvailable(activity)) {
            billingClient = BillingClient.newBuilder(activity)
                .setListener(purchaseUpdateListener)
                .enablePendingPurchases()
                .build()
            startConnection()
        }
        getAllProductList(false)
    }

    /**
     * A null activity or any status other than SUCCESS counts as unavailable, which leaves
     * billingClient null.
     */
    private fun isGooglePlayServicesAvailable(activity: Activity?): Boolean {
        if (activity == null) return false
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val status = googleApiAvailability.isGooglePlayServicesAvailable(activity)
        return status == ConnectionResult.SUCCESS
    }

    private fun startConnection() {
        startConnection { }
    }

    /**
     * Each call starts a new connection attempt on the existing client. On OK it queues queries
     * for owned INAPP and SUBS purchases before reporting. onResult runs from either callback, so
     * it can be called a second time if the service disconnects after setup.
     */
    private fun startConnection(onResult: (Boolean) -> Unit) {
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                isServiceConnected = billingResult.responseCode == BillingClient.BillingResponseCode.OK
                WCommonUtil.wLogD("谷歌支付链接完成 是否链接成功：$isServiceConnected")
                if (isServiceConnected) {
                    queryPurchase()
                    querySusOrder()
                }
                onResult(isServiceConnected)
            }

            override fun onBillingServiceDisconnected() {
                isServiceConnected = false
                onResult(false)
                WCommonUtil.wLogD("谷歌支付链接 onBillingServiceDisconnected")
            }
        })
    }

    /**
     * Only PURCHASED is treated as success: it starts consume, acknowledge and server
     * verification, and when isBuy is true (purchases from the update listener) it also emits
     * Success with the raw JSON. It returns true for PURCHASED and false otherwise. Every other
     * state emits Failed with the state as the code. Startup queries pass isBuy false, so owned
     * purchases are re-verified without a Success callback.
     */
    private fun handlePurchase(purchase: Purchase, isBuy: Boolean = false): Boolean {
        WCommonUtil.wLogD("isBuy:$isBuy>>>Google 支付 handlePurchase：${purchase.purchaseState}>>>$purchase")
        when (purchase.purchaseState) {
            Purchase.PurchaseState.PURCHASED -> {
                googleVerify(purchase)
                if (isBuy) {
                    callback(StarPayResult.Success(purchase.originalJson))
                }
                return true
            }
            Purchase.PurchaseState.PENDING ->{
                callback(StarPayResult.Failed(purchase.purchaseState, "凭据有错误，需要重新发起购买请求"))
            }
            Purchase.PurchaseState.UNSPECIFIED_STATE -> {
                callback(StarPayResult.Failed(purchase.purchaseState, "凭据状态未知，需要等待 Google Play 商店更新凭据状态后再次验证"))
            }
            else -> {
                callback(StarPayResult.Failed(purchase.purchaseState))
            }
        }
        return false
    }

    /**
     * The consume request goes out for every purchase that reaches here, subscriptions included,
     * and ackPurchase runs in its completion callback whatever the consume result. The server
     * verification below starts right away without waiting for consume.
     */
    private fun googleVerify(purchase: Purchase) {
        WCommonUtil.wLogD("开始验单：$purchase")

        //消耗性商品产品
        val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        billingClient?.consumeAsync(consumeParams) { billingResult, purchaseToken ->
            ackPurchase(purchase)
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                WCommonUtil.wLogD("订单消耗成功：$purchaseToken")
            } else {
                WCommonUtil.wLogD("订单消耗失败：code=${billingResult.responseCode}>>purchaseToken：$purchaseToken")
            }
        }

        val originalJson = purchase.originalJson
        // Starts as the first listed product and is replaced by the JSON productId field; if the
        // JSON fails to parse, products[0] is kept.
        var productId = purchase.products[0]
        var accountId: String? = ""

        if (!TextUtils.isEmpty(originalJson)) {
            try {
                val jsonObject = JSONObject(originalJson)
                productId = jsonObject.optString("productId", null)
                if (jsonObject.has("obfuscatedProfileId")) {
                    accountId = jsonObject.optString("obfuscatedProfileId", "")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // Account fallback chain: profile id from the JSON, then from accountIdentifiers, then
        // platOrderId. The launch flows set the profile id to the order id, so a purchase launched
        // with order_id "A1" yields accountId "A1" from the JSON step.
        if (TextUtils.isEmpty(accountId)) {
            accountId = purchase.accountIdentifiers?.obfuscatedProfileId ?: ""
        }
        if (TextUtils.isEmpty(accountId)) {
            accountId = platOrderId
        }
        // For purchases restored at connection time mProductId is null, so the purchase's own
        // product id is sent. The type code follows the current isSub field, not the purchase
        // itself. The server reply is forwarded unchanged as GoogleVerifyResult.
        SeaArtManagement.sdkViewModel.googleVerify(mProductId ?: productId, purchase.purchaseToken, if (isSub) 2 else 1, purchase.originalJson, accountId) { code, msg, data ->
            callback(StarPayResult.GoogleVerifyResult(code, msg, data))
        }
    }

    /**
     * Acknowledges only PURCHASED purchases not yet acknowledged; the result is only logged by
     * acknowledgePurchaseResponseListener.
     */
    private fun ackPurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            // 验证购买令牌并确认购买
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                billingClient?.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener)
            }
        }
    }

    /**
     * A null or empty cpProductId fails with 203 and a null client with 102. Otherwise it
     * reconnects before every purchase, even when already connected, and the purchase starts only
     * from the connection callback.
     */
    fun pay(cpProductId: String?, oldCpProductId: String? = null) {
        WCommonUtil.wLogD("准备谷歌支付 cpProductId:$cpProductId>>>oldCpProductId:$oldCpProductId")
        if (TextUtils.isEmpty(cpProductId)) {
            callback(StarPayResult.Failed(203, "cp_product_id不能为null"))
            return
        }
        if (billingClient == null) {
            callback(StarPayResult.Failed(102, "Google服务不可用"))
            return
        } else {
            startConnection {
                if (isServiceConnected) {
                    startPay(cpProductId, oldCpProductId)
                } else {
                    callback(StarPayResult.Failed(102, "Google服务链接失败"))
                }
            }
        }
    }

    /**
     * Resets the per-purchase state so values from an earlier purchase do not carry over; isSub
     * stays false until findItem matches an item. With no cached catalog it fetches first, and the
     * default isPay true continues into findItem.
     */
    private fun startPay(cpProductId: String?, oldCpProductId: String? = null) {
        this.oldCpProductId = oldCpProductId
        this.cpProductId = cpProductId
        isSub = false
        mProductId = null
        oldProductId = null
        if (productList == null || productList?.size!! <= 0) {
            getAllProductList()
        } else {
            findItem()
        }
    }

    /**
     * A network result is saved under "seaArt_productList_key"; when the network returns no items
     * the saved copy is read back. For example, offline the bean is null, the cached JSON is
     * parsed, and findItem runs on that older catalog. Failure is reported only when isPay is true
     * and neither source has data.
     */
    private fun getAllProductList(isPay: Boolean = true) {
        SeaArtManagement.sdkViewModel.getProductList { bean, code, msg ->
            var temp = bean?.items
            if (temp != null) {
                SharedPreferencesUtil.saveDataToSharedPreferences(activity, "seaArt_productList_key", gson.toJson(temp))
            } else {
                val sjson = SharedPreferencesUtil.getSharedPreferences(activity, "seaArt_productList_key")
                if (!TextUtils.isEmpty(sjson)) {
                    temp = gson.fromJson(sjson, object : TypeToken<List<ProductItemBean>>() {}.type)
                }
            }
            if (temp != null) {
                productList = temp
                if (isPay) {
                    findItem()
                }
            } else {
                if (isPay) {
                    callback(StarPayResult.Failed(code, msg))
                }
            }

        }
    }

    /**
     * Matches cpProductId against cp_product_id: type 1 means one-time, any other type means
     * subscription. For example, an entry with cp id "b", type 2 and product "p.b" sets isSub true
     * and mProductId "p.b". With an oldCpProductId, that id must also resolve or the flow stops
     * with 203 before any store query. An unmatched cpProductId leaves mProductId null and also
     * ends in 203.
     */
    private fun findItem() {
        val cpProItem = productList?.find {
            cpProductId == it.cp_product_id
        }
        if (cpProItem != null) {
            isSub = cpProItem.type != 1
            mProductId = cpProItem.product_id
        }
        if (!TextUtils.isEmpty(oldCpProductId)) {
            val oldCpProItem = productList?.find {
                oldCpProductId == it.cp_product_id
            }
            if (oldCpProItem != null) {
                oldProductId = oldCpProItem.product_id
            }

            if (TextUtils.isEmpty(oldProductId)) {
                WCommonUtil.wLogD("订阅升级：没有匹配到对应的商品oldProductId>>$oldCpProductId")
                callback(StarPayResult.Failed(203, "订阅升级/降级：平台服务器没有找到商品id"))
                return
            }
        }
        if (mProductId != null) {
            queryProductDetailsParams(mProductId)
        } else {
            WCommonUtil.wLogD("没有匹配到对应的商品id>>$cpProductId")
            callback(StarPayResult.Failed(203, "平台服务器没有找到商品id"))
        }
    }

    /**
     * The default productType is read when the call is made, so it reflects the isSub just set by
     * findItem. The ProductDetails path runs inside GlobalScope.launch, keeps only the detail
     * whose productId equals the request, and passes any billing error code through. The SKU path
     * matches by sku and hands the result to launchBillingFlowSKU.
     */
    private fun queryProductDetailsParams(productId: String?, productType : String = getProductType()) {
        if (productId == null) return

        val feature = billingClient?.isFeatureSupported("fff")
        WCommonUtil.wLogD("谷歌支付》》》》productId:$productId>>>$productType>>>是否支持queryProductDetailsAsync：$feature")
        // OK selects the ProductDetails API. Any other result, or a null client, falls back to
        // querySkuDetailsAsync.
        if (feature?.responseCode == BillingResponseCode.OK) {
            val params = QueryProductDetailsParams.newBuilder()
                .setProductList(arrayListOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(productType)
                        .build()))
                .build()
            GlobalScope.launch {
                billingClient?.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
                    WCommonUtil.wLogD("谷歌支付》》》》queryProductDetailsAsync>>>billingResult:$billingResult>>>productDetailsList：$productDetailsList")
                    if (billingResult.responseCode == BillingResponseCode.OK) {
                        val findProductDetails = productDetailsList.find { it?.productId == productId }
                        if (findProductDetails != null) {

                            WCommonUtil.wLogD("$isSub>>可以使用的优惠：${findProductDetails.subscriptionOfferDetails.toString()}")
                            launchBillingFlow(findProductDetails)
                        } else {
                            callback(StarPayResult.Failed(203, "没有查询到对应的商品 productId:$productId"))
                        }
                    } else {
                        callback(StarPayResult.Failed(billingResult.responseCode, billingResult.debugMessage))
                    }
                }
            }
        } else {
            val skuDetailsParams = SkuDetailsParams.newBuilder()
            skuDetailsParams.setSkusList(arrayListOf(productId)).setType(productType)
            billingClient?.querySkuDetailsAsync(skuDetailsParams.build()) { billingResult, skuList ->
                WCommonUtil.wLogD("谷歌支付》》》》queryProductDetailsAsync>>>billingResult:$billingResult>>>skuList：$skuList")
                val skuDetails = skuList?.find { it?.sku == productId }
                launchBillingFlowSKU(skuDetails)
            }
        }
    }

    /**
     * Sends both ids, the store price data and the type code to the server. On success with a bean
     * it stores order_id in platOrderId before continuing, so googleVerify can fall back on it. A
     * null bean or a Failed result emits Failed and the billing flow never starts.
     */
    private fun createOrder(price: String?, priceCurrencyCode: String?, priceAmountMicros: Long?, orderCallback : (CreateOrderResponseBean) -> Unit) {
        SeaArtManagement.sdkViewModel.createOrder(cpProductId, mProductId, price, priceAmountMicros, priceCurrencyCode, if (isSub) 2 else 1) {
            if (it is PublicResult.Success<*>) {
                if (it.bean != null){
                    (it.bean as CreateOrderResponseBean).run {
                        platOrderId = order_id
                        orderCallback.invoke(this)
                    }
                }else{
                    callback(StarPayResult.Failed(203, "订单创建失败"))
                }
            } else if (it is PublicResult.Failed){
                callback(StarPayResult.Failed(it.code, it.msg))
            }
        }
    }

    private val acknowledgePurchaseResponseListener = AcknowledgePurchaseResponseListener { billingResult ->
        WCommonUtil.wLogD("确认订单结果code=${billingResult.responseCode}>>>${billingResult.debugMessage}")
    }

    /**
     * For subscriptions it takes the first offer with a non-empty offerToken and the price of that
     * offer's first pricing phase. For one-time products it uses oneTimePurchaseOfferDetails.
     * Price fields left null are passed to createOrder as null.
     */
    private fun launchBillingFlow(productDetails: ProductDetails) {
        var offerToken: String? = null
        var formattedPrice: String? = null
        var priceCurrencyCode: String? = null
        var priceAmountMicros: Long? = null

        WCommonUtil.wLogD("拉起支付>$mProductId>>>productDetails>>${productDetails.subscriptionOfferDetails?.size}：$productDetails")
        if (isSub) {
            val offerDetails =
                productDetails.subscriptionOfferDetails?.find { !TextUtils.isEmpty(it.offerToken) }
            offerToken = offerDetails?.offerToken


            val pricingPhases = offerDetails?.pricingPhases
            val pricingPhaseList = pricingPhases?.pricingPhaseList
            val pricingPhase = if (pricingPhaseList != null) pricingPhaseList[0] else null

            if (offerDetails != null && pricingPhases != null && pricingPhaseList != null && pricingPhase != null) {
                formattedPrice = pricingPhase.formattedPrice
                priceCurrencyCode = pricingPhase.priceCurrencyCode
                priceAmountMicros = pricingPhase.priceAmountMicros
            }
        } else {
            val oneTimePurchaseOfferDetails = productDetails.oneTimePurchaseOfferDetails
            if (oneTimePurchaseOfferDetails != null) {
                formattedPrice = oneTimePurchaseOfferDetails.formattedPrice
                priceCurrencyCode = oneTimePurchaseOfferDetails.priceCurrencyCode
                priceAmountMicros = oneTimePurchaseOfferDetails.priceAmountMicros
            }
        }

        createOrder(formattedPrice, priceCurrencyCode, priceAmountMicros){
            // Now purchase the product
            val productDetailsParams = ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails).apply {
                    offerToken?.let {
                        setOfferToken(it)
                    }
                }.build()


            val flowParams = BillingFlowParams.newBuilder().apply {
                setIsOfferPersonalized(true)
                it?.order_id?.let {
                    setObfuscatedProfileId(it)
                }
                it?.account_id?.let {
                    setObfuscatedAccountId(it)
                }
                // Replacement parameters are added only when a token is found;
                // IMMEDIATE_AND_CHARGE_FULL_PRICE swaps the plan at once and charges the new price
                // in full.
                val oldPurchaseToken = getOldPurchaseToken()
                WCommonUtil.wLogD("$isSub 支付 升级的old_purchase_token：$oldPurchaseToken>>>\n$purchaseSubsList")
                if (oldPurchaseToken != null) {
                    setSubscriptionUpdateParams(
                        BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                            .setOldPurchaseToken(oldPurchaseToken)
                            .setReplaceProrationMode(BillingFlowParams.ProrationMode.IMMEDIATE_AND_CHARGE_FULL_PRICE)
                            .build()
                    )
                }
            }.setProductDetailsParamsList(listOf(productDetailsParams))
                .build()

            billingClient?.launchBillingFlow(activity, flowParams)
        }
    }

    /**
     * Mirrors launchBillingFlow with SkuDetails price fields and the older sku replacement fields;
     * nothing runs when skuDetails is null.
     */
    private fun launchBillingFlowSKU(skuDetails: SkuDetails?) {
        if (skuDetails != null) {
            createOrder(skuDetails.price, skuDetails.priceCurrencyCode, skuDetails.priceAmountMicros){
                val flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails).apply {

                        it?.order_id?.let {
                            setObfuscatedProfileId(it)
                        }
                        it?.account_id?.let {
                            setObfuscatedAccountId(it)
                        }

                        val oldPurchaseToken = getOldPurchaseToken()
                        WCommonUtil.wLogD("$isSub SKU支付 升级的old_purchase_token：$oldPurchaseToken>>>\n$purchaseSubsList")
                        if (oldPurchaseToken != null) {
                            setSubscriptionUpdateParams(
                                BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                    .setOldSkuPurchaseToken(oldPurchaseToken)
                                    .setReplaceSkusProrationMode(BillingFlowParams.ProrationMode.IMMEDIATE_AND_CHARGE_FULL_PRICE)
                                    .build()
                            )
                        }
                    }
                    .build()
                billingClient?.launchBillingFlow(activity, flowParams)
            }
        }
    }

    /**
     * Gives a token only for subscriptions with a resolved oldProductId, taking the last purchase
     * in purchaseSubsList that lists it. It depends on querySusOrder having filled the list after
     * connecting; otherwise the result is null and the flow launches as a new purchase instead of
     * a replacement.
     */
    private fun getOldPurchaseToken(): String? {
        return if (isSub && !TextUtils.isEmpty(oldProductId)) {
            purchaseSubsList?.lastOrNull { it.products.contains(oldProductId) }?.purchaseToken
        } else {
            null
        }
    }

    /**
     * 查询一次性商品
     */
    fun queryPurchase() {
        // Runs after each successful connection; each owned PURCHASED one-time purchase goes
        // through handlePurchase with isBuy false, so it is consumed, acknowledged and verified
        // again.
        if (billingClient == null) return

        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        billingClient?.queryPurchasesAsync(params) { billingResult, list ->
            WCommonUtil.wLogD("查询购买交易---一次性商品：$billingResult>>list:$list")
            if (billingResult.responseCode == BillingResponseCode.OK && list.isNotEmpty()) {
                list.forEach {
                    if (it.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        handlePurchase(it)
                    }
                }
            }
        }
    }

    /**
     * 查询订阅
     */
    fun querySusOrder() {
        // Stores the whole non-empty list, in any state, for getOldPurchaseToken; an empty result
        // keeps the earlier list. PURCHASED subscriptions then go through handlePurchase and so
        // also reach the consume request.
        if (billingClient == null) return
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
        billingClient?.queryPurchasesAsync(params) { billingResult, list ->
            WCommonUtil.wLogD("查询购买交易---订阅：$billingResult>>list:$list")
            if (billingResult.responseCode == BillingResponseCode.OK && list.isNotEmpty()) {
                purchaseSubsList = list
                list.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED}.forEach {
                    handlePurchase(it)
                }
            }
        }
    }

    /**
     * On OK each purchase is handled with isBuy true, so a PURCHASED one yields Success followed
     * later by GoogleVerifyResult. Cancel and any other error both emit Failed with the billing
     * code and debug message and differ only in the log line.
     */
    private val purchaseUpdateListener = PurchasesUpdatedListener { billingResult, list ->
        if (billingResult.responseCode == BillingResponseCode.OK && list != null) {
            //单次和订阅，都是这里处理
            list.forEach { purchase ->
                handlePurchase(purchase, true)
            }
        } else if (billingResult.responseCode == BillingResponseCode.USER_CANCELED) {
            WCommonUtil.wLogD("用户取消购买")
            callback(StarPayResult.Failed(billingResult.responseCode, billingResult.debugMessage))
            // Handle an error caused by a user cancelling the purchase flow.
        } else {
            WCommonUtil.wLogD("购买异常: $billingResult")
            callback(StarPayResult.Failed(billingResult.responseCode, billingResult.debugMessage))
        }
    }

    private fun getProductType(): String {
        return if (isSub) {
            BillingClient.ProductType.SUBS
        } else {
            BillingClient.ProductType.INAPP
        }
    }

    /**
     * A null client gives 102. When not connected it connects and calls itself again, going
     * straight to the query now that the flag is set. The data is JSON of the records only when
     * the code is OK and the list is non-empty, and null otherwise; the callback still carries the
     * code and debug message.
     */
    fun queryPurchaseHistory(isSubs: Boolean = true) {
        if (billingClient == null) {
            callback(StarPayResult.Failed(102, "Google服务不可用"))
            return
        }
        if (!isServiceConnected) {
            startConnection { isSuccess ->
                if (isSuccess) {
                    queryPurchaseHistory(isSubs)
                } else {
                    callback(StarPayResult.Failed(102, "Google服务链接失败"))
                }
            }
            return
        }
        val params = QueryPurchaseHistoryParams.newBuilder()
            .setProductType(if (isSubs) BillingClient.ProductType.SUBS else BillingClient.ProductType.INAPP)

        billingClient?.queryPurchaseHistoryAsync(params.build()) { billingResult, purchaseHistoryRecords ->
            WCommonUtil.wLogD("查询到的历史交易记录billingResult：$billingResult>>>purchaseHistoryRecords:$purchaseHistoryRecords")
            val data = if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchaseHistoryRecords != null && purchaseHistoryRecords.size > 0) {
                gson.toJson(purchaseHistoryRecords)
            } else {
                null
            }
            callback(StarPayResult.QueryPurchaseHistory(billingResult.responseCode, billingResult.debugMessage, data))
        }
    }
}

/*
 * Stand-in for Google Play Billing's result types (com.android.billingclient): product and SKU
 * details made from StandInPlayStore's catalogue, purchases and purchase history records made from
 * a purchase's JSON. Called members only.
 */
package com.android.billingclient.api

import org.json.JSONObject

class ProductDetails internal constructor(internal val product: StandInPlayStore.Product) {
    val productId: String get() = product.id

    /** Set for a one-time product, null for a subscription. */
    val oneTimePurchaseOfferDetails: OneTimePurchaseOfferDetails? =
        if (product.type == BillingClient.ProductType.INAPP) OneTimePurchaseOfferDetails(product.formattedPrice, product.priceMicros, product.currency) else null

    /** One offer with one pricing phase for a subscription, null for a one-time product. */
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>? =
        if (product.type == BillingClient.ProductType.SUBS) listOf(
            SubscriptionOfferDetails("offer-${product.id}", PricingPhases(listOf(PricingPhase(product.formattedPrice, product.priceMicros, product.currency))))
        ) else null

    data class OneTimePurchaseOfferDetails(val formattedPrice: String, val priceAmountMicros: Long, val priceCurrencyCode: String)
    data class SubscriptionOfferDetails(val offerToken: String, val pricingPhases: PricingPhases)
    data class PricingPhases(val pricingPhaseList: List<PricingPhase>)
    data class PricingPhase(val formattedPrice: String, val priceAmountMicros: Long, val priceCurrencyCode: String)

    override fun toString() = "ProductDetails{productId=$productId, type=${product.type}, price=${product.formattedPrice}}"
}

class SkuDetails internal constructor(internal val product: StandInPlayStore.Product) {
    val sku: String get() = product.id
    val price: String get() = product.formattedPrice
    val priceAmountMicros: Long get() = product.priceMicros
    val priceCurrencyCode: String get() = product.currency

    override fun toString() = "SkuDetails{sku=$sku, type=${product.type}, price=$price}"
}

class Purchase internal constructor(val originalJson: String) {
    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }

    private val json = JSONObject(originalJson)
    val purchaseToken: String get() = json.optString("purchaseToken")
    val products: List<String> get() = listOf(json.optString("productId"))
    val purchaseState: Int get() = json.optInt("purchaseState", PurchaseState.UNSPECIFIED_STATE)
    val isAcknowledged: Boolean get() = json.optBoolean("acknowledged")

    /** Null when the billing flow was given neither obfuscated id. */
    val accountIdentifiers: AccountIdentifiers?
        get() = if (json.has("obfuscatedAccountId") || json.has("obfuscatedProfileId"))
            AccountIdentifiers(json.optString("obfuscatedAccountId", null), json.optString("obfuscatedProfileId", null)) else null

    override fun toString() = "Purchase. Json: $originalJson"
}

class AccountIdentifiers internal constructor(val obfuscatedAccountId: String?, val obfuscatedProfileId: String?)

class PurchaseHistoryRecord internal constructor(val originalJson: String) {
    override fun toString() = "PurchaseHistoryRecord. Json: $originalJson"
}

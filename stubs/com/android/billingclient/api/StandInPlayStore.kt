/*
 * Stand-in for the Play Store's side of Google Play Billing (not a class of the billing library):
 * the products the app sells on Google Play (a small catalogue with price, currency and type), the
 * payments a test makes and the purchases they give. Nothing is paid unless a test's own call to
 * markPaid says so; one mark pays one billing flow of that product.
 */
package com.android.billingclient.api

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ProductType
import org.json.JSONObject
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import java.util.UUID

object StandInPlayStore {

    class Product internal constructor(val id: String, val type: String, val priceMicros: Long, val currency: String) {
        val formattedPrice: String
            get() = NumberFormat.getCurrencyInstance(Locale.US)
                .also { it.currency = Currency.getInstance(currency) }
                .format(priceMicros / 1_000_000.0)
    }

    private val catalogue = listOf(
        Product("gems.small", ProductType.INAPP, 990_000, "USD"),
        Product("gems.large", ProductType.INAPP, 4_990_000, "USD"),
        Product("vip.month", ProductType.SUBS, 9_990_000, "USD"),
        Product("vip.year", ProductType.SUBS, 59_990_000, "USD"),
    )

    private class Record(val product: Product, val json: JSONObject) {
        val token: String get() = json.getString("purchaseToken")
        var consumed = false
        var replaced = false
        val owned get() = !consumed && !replaced
    }

    private val paid = mutableListOf<String>()
    private val records = mutableListOf<Record>()

    /** A test's own call: the next billing flow for this product is paid. */
    @JvmStatic
    @Synchronized
    fun markPaid(productId: String) {
        paid.add(productId)
    }

    internal fun product(id: String?, type: String?) = catalogue.find { it.id == id && it.type == type }

    /**
     * One billing flow: ITEM_ALREADY_OWNED for a one-time product owned and not consumed,
     * USER_CANCELED when the product was not marked paid, else a new PURCHASED purchase (replacing
     * the subscription whose token the flow names).
     */
    @Synchronized
    internal fun buy(packageName: String, product: Product, params: BillingFlowParams): Pair<Int, Purchase?> {
        if (product.type == ProductType.INAPP && records.any { it.owned && it.product == product }) {
            return BillingResponseCode.ITEM_ALREADY_OWNED to null
        }
        if (!paid.remove(product.id)) return BillingResponseCode.USER_CANCELED to null
        val json = JSONObject()
            .put("orderId", "GPA.${records.size + 1}")
            .put("packageName", packageName)
            .put("productId", product.id)
            .put("purchaseTime", System.currentTimeMillis())
            .put("purchaseState", Purchase.PurchaseState.PURCHASED)
            .put("purchaseToken", UUID.randomUUID().toString())
            .put("acknowledged", false)
        params.obfuscatedAccountId?.let { json.put("obfuscatedAccountId", it) }
        params.obfuscatedProfileId?.let { json.put("obfuscatedProfileId", it) }
        params.oldPurchaseToken?.let { old -> records.filter { it.token == old }.forEach { it.replaced = true } }
        records.add(Record(product, json))
        return BillingResponseCode.OK to Purchase(json.toString())
    }

    /** Only an owned one-time purchase can be consumed. */
    @Synchronized
    internal fun consume(token: String): Int {
        val record = records.find { it.token == token && it.owned && it.product.type == ProductType.INAPP }
            ?: return BillingResponseCode.ITEM_NOT_OWNED
        record.consumed = true
        return BillingResponseCode.OK
    }

    @Synchronized
    internal fun acknowledge(token: String): Int {
        val record = records.find { it.token == token } ?: return BillingResponseCode.ITEM_NOT_OWNED
        record.json.put("acknowledged", true)
        return BillingResponseCode.OK
    }

    @Synchronized
    internal fun purchases(type: String?) = records.filter { it.owned && it.product.type == type }.map { Purchase(it.json.toString()) }

    /** Every purchase of the type, consumed or replaced ones included. */
    @Synchronized
    internal fun history(type: String?) = records.filter { it.product.type == type }.map { PurchaseHistoryRecord(it.json.toString()) }
}

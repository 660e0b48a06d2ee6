/*
 * Tests Google Play billing through SeaArtManagement and BillingWrapper, under Robolectric and the
 * shared stub server, with purchases settled by StandInPlayStore: a product marked paid is bought,
 * and an unmarked one is expected to end with USER_CANCELED. setUp installs the Play services
 * package, logs in on the server through ApiClient to get a session, and registers a dynamic proxy
 * as the SeaArtSdkListener so that every callback is recorded by method name and arguments. await
 * polls those records while idling the main looper and removes the first match, so a test can wait
 * for callbacks in any order.
 */
package com.elvator.seaartsdk.third

import android.app.Activity
import android.content.pm.PackageInfo
import android.os.Looper
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.StandInPlayStore
import com.elvator.seaartsdk.SeaArtManagement
import com.elvator.seaartsdk.base.SeaArtApplication
import com.elvator.seaartsdk.interfaces.SeaArtSdkListener
import com.elvator.seaartsdk.tools.SharedPreferencesUtil
import com.star.sdk.net.tools.NConstant
import com.star.sdk.net.net.ApiClient
import com.star.sdk.net.net.body
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking


/** Google Play payments through GooglePayUtils as SeaArtManagement builds it, and BillingWrapper. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SeaArtApplication::class)
class GooglePayUtilsTest {
    private lateinit var activity: Activity
    private lateinit var userId: String
    /** What SeaArtManagement's listener got: method name and arguments. */
    private val events = mutableListOf<Pair<String, List<Any?>>>()

    @Before
    fun start() {
        NConstant.BASE_URLS = arrayOf(StubServer.sharedBaseUrl())
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Registers the Play services package with the package manager; refusals removes it to get
        // code 102.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.android.gms" })
        SeaArtManagement.init(2)
        // Orders need a logged-in player: log in on the server and use the session.
        val login = mapOf("type" to 2, "token" to "google-id-token-ann").body(false)
        // runBlocking waits for the suspending login, so the token and user id are ready before
        // any order is placed.
        val session = runBlocking { ApiClient.apiService.login(login) }.data!!
        userId = session.user_id!!
        SeaArtManagement.setToken(session.token)
        // The proxy stores every listener call, whatever the method, as its name and argument
        // list.
        SeaArtManagement.setSeaArtSdkListener(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SeaArtSdkListener::class.java)) { _, m, args ->
            events.add(m.name to args.toList())
        } as SeaArtSdkListener)
        // The activity is handed over only after the token and listener are set, so any callback
        // it causes is recorded.
        SeaArtManagement.initActivity(activity)
    }

    /** Waits for the listener's [name] call whose arguments match, and takes it. */
    private fun await(name: String, match: (List<Any?>) -> Boolean = { true }): List<Any?> {
        // Runs up to 500 rounds of 20 ms, idling the looper each round. The matched entry is
        // removed, so one callback cannot satisfy a later await.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            events.firstOrNull { it.first == name && match(it.second) }?.let {
                events.remove(it)
                return it.second
            }
            Thread.sleep(20)
        }
        throw AssertionError("no $name in $events")
    }

    /**
     * Matches callbacks whose third argument is a receipt JSON with this productId.
     */
    private fun receiptOf(productId: String): (List<Any?>) -> Boolean = { JSONObject(it[2] as String).getString("productId") == productId }

    @Test
    fun paidOneTimePurchaseIsVerifiedAndConsumed() {
        StandInPlayStore.markPaid("gems.small")
        SeaArtManagement.googlePay("cp_gems_small")
        val receipt = JSONObject(await("paySuccess")[0] as String)
        assertEquals("gems.small", receipt.getString("productId"))
        assertTrue(receipt.getString("obfuscatedProfileId").startsWith("ord"))
        assertEquals(userId, receipt.getString("obfuscatedAccountId"))
        // Server verification answers 0 for the new receipt.
        assertEquals(0, await("googleVerifyResult", receiptOf("gems.small"))[0])
        // Consumed, so it can be bought again; this time unpaid.
        SeaArtManagement.googlePay("cp_gems_small")
        assertEquals(BillingResponseCode.USER_CANCELED, await("payFailed")[0])
    }

    @Test
    fun subscriptionIsVerifiedOnceAndAgainWhenRestoredOnConnect() {
        // A subscription is not consumed. The next googlePay connects again, re-verifies the owned
        // vip.month and expects 409, while the unpaid year plan itself ends cancelled.
        StandInPlayStore.markPaid("vip.month")
        SeaArtManagement.googlePay("cp_vip_month")
        await("paySuccess")
        assertEquals(0, await("googleVerifyResult", receiptOf("vip.month"))[0])
        // The next pay connects again: the owned subscription is verified again, and the server
        // says it already is.
        SeaArtManagement.googlePay("cp_vip_year")
        assertEquals(409, await("googleVerifyResult", receiptOf("vip.month"))[0])
        assertEquals(BillingResponseCode.USER_CANCELED, await("payFailed")[0])
    }

    @Test
    fun refusals() {
        // An empty product id is refused with 203 before any asynchronous work, so events holds
        // exactly that one call.
        SeaArtManagement.googlePay("")
        assertEquals(listOf("payFailed" to listOf(203, "cp_product_id不能为null")), events)
        events.clear()
        // An unknown product and an upgrade from an unknown old product both answer 203. Without a
        // token the answer is 401, and with Play services removed and initActivity run again, it
        // is 102.
        SeaArtManagement.googlePay("cp_unknown")
        assertEquals(203, await("payFailed")[0])
        // An upgrade whose old product the server does not list.
        SeaArtManagement.googlePay("cp_vip_year", "cp_unknown")
        assertEquals(203, await("payFailed")[0])
        SeaArtManagement.setToken(null)
        SeaArtManagement.googlePay("cp_gems_large")
        assertEquals(401, await("payFailed")[0])
        shadowOf(activity.packageManager).deletePackage("com.google.android.gms")
        SeaArtManagement.initActivity(activity)
        SeaArtManagement.googlePay("cp_gems_large")
        assertEquals(102, await("payFailed")[0])
    }

    @Test
    fun cachedListIsUsedWhenTheServerGivesNone() {
        // Waits for an earlier initActivity to cache the product list under
        // seaArt_productList_key; once the cache exists, the remaining rounds stop sleeping.
        repeat(500) {
            if (SharedPreferencesUtil.getSharedPreferences(activity, "seaArt_productList_key") == null) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
        // The stub.products property makes the stub server answer from another product file. It is
        // cleared in finally so that later tests see the normal list.
        System.setProperty("stub.products", "missing-products.json")
        try {
            SeaArtManagement.initActivity(activity)
            SeaArtManagement.googlePay("cp_gems_large")
            // Found in the cached list, so the billing flow ran (unpaid).
            assertEquals(BillingResponseCode.USER_CANCELED, await("payFailed")[0])
        } finally {
            System.clearProperty("stub.products")
        }
    }

    @Test
    fun purchaseHistoryBeforeConnectingConnectsFirst() {
        // Buys gems.large, re-initialises the activity and queries history. The callback's first
        // argument must be 0, and its third must mention the bought product.
        StandInPlayStore.markPaid("gems.large")
        SeaArtManagement.googlePay("cp_gems_large")
        await("paySuccess")
        SeaArtManagement.initActivity(activity)
        SeaArtManagement.queryPurchaseHistory(false)
        val history = await("queryPurchaseHistory")
        assertEquals(0, history[0])
        assertTrue(history[2] as String, (history[2] as String).contains("gems.large"))
    }

    @Test
    fun billingWrapperBuysAQueriedItemAndConsumesIt() {
        // BillingWrapper is used on its own: the product ids are given as one string, each id
        // followed by an underscore, then queried, and gems.small is bought.
        val wrapper = BillingWrapper.getInstance()!!
        wrapper.initBilling(activity)
        wrapper.getProductList("gems.small_gems.large_")
        shadowOf(Looper.getMainLooper()).idle()
        val before = StandInPlayStore.history(ProductType.INAPP).size
        StandInPlayStore.markPaid("gems.small")
        wrapper.buyStoreItem("gems.small")
        shadowOf(Looper.getMainLooper()).idle()
        // The purchase adds one in-app history entry and leaves no owned gems.small purchase,
        // which shows it was consumed.
        val bought = StandInPlayStore.history(ProductType.INAPP)
        assertEquals(before + 1, bought.size)
        assertTrue(bought.last().originalJson.contains("\"gems.small\""))
        assertTrue(StandInPlayStore.purchases(ProductType.INAPP).none { it.products == listOf("gems.small") })
    }
}

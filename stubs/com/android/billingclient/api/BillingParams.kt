/*
 * Stand-in for Google Play Billing's request parameters (com.android.billingclient): the builders
 * GooglePayUtils and BillingWrapper call, holding what the stand-in BillingClient reads.
 */
package com.android.billingclient.api

class BillingFlowParams private constructor(
    internal val product: StandInPlayStore.Product?,
    internal val obfuscatedAccountId: String?,
    internal val obfuscatedProfileId: String?,
    internal val oldPurchaseToken: String?,
) {
    object ProrationMode {
        const val IMMEDIATE_AND_CHARGE_FULL_PRICE = 5
    }

    class Builder internal constructor() {
        private var product: StandInPlayStore.Product? = null
        private var accountId: String? = null
        private var profileId: String? = null
        private var oldToken: String? = null
        /**
         * The flag is dropped here, whereas Play Billing keeps it on the flow parameters.
         */
        fun setIsOfferPersonalized(personalized: Boolean) = this
        fun setObfuscatedAccountId(id: String) = apply { accountId = id }
        fun setObfuscatedProfileId(id: String) = apply { profileId = id }
        fun setSubscriptionUpdateParams(params: SubscriptionUpdateParams) = apply { oldToken = params.oldPurchaseToken }
        fun setProductDetailsParamsList(list: List<ProductDetailsParams>) = apply { product = list.firstOrNull()?.productDetails?.product }
        fun setSkuDetails(skuDetails: SkuDetails) = apply { product = skuDetails.product }
        /**
         * This builds even with no product set, leaving launchBillingFlow to answer
         * ITEM_UNAVAILABLE; Play Billing's build throws IllegalArgumentException when no product
         * details are given.
         */
        fun build() = BillingFlowParams(product, accountId, profileId, oldToken)
    }

    class ProductDetailsParams private constructor(val productDetails: ProductDetails?) {
        class Builder internal constructor() {
            private var details: ProductDetails? = null
            fun setProductDetails(productDetails: ProductDetails) = apply { details = productDetails }
            /** The subscription offer to buy; the stand-in's products have one offer each. */
            fun setOfferToken(token: String) = this
            fun build() = ProductDetailsParams(details)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    /** The subscription being replaced; the proration mode is not used by the stand-in. */
    class SubscriptionUpdateParams private constructor(internal val oldPurchaseToken: String?) {
        class Builder internal constructor() {
            private var oldToken: String? = null
            fun setOldPurchaseToken(token: String) = apply { oldToken = token }
            fun setOldSkuPurchaseToken(token: String) = apply { oldToken = token }
            fun setReplaceProrationMode(mode: Int) = this
            fun setReplaceSkusProrationMode(mode: Int) = this
            fun build() = SubscriptionUpdateParams(oldToken)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class QueryProductDetailsParams private constructor(internal val productList: List<Product>) {
    class Product private constructor(internal val productId: String?, internal val productType: String?) {
        class Builder internal constructor() {
            private var id: String? = null
            private var type: String? = null
            fun setProductId(productId: String) = apply { id = productId }
            fun setProductType(productType: String) = apply { type = productType }
            fun build() = Product(id, type)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder internal constructor() {
        private var list: List<Product> = emptyList()
        fun setProductList(productList: List<Product>) = apply { list = productList }
        /**
         * An empty product list builds here; Play Billing's build throws IllegalArgumentException
         * for it.
         */
        fun build() = QueryProductDetailsParams(list)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class SkuDetailsParams private constructor(internal val skusList: List<String>, internal val skuType: String?) {
    class Builder internal constructor() {
        private var skus: List<String> = emptyList()
        private var type: String? = null
        fun setSkusList(skusList: List<String>) = apply { skus = skusList.toList() }
        fun setType(type: String) = apply { this.type = type }
        fun build() = SkuDetailsParams(skus, type)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class QueryPurchasesParams private constructor(internal val productType: String?) {
    class Builder internal constructor() {
        private var type: String? = null
        fun setProductType(productType: String) = apply { type = productType }
        fun build() = QueryPurchasesParams(type)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class QueryPurchaseHistoryParams private constructor(internal val productType: String?) {
    class Builder internal constructor() {
        private var type: String? = null
        fun setProductType(productType: String) = apply { type = productType }
        fun build() = QueryPurchaseHistoryParams(type)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class ConsumeParams private constructor(internal val purchaseToken: String) {
    class Builder internal constructor() {
        private var token = ""
        fun setPurchaseToken(purchaseToken: String) = apply { token = purchaseToken }
        /**
         * With no token set this builds with an empty one, whereas Play Billing throws
         * IllegalArgumentException; AcknowledgePurchaseParams below does the same.
         */
        fun build() = ConsumeParams(token)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class AcknowledgePurchaseParams private constructor(internal val purchaseToken: String) {
    class Builder internal constructor() {
        private var token = ""
        fun setPurchaseToken(purchaseToken: String) = apply { token = purchaseToken }
        fun build() = AcknowledgePurchaseParams(token)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

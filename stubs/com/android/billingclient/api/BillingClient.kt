// Stand-in for the Play Billing Library 3.x (com.android.billingclient.api), which no registry here serves: it
// stands for the store, with only the members the app calls. It answers unpaid: it holds no purchase and every
// billing flow ends USER_CANCELED, unless a test's own call adds a purchase or makes the next flow end paid.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class BillingResult(val responseCode: Int)

class SkuDetails(val sku: String, val price: String)

class Purchase(val sku: String, val purchaseState: Int, val purchaseToken: String) {
    object PurchaseState { const val PURCHASED = 1 }
    class PurchasesResult(val purchasesList: MutableList<Purchase>?)
}

class SkuDetailsParams(val skusList: List<String>) {
    class Builder {
        private var skus = listOf<String>()
        fun setSkusList(skusList: List<String>) = apply { skus = skusList }
        /**
         * The type is ignored here. The real builder needs one, and build fails without it.
         */
        fun setType(type: String) = this // the store sells subscriptions only
        fun build() = SkuDetailsParams(skus)
    }
    companion object { fun newBuilder() = Builder() }
}

class BillingFlowParams(val skuDetails: SkuDetails) {
    class Builder {
        private var details: SkuDetails? = null
        fun setSkuDetails(skuDetails: SkuDetails) = apply { details = skuDetails }
        fun build() = BillingFlowParams(details!!)
    }
    companion object { fun newBuilder() = Builder() }
}

class AcknowledgePurchaseParams(val purchaseToken: String) {
    class Builder {
        private var token = ""
        fun setPurchaseToken(purchaseToken: String) = apply { token = purchaseToken }
        fun build() = AcknowledgePurchaseParams(token)
    }
    companion object { fun newBuilder() = Builder() }
}

interface PurchasesUpdatedListener { fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) }

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

interface SkuDetailsResponseListener { fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>?) }

interface AcknowledgePurchaseResponseListener { fun onAcknowledgePurchaseResponse(billingResult: BillingResult) }

/** Every answer but queryPurchases comes later on the main thread, as from the store's service. */
class BillingClient private constructor(private val listener: PurchasesUpdatedListener) {

    object SkuType { const val SUBS = "subs" }
    object BillingResponseCode { const val OK = 0; const val USER_CANCELED = 1; const val ITEM_NOT_OWNED = 8 }

    class Builder {
        private var listener: PurchasesUpdatedListener? = null
        /**
         * Does nothing in this stub. The real build() throws unless pending purchases were
         * enabled.
         */
        fun enablePendingPurchases() = this
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun build() = BillingClient(listener!!)
    }

    private val main = Handler(Looper.getMainLooper())

    fun startConnection(listener: BillingClientStateListener) {
        main.post { listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK)) }
    }

    /**
     * Returns every held purchase whatever the type, unlike the real client, which returns only
     * that type.
     */
    fun queryPurchases(skuType: String) = Purchase.PurchasesResult(purchases.toMutableList())

    fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        val details = price?.let { p -> params.skusList.map { SkuDetails(it, p) } }.orEmpty().toMutableList()
        main.post { listener.onSkuDetailsResponse(BillingResult(BillingResponseCode.OK), details) }
    }

    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val bought = if (nextFlowPaid) Purchase(params.skuDetails.sku, Purchase.PurchaseState.PURCHASED,
            "token-${purchases.size + 1}").also { purchases.add(it); nextFlowPaid = false } else null
        main.post {
            if (bought == null) listener.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null)
            else listener.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), mutableListOf(bought))
        }
        return BillingResult(BillingResponseCode.OK)
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        val held = purchases.any { it.purchaseToken == params.purchaseToken }
        main.post { listener.onAcknowledgePurchaseResponse(BillingResult(
            if (held) BillingResponseCode.OK else BillingResponseCode.ITEM_NOT_OWNED)) }
    }

    companion object {
        /** The store's state: only a test's own call changes it. */
        val purchases = mutableListOf<Purchase>()
        var nextFlowPaid = false
        /** The price the store lists each product at; null: it lists none. */
        var price: String? = "4.99 USD"

        fun newBuilder(context: Context) = Builder()
    }
}

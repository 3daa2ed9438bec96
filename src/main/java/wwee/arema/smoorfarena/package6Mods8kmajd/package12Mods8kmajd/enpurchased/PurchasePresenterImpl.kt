/*
 * Decides the purchase screen's next step from billing results for one product id. Attaching the
 * view triggers a history request. If that history holds the product as purchased, the view shows
 * the main flow; otherwise billing starts. SKU details set the product and its price on the view,
 * new purchases get acknowledged, and an OK acknowledgment shows the main flow.
 */
package wwee.arema.smoorfarena.package6Mods8kmajd.package12Mods8kmajd.enpurchased

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient.BillingResponseCode.OK
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

class PurchasePresenterImpl : PurchaseContract.PurchasePresenter {

    /**
     * Set only by attachView, so attachView must run before any other method or they throw.
     */
    private lateinit var view: PurchaseContract.PurchaseView

    override fun attachView(pv: PurchaseContract.PurchaseView) {
        view = pv
        pv.makeHistoryRequest()
    }

    override fun handlePurchaseClick(isSkuReady: Boolean) {

        if (isSkuReady) {
            view.startPurchaseNow()
        } else {
            view.showBillingError()
        }

    }

    override fun processHistoryList(historyList: List<Purchase>?) {

        var haveMods = false

        // A null list counts as no purchases, so billing starts.
        if (historyList != null) {
            for (p in historyList) {
                // One purchased match is enough, and pending entries don't count.
                if (p.sku == "la_mods" && p.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    haveMods = true
                }
            }
        }

        if (haveMods) {

            view.showMainFlow()

        } else {

            view.startsBillingFlow()
        }

    }

    override fun processSkuRequest(skuDetailsList: MutableList<SkuDetails>?) {

        if (skuDetailsList != null) {
            for (s in skuDetailsList) {

                // If the id appears more than once, the last match wins.
                if (s.sku == "la_mods") {
                    // Process the result.
                    view.setNewSku(s)
                    val dynamicPrice = s.price
                    view.updateDynamicPrice(dynamicPrice)

                }
            }
        }

    }

    override fun processNewPurchases(purList: List<Purchase>?) {

        if (purList != null) {
            for (p in purList) {
                // Each completed match gets its own acknowledgment request.
                if (p.sku == "la_mods" && p.purchaseState == Purchase.PurchaseState.PURCHASED) {

                    val acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(p.purchaseToken)
                            .build()

                    view.makeAcknowledgments(acknowledgePurchaseParams)

                }
            }
        }
    }

    override fun processAcknowledgeStatus(acknowledgeResult: BillingResult) {
        // Any other response code leaves the screen unchanged.
        if (acknowledgeResult.responseCode == OK){
            view.showMainFlow()
        }
    }
}

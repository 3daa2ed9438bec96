/*
 * Defines a two-way contract for an in-app purchase screen: the view runs Play Billing requests
 * and screen changes, and the presenter takes their results and tells the view what to do next.
 * Each presenter method handles one kind of billing result.
 */
package wwee.arema.smoorfarena.package6Mods8kmajd.package12Mods8kmajd.enpurchased

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

interface PurchaseContract {

    interface PurchasePresenter {
        fun attachView(pv: PurchaseView)
        fun handlePurchaseClick(isSkuReady:Boolean)
        /**
         * Result lists may be null, so implementations must handle that case.
         */
        fun processHistoryList(historyList: List<Purchase>?)
        fun processSkuRequest(skuDetailsList: MutableList<SkuDetails>?)
        fun processNewPurchases(purList: List<Purchase>?)
        fun processAcknowledgeStatus(acknowledgeResult: BillingResult)
    }

    interface PurchaseView {
        fun startPurchaseNow()
        fun showBillingError()
        fun makeHistoryRequest()
        fun setNewSku(newSku: SkuDetails)
        fun updateDynamicPrice(dynamicPrice: String)
        fun startsBillingFlow()
        fun showMainFlow()
        fun makeAcknowledgments(akpr: AcknowledgePurchaseParams)
        fun showPurchaseFlow()
    }

}

/*
 * Runs a subscription paywall and splash screen on top of the Play Billing client, with a
 * presenter deciding which to show. onCreate starts the billing connection. Only a successful
 * setup hands this activity to the presenter as its view. Through the PurchaseView methods the
 * presenter can then query owned subscriptions, load the "la_mods" subscription details, launch
 * the purchase flow and acknowledge purchases. Billing callbacks forward their results back to the
 * presenter. The last loaded SkuDetails is kept in railways, and startPurchaseNow needs it set.
 */
package wwee.arema.smoorfarena.package6Mods8kmajd.package12Mods8kmajd

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.bumptech.glide.Glide

import wwee.arema.smoorfarena.R
import wwee.arema.smoorfarena.package3Mods8kmajd.package9Mods8kmajd.FVitchH
import wwee.arema.smoorfarena.package6Mods8kmajd.package12Mods8kmajd.enpurchased.PurchaseContract
import wwee.arema.smoorfarena.package6Mods8kmajd.package12Mods8kmajd.enpurchased.PurchasePresenterImpl

class EDifice : AppCompatActivity(), PurchaseContract.PurchaseView, PurchasesUpdatedListener,
    BillingClientStateListener, SkuDetailsResponseListener,
    AcknowledgePurchaseResponseListener {

    private lateinit var mPresenter : PurchaseContract.PurchasePresenter
    private lateinit var mbc: BillingClient
    /**
     * Null until setNewSku stores details. onSubsClick reports to the presenter whether it is set.
     */
    private var railways : SkuDetails? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start_mods8kmajd)
        mbc = BillingClient.newBuilder(this)
            .enablePendingPurchases()
            .setListener(this)
            .build()
        // The setup result arrives later in onBillingSetupFinished, the only place the presenter
        // receives this view.
        mbc.startConnection(this)
        Glide.with(this)
            .load(R.drawable.gifforbuttonback)
            .into(findViewById<ImageView>(R.id.backgroudgif))
        mPresenter = PurchasePresenterImpl()
        setupMyButtons()
    }

    // Fills the progress bar over ~3 seconds, then opens the next screen
    private fun activateSplashAnimation() {
        var i = 0; val bar : ProgressBar = findViewById(R.id.progressBar_mods8kmajd); val handler = Handler()
        Thread(Runnable {
            // Each posted runnable reads the shared counter when it runs on the main thread, not
            // when it was posted, so the bar may skip values.
            while (i < 100) { i += 1
                handler.post(Runnable { bar.progress = i
                    when {
                        // Opens FVitchH and finishes this screen once the bar reads 100.
                        bar.progress == 100 -> startActivity(Intent(this, FVitchH::class.java)).also { finish() }
                    }
                })
                try {
                    Thread.sleep(30) } catch (e: InterruptedException) { e.printStackTrace() } } }).start()
    }

    override fun showMainFlow() {
        // Hides the nanoseconds layout before the splash runs.
        findViewById<ConstraintLayout>(R.id.nanoseconds).visibility = View.GONE
        activateSplashAnimation()
    }

    /**
     * Hiding the viewblockclicks overlay lets touches reach the views beneath it.
     */
    override fun showPurchaseFlow() { findViewById<View>(R.id.viewblockclicks).visibility = View.GONE }

    override fun updateDynamicPrice(dynamicPrice: String) {
        // Replaces every exact-case occurrence of the dolivaitis text with the price. For a
        // template "X per week" with placeholder X and price "$2.99", the result is "$2.99 per
        // week".
        findViewById<TextView>(R.id.scroll_textsub4).text = getString(R.string.subscription_longscroll).replace(getString(R.string.dolivaitis), dynamicPrice, false)
        findViewById<TextView>(R.id.scroll_tex).text = getString(R.string.subscription_е).replace(getString(R.string.dolivaitis), dynamicPrice, false)
    }

    /**
     * A synchronous query of owned subscriptions; its list goes to the presenter unchanged.
     */
    override fun makeHistoryRequest() { val result = mbc.queryPurchases(BillingClient.SkuType.SUBS); mPresenter.processHistoryList(result.purchasesList) }

    override fun startsBillingFlow() { showPurchaseFlow(); startVideoAdvertisment()
        // Asks for the details of the single subscription id "la_mods". The answer comes back in
        // onSkuDetailsResponse.
        mbc.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(listOf("la_mods")).setType(BillingClient.SkuType.SUBS).build(), this) }

    private fun startVideoAdvertisment() {
        findViewById<VideoView>(R.id.daddycoolvideo).apply {
            // Builds an android.resource URI from the package name and the raw resource id of the
            // video.
            val uri = Uri.parse("android.resource://" + packageName + "/" + R.raw.valence)
            setVideoURI(uri)
            // Starts playback once prepared and keeps it looping.
            setOnPreparedListener { it.start(); it.isLooping = true }
        }
    }

    override fun showBillingError() { Toast.makeText(this, getString(R.string.oddity), Toast.LENGTH_SHORT).show() }

    override fun setNewSku(newSku: SkuDetails) { railways = newSku }

    override fun startPurchaseNow() {
        // Uses the SkuDetails last stored by setNewSku.
        val billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(railways!!).build()
        mbc.launchBillingFlow(this, billingFlowParams) }

    override fun makeAcknowledgments(akpr: AcknowledgePurchaseParams) {
        // The outcome is delivered to onAcknowledgePurchaseResponse.
        mbc.acknowledgePurchase(akpr, this) }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Non-OK results, such as a user cancelling, are dropped and never reach the presenter.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) { mPresenter.processNewPurchases(purchases) } }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // If setup fails, attachView is never called and the presenter gets no view.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) { mPresenter.attachView(this) } }

    override fun onBillingServiceDisconnected() { }

    override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            mPresenter.processSkuRequest(skuDetailsList) } }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        // Unlike the other callbacks, this forwards the result whatever its response code.
        mPresenter.processAcknowledgeStatus(billingResult) }

    private fun onSubsClick() {
        mPresenter.handlePurchaseClick(railways != null) }

    private fun setupMyButtons() {
        findViewById<ConstraintLayout>(R.id.btsubc).setOnClickListener { onSubsClick() }
        findViewById<TextView>(R.id.privacieslefthand).setOnClickListener {
            // Opens the URL from the string resource in any app that handles ACTION_VIEW.
            Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.byLeft))).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) } .also { startActivity(it) } }
        findViewById<TextView>(R.id.termsrighthand).setOnClickListener {
            Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.byRight))).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) } .also { startActivity(it) } }
    }
}

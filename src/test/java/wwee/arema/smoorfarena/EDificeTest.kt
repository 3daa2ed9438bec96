/*
 * Robolectric tests of the launch screen against the store state held in BillingClient's
 * companion. resetStore restores that state before each test. A test then sets purchases, price or
 * nextFlowPaid, launches the app and checks one of two outcomes: the purchase screen stays, or
 * FVitchH is started. Purchases and price must be set before launchApp, because the app reads them
 * at launch. nextFlowPaid is read only when a billing flow is launched, so tests set it after
 * launching.
 */
package wwee.arema.smoorfarena

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.VideoView

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

import wwee.arema.smoorfarena.package3Mods8kmajd.package9Mods8kmajd.FVitchH

@RunWith(RobolectricTestRunner::class)
class EDificeTest {

    /**
     * Without this reset, purchases and flags set in one test would carry into the next through
     * the companion object.
     */
    @Before
    fun setUp() = resetStore()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * startedActivity polls 100 times at 50 ms, so a null result waits about 5 s, confirming
     * nothing was started in that span.
     */
    private fun assertPurchaseScreen(activity: Activity) {
        assertEquals(View.GONE, activity.findViewById<View>(R.id.viewblockclicks).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.nanoseconds).visibility)
        assertNull(startedActivity())
    }

    @Test
    fun withoutSubscriptionTheOfferShowsWithTheStorePrice() {
        val activity = launchApp()
        assertPurchaseScreen(activity)
        // The price comes from the details query, which answers on the main looper; launchApp has
        // already idled, so the text is filled in.
        assertEquals("Unlock every mod for 4.99 USD a week", activity.text(R.id.scroll_tex))
        assertTrue(activity.text(R.id.scroll_textsub4).startsWith("The subscription costs 4.99 USD a week"))
        val video = shadowOf(activity.findViewById<VideoView>(R.id.daddycoolvideo))
        assertEquals("android.resource://wwee.arema.smoorfarena/${R.raw.valence}", video.videoURIString)
    }

    @Test
    fun anActiveSubscriptionOpensTheMainScreen() {
        // The purchase must exist before launch, since queryPurchases copies the list at the
        // moment it is called.
        BillingClient.purchases.add(Purchase("la_mods", Purchase.PurchaseState.PURCHASED, "held"))
        val activity = launchApp()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.nanoseconds).visibility)
        assertEquals(FVitchH::class.java.name, startedActivity()!!.component!!.className)
        // Progress reaching 100 shows the splash ran to its end before the main screen was
        // started.
        assertEquals(100, activity.findViewById<ProgressBar>(R.id.progressBar_mods8kmajd).progress)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anotherProductGivesNoAccess() {
        // A purchased product other than "la_mods" still leaves the offer showing.
        BillingClient.purchases.add(Purchase("other", Purchase.PurchaseState.PURCHASED, "held"))
        assertPurchaseScreen(launchApp())
    }

    @Test
    fun aPaidFlowIsAcknowledgedAndOpensTheMainScreen() {
        val activity = launchApp()
        // On the click, launchBillingFlow adds a purchase with token "token-1" (size 0 plus 1) and
        // clears the flag.
        BillingClient.nextFlowPaid = true
        activity.findViewById<View>(R.id.btsubc).performClick()
        // single() also asserts that exactly one purchase exists, the one the flow added.
        assertEquals("la_mods", BillingClient.purchases.single().sku)
        assertEquals(FVitchH::class.java.name, startedActivity()!!.component!!.className)
    }

    @Test
    fun anUnpaidFlowOpensNothing() {
        val activity = launchApp()
        activity.findViewById<View>(R.id.btsubc).performClick()
        // Runs the posted USER_CANCELED answer so that any effect it has shows before the checks.
        idle()
        assertPurchaseScreen(activity)
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun withoutProductDetailsSubscribeShowsTheErrorToast() {
        // A null price makes the details query answer OK with an empty list, leaving no product to
        // buy.
        BillingClient.price = null
        val activity = launchApp()
        BillingClient.nextFlowPaid = true
        activity.findViewById<View>(R.id.btsubc).performClick()
        idle()
        assertEquals(activity.getString(R.string.oddity), ShadowToast.getTextOfLatestToast())
        // Empty purchases prove no flow was launched, even though the next flow would have been
        // paid.
        assertTrue(BillingClient.purchases.isEmpty())
        assertPurchaseScreen(activity)
    }

    @Test
    fun privacyAndTermsOpenTheirAddresses() {
        val activity = launchApp()
        // Each pair links a tappable view to the string resource holding the address it must open.
        for ((view, address) in listOf(R.id.privacieslefthand to R.string.byLeft, R.id.termsrighthand to R.string.byRight)) {
            activity.findViewById<View>(view).performClick()
            // nextStartedActivity removes the intent it returns, so each pass sees only its own
            // click's intent.
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(Uri.parse(activity.getString(address)), intent.data)
        }
    }
}

package wwee.arema.smoorfarena

import android.app.Activity
import android.content.Intent
import android.os.Looper

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase

import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

import wwee.arema.smoorfarena.package3Mods8kmajd.package9Mods8kmajd.FVitchH

/**
 * Runs every task queued on the main looper, including the stub store's posted answers.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** The store as a new user meets it: nothing bought, every flow cancelled, a price for each product. */
fun resetStore() {
    BillingClient.purchases.clear()
    BillingClient.nextFlowPaid = false
    BillingClient.price = "4.99 USD"
}

/** Starts the manifest's launcher activity, as the home screen does, and lets the main looper run. */
fun launchApp(): Activity {
    val app = RuntimeEnvironment.getApplication()
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    @Suppress("UNCHECKED_CAST")
    val launcher = Class.forName(intent.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(launcher, intent).setup().get().also { idle() }
}

/** The activity the app has started by now, waiting out the ~3 s splash progress that precedes the main screen. */
fun startedActivity(): Intent? {
    // 100 tries of 50 ms each bound the wait at about 5 s, enough for the splash. Each hit is
    // consumed, so the next call sees only a later start.
    repeat(100) {
        idle()
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { return it }
        Thread.sleep(50)
    }
    return null
}

/** The main screen as the app opens it: behind a held "la_mods" subscription, from the launcher. */
fun openMain(): ActivityController<FVitchH> {
    // Added before launchApp, because the launcher reads the store while it starts.
    BillingClient.purchases.add(Purchase("la_mods", Purchase.PurchaseState.PURCHASED, "held"))
    launchApp()
    // Robolectric records the start but does not run it, so the main screen is built from that
    // intent here.
    return Robolectric.buildActivity(FVitchH::class.java, startedActivity()!!).setup().also { idle() }
}

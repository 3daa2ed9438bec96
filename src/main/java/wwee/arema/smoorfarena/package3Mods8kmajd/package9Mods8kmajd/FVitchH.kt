/*
 * Hosts the app's navigation graph under a top bar with two text buttons, Favorites and Mods,
 * which switch between fragments through navigation actions and restyle themselves to show which
 * one is active. onCreate sets the layout, initializes Paper storage, finds the NavController and
 * then wires the buttons, so the content view must exist before either lookup. Back presses check
 * the current destination's label: the two top-level screens close the whole task, and leaving the
 * detail screen resets the shared position counter. The companion integers are process-wide
 * mutable state that any code can read or write.
 */
package wwee.arema.smoorfarena.package3Mods8kmajd.package9Mods8kmajd

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation

import io.paperdb.Paper

import wwee.arema.smoorfarena.R

class FVitchH : AppCompatActivity() {

    companion object {
        var selectedPositionMods8kmajd = 0
        /**
         * Set to 0 when the user presses back from the destination labelled "DetailFragment".
         */
        var modsPositionMods8kmajd = 0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_mods8kmajd)

        Paper.init(this)

        // findNavController only works after setContentView has inflated the layout holding
        // nav_host_mods8kmajd.
        val navController =
            Navigation.findNavController(this, R.id.nav_host_mods8kmajd)
        // A failure while wiring the buttons is only logged, so the screen still opens, possibly
        // with buttons that do nothing.
        try {
            setBottomNavigationMods8kmajd(this, navController)
        } catch (e: Exception) {
            Log.d("Navigate Error", e.localizedMessage, e.cause)
        }




    }

    override fun onBackPressed() {
        val navController =
            Navigation.findNavController(this, R.id.nav_host_mods8kmajd)
        // Labels are compared as strings, and the !! throws if there is no current destination.
        // From either top-level screen, back closes every activity in the task instead of moving
        // between the two screens.
        if (navController.currentDestination!!.label.toString() == "FirstFragment") {
            finishAffinity()
        } else if (navController.currentDestination!!.label.toString() ==
            "SecondFragment"
        ) {
            finishAffinity()
        }
        if (navController.currentDestination!!.label.toString() == "DetailFragment") {
            modsPositionMods8kmajd = 0
        }
        Log.d("Fragments", navController.currentDestination!!.label.toString())
        // This still runs after finishAffinity, so the default back handling happens in every
        // case.
        super.onBackPressed()
    }

    /**
     * Both texts get the same colour; only the background drawable marks Favorites as the selected
     * one.
     */
    fun onFavoritesClickedMods8kmajd() {
        val topFavorites = findViewById<TextView>(R.id.txtFavorites_mods8kmajd)
        val topMods = findViewById<TextView>(R.id.txtMods_mods8kmajd)
        topFavorites.setTextColor(Color.parseColor("#073F46"))
        topMods.setTextColor(Color.parseColor("#073F46"))
        topFavorites.background = getDrawable(R.drawable.background_menu_btn_selected_mods8kmajd)
        topMods.background = getDrawable(R.drawable.background_menu_btn_mods8kmajd)
    }

    /**
     * Mirror of onFavoritesClickedMods8kmajd, with the selected background moved to Mods.
     */
    fun onModsClickedMods8kmajd() {
        val topFavorites = findViewById<TextView>(R.id.txtFavorites_mods8kmajd)
        val topMods = findViewById<TextView>(R.id.txtMods_mods8kmajd)
        topMods.setTextColor(Color.parseColor("#073F46"))
        topFavorites.setTextColor(Color.parseColor("#073F46"))
        topMods.background = getDrawable(R.drawable.background_menu_btn_selected_mods8kmajd)
        topFavorites.background = getDrawable(R.drawable.background_menu_btn_mods8kmajd)
    }

    fun setBottomNavigationMods8kmajd(
        contextMods8kmajd: Context,
        navControllerMods8kmajd: NavController
    ) {
        val btnFavorites = findViewById<TextView>(R.id.txtFavorites_mods8kmajd)
        val btnMods = findViewById<TextView>(R.id.txtMods_mods8kmajd)
        // Two actions are tried in turn, and navigate throws when an action is not available from
        // the current destination. Each failure is logged and the next attempt still runs. The
        // highlight is applied before navigating, so Favorites looks selected even if both
        // attempts fail.
        btnFavorites.setOnClickListener {
            try {
                onFavoritesClickedMods8kmajd()
                navControllerMods8kmajd.navigate(R.id.action_firstFragment_to_secondFragment)
            } catch (e: Exception) {
                Log.e(
                    "Top bar exception",
                    e.toString()
                )
            }
            try {
                onFavoritesClickedMods8kmajd()
                navControllerMods8kmajd.navigate(R.id.action_detailFragment_to_secondFragment)
            } catch (e: Exception) {
                Log.e(
                    "Top bar exception",
                    e.toString()
                )
            }

        }

        // Here the highlight follows navigate, so Mods is restyled only after a successful
        // navigation, and failures are dropped without logging.
        btnMods.setOnClickListener {
            try {
                navControllerMods8kmajd.navigate(R.id.action_secondFragment_to_firstFragment)
                onModsClickedMods8kmajd()
            } catch (e: Exception) {
            }
            try {
                navControllerMods8kmajd.navigate(R.id.action_detailFragment_to_firstFragment)
                onModsClickedMods8kmajd()
            } catch (e: Exception) {
            }
        }
    }


}

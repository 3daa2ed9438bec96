/*
 * Fills a RecyclerView with ModMods8kmajd items, showing each item's title, description and an
 * image read from the app's assets, plus an add icon that toggles the item in
 * SelectedDBMods8kmajd. The adapter keeps the context, the list and the NavController it is given.
 * Tapping a row navigates to the detail screen and passes the row's index under the key
 * "position". The add icon reflects the current result of checkModMods8kmajd and flips it with
 * each tap.
 */
package wwee.arema.smoorfarena.package3Mods8kmajd.package9Mods8kmajd

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView

import java.io.IOException
import java.io.InputStream

import wwee.arema.smoorfarena.R
import wwee.arema.smoorfarena.package4Mods8kmajd.package10Mods8kmajd.ModMods8kmajd
import wwee.arema.smoorfarena.package5Mods8kmajd.package11Mods8kmajd.SelectedDBMods8kmajd

/**
 * getItemCount reads this list directly, so replacing it only shows on screen once the
 * RecyclerView rebinds.
 */
class HomeAdapterMods8kmajd(
    var contextMods8kmajd: Context,
    var modsListMods8kmajd: List<ModMods8kmajd>,
    val navControllerMods8kmajd: NavController
) :
    RecyclerView.Adapter<HomeAdapterMods8kmajd.HomeEnViewHolderMods8kmajd>() {

    /**
     * Looks up the four child views once when the cell is inflated, so binding does no further
     * searches.
     */
    class HomeEnViewHolderMods8kmajd(itemViewMods8kmajd: View) :
        RecyclerView.ViewHolder(itemViewMods8kmajd) {
        var imgModMods8kmajd: ImageView = itemViewMods8kmajd.findViewById<ImageView>(R.id.img_mods8kmajd)
        var txtTitleMods8kmajd: TextView = itemViewMods8kmajd.findViewById<TextView>(R.id.txtTitle_mods8kmajd)
        var txtDescMods8kmajd: TextView = itemViewMods8kmajd.findViewById<TextView>(R.id.txtDesc_mods8kmajd)
        var btnAddMods8kmajd: ImageView = itemViewMods8kmajd.findViewById<ImageView>(R.id.imgAdd_mods8kmajd)
    }

    override fun onCreateViewHolder(
        parentMods8kmajd: ViewGroup,
        viewTypeMods8kmajd: Int
    ): HomeEnViewHolderMods8kmajd {

        // attachToRoot is false because the RecyclerView attaches the cell itself.
        val viewMods8kmajd: View =
            LayoutInflater.from(contextMods8kmajd).inflate(R.layout.mod_cell_mods8kmajd, parentMods8kmajd, false)
        return HomeEnViewHolderMods8kmajd(viewMods8kmajd)
    }

    override fun onBindViewHolder(
        holderMods8kmajd: HomeEnViewHolderMods8kmajd,
        positionMods8kmajd: Int
    ) {

        // Keeps this holder out of the reuse pool. The bind below sets the selected icon but never
        // sets the unselected one, so a reused cell could otherwise keep another row's icon.
        holderMods8kmajd.setIsRecyclable(false)

        val currentModMods8kmajd = modsListMods8kmajd[positionMods8kmajd]

        //bind title and description
        holderMods8kmajd.txtTitleMods8kmajd.text = modsListMods8kmajd[positionMods8kmajd].title_defMods8kmajd
        holderMods8kmajd.txtDescMods8kmajd.text = modsListMods8kmajd[positionMods8kmajd].desc_defMods8kmajd

        //highlight if selected
        if (SelectedDBMods8kmajd.checkModMods8kmajd(currentModMods8kmajd)) {
            // The unselected icon is left at whatever the layout declares.
            holderMods8kmajd.btnAddMods8kmajd.setImageResource(R.drawable.ic_add_selected_mods8kmajd)
        }

        //load image
        try {
            // For example, imagesMods8kmajd "a.png" opens assets/lolly/a.png. use closes the
            // stream after decoding, and a missing file leaves the image view unchanged.
            val streamMods8kmajd: InputStream = contextMods8kmajd.assets
                .open("lolly/${modsListMods8kmajd[positionMods8kmajd].imagesMods8kmajd}")
            val dMods8kmajd = streamMods8kmajd.use { Drawable.createFromStream(it, null) }
            holderMods8kmajd.imgModMods8kmajd.setImageDrawable(dMods8kmajd)
        } catch (ex: IOException) {}

        //item click listener
        holderMods8kmajd.itemView.setOnClickListener {
            // Uses the index captured at bind time, which the detail screen reads back from the
            // "position" argument.
            navControllerMods8kmajd.navigate(
                R.id.action_firstFragment_to_detailFragment,
                bundleOf("position" to positionMods8kmajd)
            )
        }

        //add btn click listener
        holderMods8kmajd.btnAddMods8kmajd.setOnClickListener() {
            // Checks the current membership on each tap, so repeated taps alternate between remove
            // and add and swap the icon to match.
            if (SelectedDBMods8kmajd.checkModMods8kmajd(currentModMods8kmajd)) {
                SelectedDBMods8kmajd.removeItemMods8kmajd(currentModMods8kmajd)
                holderMods8kmajd.btnAddMods8kmajd.setImageResource(R.drawable.ic_add_mods8kmajd)
            } else {
                SelectedDBMods8kmajd.addItemMods8kmajd(currentModMods8kmajd)
                holderMods8kmajd.btnAddMods8kmajd.setImageResource(R.drawable.ic_add_selected_mods8kmajd)
            }
        }
    }



    override fun getItemCount(): Int {
        // Each list element becomes exactly one row, and an empty list shows no rows.
        return modsListMods8kmajd.size
    }
}

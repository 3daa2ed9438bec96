/*
 * Shows a list of mods in a RecyclerView, each row with a title, a description, an image read from
 * the app's assets and a toggle icon. Tapping a row finds that mod's index in the full asset
 * catalogue by its title and navigates to the detail destination with that index. Tapping the icon
 * adds the mod to SelectedDBMods8kmajd or removes it. Removing it also drops the row from this
 * adapter's list and redraws every row.
 */
package wwee.arema.smoorfarena.package1Mods8kmajd.package7Mods8kmajd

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

import wwee.arema.smoorfarena.R
import wwee.arema.smoorfarena.package2Mods8kmajd.package8Mods8kmajd.GetPositonMods8kmajd
import wwee.arema.smoorfarena.package4Mods8kmajd.package10Mods8kmajd.ModMods8kmajd
import wwee.arema.smoorfarena.package5Mods8kmajd.package11Mods8kmajd.SelectedDBMods8kmajd

class FavoritesAdapterMods8kmajd(var contextMods8kmajd: Context,var modsListMods8kmajd:MutableList<ModMods8kmajd>,val navControllerMods8kmajd: NavController)
    :RecyclerView.Adapter<FavoritesAdapterMods8kmajd.FavoritesEnViewHolderMods8kmajd>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoritesAdapterMods8kmajd.FavoritesEnViewHolderMods8kmajd {
        return  FavoritesEnViewHolderMods8kmajd(LayoutInflater.from(contextMods8kmajd).inflate(R.layout.mod_cell_mods8kmajd,parent,false))
    }

    override fun onBindViewHolder(holderMods8kmajd: FavoritesAdapterMods8kmajd.FavoritesEnViewHolderMods8kmajd, position: Int) {
        // Holders are never reused, so the selected icon set below only for selected mods can't
        // carry over into another row's view; unselected rows keep what the freshly inflated
        // layout shows.
        holderMods8kmajd.setIsRecyclable(false)
        val currentModMods8kmajd = modsListMods8kmajd[position]
        holderMods8kmajd.txtTitleMods8kmajd.text=modsListMods8kmajd[position].title_defMods8kmajd
        holderMods8kmajd.txtDescMods8kmajd.text=modsListMods8kmajd[position].desc_defMods8kmajd

        if (SelectedDBMods8kmajd.checkModMods8kmajd(currentModMods8kmajd)) {
            holderMods8kmajd.btnAddMods8kmajd.setImageResource(R.drawable.ic_add_selected_mods8kmajd)
        }

        try {
            // The file name comes from the mod's images field, under the lolly assets folder; a
            // missing file throws IOException, which is caught so the row simply keeps the
            // layout's image.
            val ims = contextMods8kmajd.assets.open("lolly/${modsListMods8kmajd[position].imagesMods8kmajd}")
            val d = ims.use { Drawable.createFromStream(it, null) }
            holderMods8kmajd.imgModMods8kmajd.setImageDrawable(d)
        } catch (ex: IOException) {

        }

        holderMods8kmajd.itemView.setOnClickListener {
            // The index is found by title in the whole catalogue, not taken from this adapter's
            // position, because favorites are a subset; e.g. the second favorite may sit at index
            // 7 in the catalogue.
            var posDetail = GetPositonMods8kmajd.getPositionFromTitleMods8kmajd(modsListMods8kmajd[position].title_defMods8kmajd,contextMods8kmajd)
            navControllerMods8kmajd.navigate(R.id.action_secondFragment_to_detailFragment, bundleOf("position" to posDetail))

        }
        holderMods8kmajd.btnAddMods8kmajd.setOnClickListener {
            // State is checked at click time, not bind time, so repeated taps alternate between
            // add and remove.
            if (SelectedDBMods8kmajd.checkModMods8kmajd(modsListMods8kmajd[position])){
                SelectedDBMods8kmajd.removeItemMods8kmajd(modsListMods8kmajd[position])
                holderMods8kmajd.btnAddMods8kmajd.setImageResource(R.drawable.ic_add_mods8kmajd)
                // In the favorites list an unselected mod no longer belongs, so its row is removed
                // here as well.
                removeItemMods8kmajd(position)

            }else{
                SelectedDBMods8kmajd.addItemMods8kmajd(modsListMods8kmajd[position])
              holderMods8kmajd.btnAddMods8kmajd.setImageResource(R.drawable.ic_add_selected_mods8kmajd)
            }
        }

    }
    fun removeItemMods8kmajd(positionMods8kmajd: Int) {
        // Removes by value, so with equal mods the first match goes; notifyDataSetChanged rebinds
        // all rows, giving their click listeners fresh positions.
        modsListMods8kmajd.remove(modsListMods8kmajd[positionMods8kmajd]);
        notifyDataSetChanged();
    }
    override fun getItemCount(): Int {
        return  modsListMods8kmajd.size

    }
    /**
     * Looks up the four row views once per inflated row so binding doesn't search the view tree
     * again.
     */
    class FavoritesEnViewHolderMods8kmajd(itemViewMods8kmajd: View) : RecyclerView.ViewHolder(itemViewMods8kmajd){
        var imgModMods8kmajd:ImageView
        var txtTitleMods8kmajd: TextView
        var txtDescMods8kmajd: TextView
        var btnAddMods8kmajd: ImageView

        init {
            imgModMods8kmajd=itemViewMods8kmajd.findViewById(R.id.img_mods8kmajd)
            txtTitleMods8kmajd= itemViewMods8kmajd.findViewById(R.id.txtTitle_mods8kmajd)
            txtDescMods8kmajd= itemViewMods8kmajd.findViewById(R.id.txtDesc_mods8kmajd)
            btnAddMods8kmajd = itemViewMods8kmajd.findViewById(R.id.imgAdd_mods8kmajd)
        }
    }

}

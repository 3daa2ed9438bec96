/*
 * Shows the favourites kept by SelectedDBMods8kmajd in a vertical RecyclerView and keeps the
 * scroll place between visits. onViewCreated reads the stored list, hands it to setAdapterEn, then
 * scrolls down by the pixel offset held in FVitchH.selectedPositionMods8kmajd, which onPause
 * writes back. recyclerViewMods8kmajd is set only in onViewCreated, so setAdapterEn and onPause
 * rely on that having run first.
 */
package wwee.arema.smoorfarena.package5Mods8kmajd.package11Mods8kmajd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.util.LinkedList

import wwee.arema.smoorfarena.R
import wwee.arema.smoorfarena.package1Mods8kmajd.package7Mods8kmajd.FavoritesAdapterMods8kmajd
import wwee.arema.smoorfarena.package3Mods8kmajd.package9Mods8kmajd.FVitchH
import wwee.arema.smoorfarena.package4Mods8kmajd.package10Mods8kmajd.ModMods8kmajd

class SecondFragmentMods8kmajd : Fragment() {
    var checkMods8kmajd = false
    lateinit var recyclerViewMods8kmajd: RecyclerView
    /**
     * Empty until onViewCreated replaces it with the stored list.
     */
    var modsListMods8kmajd: List<ModMods8kmajd> = LinkedList<ModMods8kmajd>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_selected_mods8kmajd, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //устанавливаем список используя SelectedDB
        modsListMods8kmajd = SelectedDBMods8kmajd.getModsMods8kmajd()
        // Must be looked up before setAdapterEn, which puts the adapter and layout manager on this
        // view.
        recyclerViewMods8kmajd = requireView().findViewById(R.id.recyclerView_mods8kmajd)
        setAdapterEn(modsListMods8kmajd)
        checkMods8kmajd = true
        // Runs after the adapter and layout manager are attached, since scrolling needs both; with
        // a saved offset of 0 nothing moves.
        recyclerViewMods8kmajd.smoothScrollBy(0, FVitchH.selectedPositionMods8kmajd)
        super.onViewCreated(view, savedInstanceState)

    }

    /**
     * The adapter gets a fresh mutable copy made by toMutableList, so it does not share
     * modsListMods8kmajd.
     */
    fun setAdapterEn(modsList: List<ModMods8kmajd>) {
        //передаем все данные необходимые recyclerView
        val adapter = FavoritesAdapterMods8kmajd(
            requireContext(),
            modsList.toMutableList(),
            findNavController()
        )
        // Holds back restoring saved layout state until the adapter has at least one item.
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        val layoutManager =  LinearLayoutManager(requireContext())
        layoutManager.orientation =  LinearLayoutManager.VERTICAL
        recyclerViewMods8kmajd.adapter = adapter
        recyclerViewMods8kmajd.layoutManager = layoutManager
        // Starts at the first item; the smooth scroll above then moves down by the saved pixels.
        recyclerViewMods8kmajd.scrollToPosition(0)
    }

    override fun onPause() {
        // Stores a pixel offset, not an item index, which the smooth scroll in onViewCreated restores.
        FVitchH.selectedPositionMods8kmajd = recyclerViewMods8kmajd.computeVerticalScrollOffset()
        super.onPause()
    }
}

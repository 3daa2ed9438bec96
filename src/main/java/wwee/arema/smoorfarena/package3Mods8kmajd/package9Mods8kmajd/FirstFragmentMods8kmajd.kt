/*
 * Shows the start screen's mod list. onCreateView inflates a layout holding a RecyclerView, and
 * onViewCreated fills it: a vertical layout manager, plus an adapter given the context, the mods
 * from GetPositonMods8kmajd and this fragment's nav controller.
 */
package wwee.arema.smoorfarena.package3Mods8kmajd.package9Mods8kmajd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import wwee.arema.smoorfarena.R
import wwee.arema.smoorfarena.package2Mods8kmajd.package8Mods8kmajd.GetPositonMods8kmajd

/**
 * The nav graph's start screen ("FirstFragment"): every mod of mikd.json, in file order.
 */
class FirstFragmentMods8kmajd : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false leaves attaching to the fragment manager, which adds the returned view to
        // container itself.
        return inflater.inflate(R.layout.fragment_selected_mods8kmajd, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recyclerViewMods8kmajd = view.findViewById<RecyclerView>(R.id.recyclerView_mods8kmajd)
        // Without a layout manager, RecyclerView lays out no rows.
        recyclerViewMods8kmajd.layoutManager = LinearLayoutManager(requireContext())
        // The mod list is read again each time the view is created, so every return to this screen
        // builds a new adapter.
        recyclerViewMods8kmajd.adapter = HomeAdapterMods8kmajd(
            requireContext(),
            GetPositonMods8kmajd.getModsMods8kmajd(requireContext()),
            findNavController()
        )
        super.onViewCreated(view, savedInstanceState)
    }
}

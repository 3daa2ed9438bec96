package wwee.arema.smoorfarena.package4Mods8kmajd.package10Mods8kmajd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import wwee.arema.smoorfarena.R
import wwee.arema.smoorfarena.package2Mods8kmajd.package8Mods8kmajd.GetPositonMods8kmajd
import wwee.arema.smoorfarena.package3Mods8kmajd.package9Mods8kmajd.FVitchH

/**
 * The detail screen ("DetailFragment"): the mod at the "position" argument, an index in the full
 * list of mikd.json, with its image in ImageFragmentMods8kmajd.
 */
class DetailFragmentMods8kmajd : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_detail_mods8kmajd, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // getInt gives 0 when "position" is absent, so a missing argument shows the first mod.
        // requireArguments throws only when there is no bundle at all.
        val position = requireArguments().getInt("position")
        // FVitchH resets it to 0 when back leaves this screen.
        FVitchH.modsPositionMods8kmajd = position
        // The index must come from this same full list. One outside it throws
        // IndexOutOfBoundsException.
        val modMods8kmajd = GetPositonMods8kmajd.getModsMods8kmajd(requireContext())[position]
        view.findViewById<TextView>(R.id.txtTitle_mods8kmajd).text = modMods8kmajd.title_defMods8kmajd
        view.findViewById<TextView>(R.id.txtDesc_mods8kmajd).text = modMods8kmajd.desc_defMods8kmajd
        // replace leaves one image fragment in the frame, even when a recreate has already
        // restored the old one there.
        childFragmentManager.beginTransaction()
            .replace(R.id.frameImage_mods8kmajd, ImageFragmentMods8kmajd(position, position))
            .commit()
        super.onViewCreated(view, savedInstanceState)
    }
}

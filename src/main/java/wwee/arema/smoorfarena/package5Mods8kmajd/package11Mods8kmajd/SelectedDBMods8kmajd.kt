/*
 * Keeps the favourites in Paper storage under the key "mod"; add and remove each read the whole
 * list, change it and write all of it back.
 */
package wwee.arema.smoorfarena.package5Mods8kmajd.package11Mods8kmajd

import io.paperdb.Paper

import wwee.arema.smoorfarena.package4Mods8kmajd.package10Mods8kmajd.ModMods8kmajd

class SelectedDBMods8kmajd {

    companion object {

        fun addItemMods8kmajd(modMods8kmajd: ModMods8kmajd) {
            val items = getModsMods8kmajd()
            // Nothing checks for duplicates, so adding a mod already present stores it twice.
            items.add(modMods8kmajd)
            saveModsMods8kmajd(items)

        }

        fun removeItemMods8kmajd(modMods8kmajd: ModMods8kmajd) {
            val items = getModsMods8kmajd()
            // Removes only the first entry equal to the argument, using data-class equality over
            // all four fields.
            items.remove(modMods8kmajd)
            saveModsMods8kmajd(items)

        }

        fun saveModsMods8kmajd(modMods8kmajds: List<ModMods8kmajd>) {
            Paper.book().write("mod", modMods8kmajds)
        }

        fun getModsMods8kmajd(): MutableList<ModMods8kmajd> {
            // Gives an empty mutable list when nothing has been stored yet.
            return Paper.book().read("mod", mutableListOf())
        }

        fun checkModMods8kmajd(modMods8kmajd: ModMods8kmajd): Boolean {
            return getModsMods8kmajd().contains(modMods8kmajd)
        }
    }
}

/*
 * Loads the mod catalogue from the mikd.json asset, parses it with Gson into a list of mods, and
 * finds a mod's index in that list by title. Each title lookup reads and parses the whole file
 * again.
 */
package wwee.arema.smoorfarena.package2Mods8kmajd.package8Mods8kmajd

import android.content.Context
import android.util.Log

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset

import wwee.arema.smoorfarena.package4Mods8kmajd.package10Mods8kmajd.ModMods8kmajd

object GetPositonMods8kmajd {
    /**
     * Linear scan that returns the index of the first mod with an equal title; e.g. titles [A, B,
     * C] and "C" give 2.
     */
    fun getPositionFromTitleMods8kmajd(titleMods8kmajd:String, contextMods8kmajd: Context):Int{
        var pos=0
        for (mod in getModsMods8kmajd(contextMods8kmajd)){
            if (mod.title_defMods8kmajd==titleMods8kmajd){
                return pos
            }else{
                pos++
            }
        }
        // falls back to the first mod when no title matches
        return 0

    }
    fun loadJSONFromAssetMods8kmajd(contextMods8kmajd: Context): String? {
        var json: String? = null
        try {
            val inputStream: InputStream = contextMods8kmajd.assets.open("mikd.json")
            // The buffer is sized from available() and filled by one read call, then decoded with
            // the platform default charset.
            val size: Int = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            json = buffer.toString(Charset.defaultCharset())
            Log.d("ModsDebug", "json get")

        } catch (ex: IOException) {
            ex.printStackTrace()
            // Read failures give null instead of an exception.
            return null
        }
        return json
    }
    fun getModsMods8kmajd(contextMods8kmajd: Context): MutableList<ModMods8kmajd> {
        val gson = Gson()
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // ModMods8kmajd objects rather than generic maps.
        val itemTypeMods8kmajd = object : TypeToken<List<ModMods8kmajd>>() {}.type

        // Each call builds a new mutable list, so callers can change it without affecting other
        // callers.
        return gson.fromJson<List<ModMods8kmajd>>(loadJSONFromAssetMods8kmajd(contextMods8kmajd), itemTypeMods8kmajd).toMutableList()
    }
}

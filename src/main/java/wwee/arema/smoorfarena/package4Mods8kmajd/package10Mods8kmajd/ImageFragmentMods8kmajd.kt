package wwee.arema.smoorfarena.package4Mods8kmajd.package10Mods8kmajd

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset

import wwee.arema.smoorfarena.R

// The defaults give the empty constructor that the framework calls to recreate it; the detail
// screen then puts in a new one with its position.
class ImageFragmentMods8kmajd(var positionList: Int = 0, var position: Int = 0) : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_image_mods8kmajd, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The JSON asset is read and parsed again each time the view is created.
        val modsList = getModsMods8kmajd()
        //берём мод по позиции из конструктора и показываем в фрагменте
        val img = view.findViewById<ImageView>(R.id.imgModFragment_mods8kmajd)
        // positionList picks the mod from the full list parsed from mikd.json; it must be below
        // the list size or this indexing throws. The image name is resolved under the lolly folder
        // in assets.
        val imageUri = "file:///android_asset/lolly/${modsList[positionList].imagesMods8kmajd}"

        //используем библтотeку glide для показа изображений
        Glide.with(requireContext())
            .load(
                Uri.parse(
                    imageUri
                )
            ).into(img)

        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Reads the whole asset in one go, sized by available(), and decodes it with the device
     * default charset. Returns null if the file cannot be opened or read.
     */
    fun loadJSONFromAssetMods8kmajd(contextMods8kmajd: Context): String? {
        val json: String? = try {
            val inputStream: InputStream = contextMods8kmajd.assets.open("mikd.json")
            val size: Int = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            String(buffer, Charset.defaultCharset())
        } catch (ex: IOException) {
            ex.printStackTrace()
            return null
        }
        Log.d("JsonDebug", "json get")//для дебага, чтобы было понятно что json с модами считался
        return json
    }

    fun getModsMods8kmajd(): MutableList<ModMods8kmajd> {
        val json = loadJSONFromAssetMods8kmajd(requireContext())
        // Gson's fromJson returns null for null input, so a missing asset makes toMutableList fail
        // here.
        return Gson().fromJson<List<ModMods8kmajd>>(json, object : TypeToken<List<ModMods8kmajd>>() {}.type)
            .toMutableList()
    }
}

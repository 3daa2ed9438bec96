package wwee.arema.smoorfarena.package4Mods8kmajd.package10Mods8kmajd

import com.google.gson.annotations.SerializedName

//класс содержит данные json который использован в приложении с модами как шаблон
data class ModMods8kmajd(
    @SerializedName("5y2uxhi1")
    var imagesMods8kmajd: String,
    @SerializedName("5y2uxhf2")
    var fileMods8kmajd: String,
    @SerializedName("5y2uxht3")
    var title_defMods8kmajd: String,
    @SerializedName("5y2uxhd4")
    var desc_defMods8kmajd: String
)

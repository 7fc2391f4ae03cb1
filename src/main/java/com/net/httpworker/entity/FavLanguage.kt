/*
 * Favourite-language response: whether one is set, the selected code and the options. Each option
 * is parcelled as JSON.
 */
package com.net.httpworker.entity

import com.google.gson.annotations.SerializedName

class FavLanguage {
    @SerializedName("is_set")
    var isIs_set: Boolean = false
    @SerializedName("select_language")
    var selectLanguage: String? = null
    var list: List<FavLanguageBean>? = null

    class FavLanguageBean : JsonParcelable() {
        companion object { @JvmField val CREATOR = JsonParcelCreator(FavLanguageBean::class.java) }
        var code: String? = null
        var name: String? = null
        var en_name: String? = null
        var describe: String? = null
        var icon: String? = null
        @Transient
        var isChecked: Boolean = false
    }
}

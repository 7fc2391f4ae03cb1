/*
 * Loads and saves the user's favorite language and publishes the results through LiveData.
 * getFavLanguage only starts a request through userModel with a dispatch callback.
 * handlerLanguageList takes a language list, inserts the device language at index 1, checks the
 * saved language and posts the list. setFavLanguage sends the chosen code, or posts false to
 * result without sending anything when the code is missing. getLanguageListCode reads the chosen
 * code back out of a list.
 */
package com.cb.favlan

import android.os.Build
import android.os.LocaleList
import ads.ResponseCallback
import app.account.AdTrackingInfo
import app.ui.callbacks.DispatchCallback
import androidx.lifecycle.MutableLiveData
import com.library.common.structure.BaseNoUIPresenter
import com.net.httpworker.entity.FavLanguage
import com.net.httpworker.model.UserModel
import java.util.Locale

class FavLanguagePresenter : BaseNoUIPresenter() {
    private val userModel by lazy {
        UserModel(lifecycle)
    }

    val list by lazy {
        MutableLiveData<List<FavLanguage.FavLanguageBean>?>()
    }
    val result by lazy {
        MutableLiveData<Boolean>()
    }

    var type = 1
    var token: String? = ""
    var loginType = -1

    override fun start() {}

    override fun onDetach() {}

    fun getFavLanguage() {
        userModel.loadUserLevel(DispatchCallback(this, 4))
    }

    fun setFavLanguage(code: String?) {
        // A null or empty code never reaches the server, and observers of result see false right
        // away.
        if (code.isNullOrEmpty()) {
            result.value = false
            return
        }
        userModel.updateFavoriteLanguage(code, ResponseCallback(code, this, 2))
    }

    fun handlerLanguageList(favLanguage: MutableList<FavLanguage.FavLanguageBean>?) {
        if (!favLanguage.isNullOrEmpty()) {
            val bean = FavLanguage.FavLanguageBean()
            // From API 24 the first entry of the user's locale preference list is used; earlier
            // versions fall back to the single default Locale.
            val systemLocale: Locale =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) LocaleList.getDefault().get(0) else Locale.getDefault()
            bean.code = systemLocale.language
            bean.name = systemLocale.displayLanguage
            bean.en_name = systemLocale.getDisplayLanguage(Locale.ENGLISH)
            bean.describe = "Current phone default language"
            bean.icon = ""
            bean.isChecked = false
            // Index 1 keeps the first server entry on top. A one-item list still works because an
            // index equal to the size appends: size 1 gives [server entry, device entry].
            favLanguage.add(1, bean)

            // 回显已保存的语言选择
            val lang = AdTrackingInfo.current.savedCode()
            if (!lang.isNullOrEmpty()) {
                // Only the first entry whose code matches is checked, so if the device language
                // repeats a server code, the earlier entry in the list wins.
                for (item in favLanguage) {
                    if (item.code == lang) {
                        item.isChecked = true
                        break
                    }
                }
            }
            list.setValue(favLanguage)
        } else {
            // Null or empty input is posted unchanged, so observers of list must handle null.
            list.setValue(favLanguage)
        }
    }

    /**
     * Returns the code of the first checked entry. It returns an empty string when the list is
     * null, empty or has nothing checked, and null when the checked entry's code is null.
     */
    fun getLanguageListCode(favLanguage: List<FavLanguage.FavLanguageBean>?): String? {
        if (favLanguage.isNullOrEmpty()) {
            return ""
        }
        for (bean in favLanguage) {
            if (bean.isChecked) {
                return bean.code
            }
        }
        return ""
    }
}

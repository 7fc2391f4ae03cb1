package app.home.popup

import com.net.httpworker.entity.CountryBean

/** Receives the country picked in the hot list's country filter pop-up. */
interface LanguageSelectListener {
    fun onCountrySelect(country: CountryBean)
}

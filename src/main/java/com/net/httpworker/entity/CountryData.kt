/*
 * Two lists of language options, languages and new_languages, either possibly null.
 */
package com.net.httpworker.entity

class CountryData {
    var languages: List<CountryBean>? = null
    var new_languages: List<CountryBean>? = null
}

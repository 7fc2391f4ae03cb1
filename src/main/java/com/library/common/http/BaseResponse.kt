/*
 * Maps a JSON response envelope through Gson. When a field is absent it keeps its default: false,
 * a null payload, or an empty code or message.
 */
package com.library.common.http

import com.google.gson.annotations.SerializedName

class BaseResponse<T> {

    @SerializedName("success")
    var isSuccess: Boolean = false
    var data: T? = null

    @SerializedName("error_code")
    var errorCode = ""

    @SerializedName("error_message")
    var errorMsg = ""
}

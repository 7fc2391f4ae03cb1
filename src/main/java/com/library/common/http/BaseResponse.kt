package com.library.common.http

import i4.b

class BaseResponse<T> {

    /**
     * Defaults stay: not successful, empty error code and message until set.
     */
    @b("success")
    var isSuccess: Boolean = false
    var data: T? = null

    @b("error_code")
    var errorCode = ""

    @b("error_message")
    var errorMsg = ""
}

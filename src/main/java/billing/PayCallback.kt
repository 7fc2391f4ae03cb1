package billing

/** Outcome of a launched purchase; payMethod is Pay.payType. */
interface PayCallback {
    fun onPaySuccess(payMethod: Int, orderNo: String?, extra: String?)
    fun onPayFail(payMethod: Int, orderNo: String?, extra: String?)
    fun onPayCancel(payMethod: Int, orderNo: String?, extra: String?)
}

package interceptor

import app.call.bean.CallInfo
import com.cb.call.CallManager

/**
 * The pre-call hooks CallManager runs: kind 0 before an outgoing invitation (interceptors), kind 1
 * before accepting an incoming call (calleeInterceptors). The code names no condition for either,
 * so neither stops a call; the server's invite/accept replies carry the balance and VIP refusals.
 */
class Interceptor(val kind: Int) : CallInterceptor {
    override fun intercept(callInfo: CallInfo?, manager: CallManager): Boolean = false

    override fun onIntercepted() {}
}

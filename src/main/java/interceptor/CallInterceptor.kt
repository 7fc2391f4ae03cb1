/*
 * Call hook that checks a nullable CallInfo with the CallManager and returns a Boolean;
 * onIntercepted takes no arguments.
 */
package interceptor

import app.call.bean.CallInfo
import com.cb.call.CallManager

interface CallInterceptor {
    fun intercept(callInfo: CallInfo?, manager: CallManager): Boolean

    fun onIntercepted()
}

package rtcevent

/** The RTC engine callbacks that RtcListener passes to the call manager. */
typealias RtcCallback = call.CallBase

package com.cb.peachu.callkit

/** The concrete call manager. */
typealias CallKitManager = CommonCallManager

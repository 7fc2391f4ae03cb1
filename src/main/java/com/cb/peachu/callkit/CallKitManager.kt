package com.cb.peachu.callkit

/** The concrete call manager (plan jobs-b §6: one class). */
typealias CallKitManager = CommonCallManager

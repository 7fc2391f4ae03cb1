package com.cb.peachu.callkit

/**
 * Exposes the CallNotificationUtils constructor as a no-argument factory that returns Any.
 */
internal val CALL_NOTIFICATION_INSTANCE_FACTORY_REF: () -> Any = ::CallNotificationUtils

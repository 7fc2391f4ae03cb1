package com.cb.peachu.callkit

/**
 * Exposes the CommonCallManager constructor as a factory; each call returns a new instance typed
 * Any.
 */
internal val COMMON_CALL_MANAGER_FACTORY_REF: () -> Any = ::CommonCallManager

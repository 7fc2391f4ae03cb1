package com.cb.peachu.callkit

import com.net.httpworker.model.UserModel

/**
 * A factory that returns a new UserModel built with a null argument, typed as Any.
 */
internal val COMMON_CALL_USER_MODEL_FACTORY_REF: () -> Any = { UserModel(null) }

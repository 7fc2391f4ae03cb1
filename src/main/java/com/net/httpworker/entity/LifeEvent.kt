package com.net.httpworker.entity

/**
 * Main-screen lifecycle events. Ready, INIT and CREATED are sent together with ON_CREATE: each
 * module's initializer waits for its own name of "main created". No pause, stop or destroy
 * counterpart exists.
 */
enum class LifeEvent {
    ON_CREATE,
    ON_RESUME,
    Ready,
    INIT,
    CREATED
}

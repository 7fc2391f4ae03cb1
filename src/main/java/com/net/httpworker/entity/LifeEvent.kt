package com.net.httpworker.entity

/**
 * Only two events exist, with no pause, stop or destroy counterpart.
 */
enum class LifeEvent {
    ON_CREATE,
    ON_RESUME
}

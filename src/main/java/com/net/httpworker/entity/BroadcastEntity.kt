/*
 * Empty type with no fields or members.
 */
package com.net.httpworker.entity

class BroadcastEntity

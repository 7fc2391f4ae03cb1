/*
 * Holds one PayClient that is created on first access and then reused.
 */
package com.cb.pay

val intance by lazy { PayClient() }

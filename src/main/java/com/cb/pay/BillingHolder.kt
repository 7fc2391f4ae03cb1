package com.cb.pay

/** The billing client under its other import name. */
typealias BillingHolder = PayClient

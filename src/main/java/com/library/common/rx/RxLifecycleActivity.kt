/*
 * Base activity type that gains RxLifecycle's lifecycle-bound stream binding from
 * RxAppCompatActivity.
 */
package com.library.common.rx

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

abstract class RxLifecycleActivity : RxAppCompatActivity()

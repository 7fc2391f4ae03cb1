/*
 * Base fragment type that gains RxLifecycle's lifecycle-bound stream binding from RxFragment.
 */
package com.library.common.rx

import com.trello.rxlifecycle3.components.support.RxFragment

abstract class RxLifecycleFragment : RxFragment()

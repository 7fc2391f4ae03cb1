/*
 * Clears the view on the create event, after BaseUIPresenter has already called start().
 */
package com.library.common.structure

import app.list.ActivityContract

import androidx.lifecycle.LifecycleOwner

abstract class BaseNoUIPresenter : BaseUIPresenter<ActivityContract>() {

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        onAttachView(null)

    }
}

/*
 * Presenter whose start and onDetach both do nothing.
 */
package com.cb.ugc

import com.library.common.structure.BaseNoUIPresenter

class ProfilePresenter : BaseNoUIPresenter() {
    override fun start() {}

    override fun onDetach() {}
}

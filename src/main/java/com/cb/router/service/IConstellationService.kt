package com.cb.router.service

import com.alibaba.android.arouter.facade.template.IProvider

/** Match module service at "/match/service". */
interface IConstellationService : IProvider {
    fun closeMatchSuccessPage()
}

package com.cb.router.service

import com.alibaba.android.arouter.facade.template.IProvider

/** Chat module service at "/chat/service". */
interface IChatService : IProvider

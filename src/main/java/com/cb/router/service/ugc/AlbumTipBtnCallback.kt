package com.cb.router.service.ugc

import app.ui.callbacks.ClickCallback

/** Confirm button of the album tip dialog (OpenAlbumTipDialog's confirm listener). */
interface AlbumTipBtnCallback : ClickCallback

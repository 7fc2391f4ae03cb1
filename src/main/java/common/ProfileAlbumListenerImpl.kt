package common

import android.app.Activity
import app.ui.callbacks.AlbumActionListener

/** The profile album grid's listener: holds the screen that opens the preview, tip dialog and picker. */
class ProfileAlbumListenerImpl(val activity: Activity) : AlbumActionListener

package app.ui.callbacks

/** What the profile album grid is given to reach its screen (see common.ProfileAlbumListenerImpl). */
interface AlbumActionListener

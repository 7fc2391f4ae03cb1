package app.dialog

/** A native page target of a pushed dialog (page name and the user it opens). */
class DynamicDialogNativeContent(val uiPage: String, val userId: Long)

package app.dialog

/** Where a server-pushed dialog leads: a web url, a pop code, or a native page. */
class DynamicDialogConfig(val url: String?, val popCode: String?, val nativeContent: DynamicDialogNativeContent?)

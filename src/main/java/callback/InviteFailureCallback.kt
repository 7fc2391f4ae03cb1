package callback

/** The call page's store-dialog callback: (manager, call key, failure reason). */
typealias InviteFailureCallback = app.callkit.ActivityClickListener

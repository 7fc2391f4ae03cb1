package callback

import app.request.executor.ResponseObserver

/** Observer for fire-and-forget report calls; the result is not used. */
class NullResultCallback(@JvmField val kind: Int) : ResponseObserver()

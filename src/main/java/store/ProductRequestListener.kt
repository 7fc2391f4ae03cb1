package store

import app.request.executor.ResponseObserver

/** Observer for store requests whose result is not used (clearing the new-user pack). */
class ProductRequestListener(@JvmField val kind: Int) : ResponseObserver()

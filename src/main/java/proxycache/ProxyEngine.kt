package proxycache

/** The video cache proxy under its other import name. */
typealias ProxyEngine = app.misc.task.ProxyCache

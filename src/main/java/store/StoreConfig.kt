package store

/** Settings of a ContextStore. */
open class StoreConfig

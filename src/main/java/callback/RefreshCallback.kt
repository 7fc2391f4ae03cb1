package callback

/** Reloads a list from its first page, as a pull-to-refresh does. */
interface RefreshCallback {
    fun autoRefreshLayout()
}

package dialogs

/** Shared manager the store service touches before showing a purchase dialog. */
class StoreDialogManager private constructor() {
    companion object {
        private val single by lazy { StoreDialogManager() }

        @JvmStatic
        fun getInstance() = single
    }
}

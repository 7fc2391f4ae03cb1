package action

/** A no-argument action (the list fragments' retry). */
interface ActionListener {
    fun onAction()
}

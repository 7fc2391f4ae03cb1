package callback

/** Holds an RTM invitation (LocalInvitation for outgoing calls, RemoteInvitation for incoming ones). */
class ValueHolder(@JvmField var value: Any?, @JvmField val kind: Int) {
    val invitation: Any? get() = value
}

package misc

/** Attribute keys are compared by identity. */
class AttributeKey(val name: String) {
    override fun toString() = name
}

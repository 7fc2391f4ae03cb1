package attrs

import misc.AttributeKey
import java.util.IdentityHashMap

/** Immutable key/value set; TaggedHolder (kind 26) builds new ones from a copied map. */
class Attributes(@JvmField val data: IdentityHashMap<AttributeKey, Any?>)

/*
 * Key wrapping a non-null object: equality and hash come from the object, and digest bytes come
 * from its toString encoded in Key.CHARSET.
 */
package signature;

import checks.Checks;
import key.Key;

import java.security.MessageDigest;

public final class ObjectKey implements Key {
    public final Object object;

    public ObjectKey(Object object) {
        Checks.checkNotNull(object, "Argument must not be null");
        this.object = object;
    }

    @Override
    public final void updateDigest(MessageDigest digest) {
        // Objects that are unequal but print the same give the same digest, because only toString
        // is hashed.
        digest.update(this.object.toString().getBytes(Key.CHARSET));
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey objectKey = (ObjectKey)o;
            return this.object.equals(objectKey.object);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.object.hashCode();
    }

    @Override
    public final String toString() {
        return "ObjectKey{object=" + this.object + "}";
    }
}

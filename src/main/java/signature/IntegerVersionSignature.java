/*
 * Key that pairs another key with an int version, so one inner key at two versions digests and
 * compares differently.
 */
package signature;

import common.MakeCallHolder;
import key.Key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class IntegerVersionSignature implements Key {
    public final int version;
    public final Key signature;

    public IntegerVersionSignature(int version, Key signature) {
        this.version = version;
        this.signature = signature;
    }

    @Override
    public final void updateDigest(MessageDigest digest) {
        this.signature.updateDigest(digest);
        // The inner key's bytes go first, then the version as 4 big-endian bytes; version 1 adds
        // 00 00 00 01.
        digest.update(ByteBuffer.allocate(4).putInt(this.version).array());
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof IntegerVersionSignature)) {
            return false;
        } else {
            IntegerVersionSignature signatureObj = (IntegerVersionSignature)o;
            // Both the version and the inner key must match, and the inner key decides its own
            // equality.
            return this.version == signatureObj.version && this.signature.equals(signatureObj.signature);
        }
    }

    @Override
    public final int hashCode() {
        int version = this.version;
        Key signature = this.signature;
        return MakeCallHolder.hash(version, signature);
    }
}

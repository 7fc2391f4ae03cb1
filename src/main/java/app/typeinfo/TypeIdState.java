package app.typeinfo;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.type.WritableTypeId;

/**
 * Holds the state of a type id to write for a value.
 */
public final class TypeIdState {
    /**
     * Token associated with the value.
     */
    public final JsonToken token;

    /**
     * Id of type to write; {@code null} until set.
     */
    public Object typeId;

    /**
     * Reference to the original value.
     */
    public Object value;

    public boolean visible;
    public WritableTypeId.Inclusion inclusion;
    public String typeName;
    public Class valueClass;

    /**
     * typeId starts as null; visible, inclusion, typeName and valueClass keep their Java defaults
     * until a caller sets them.
     */
    public TypeIdState(final Object v, final JsonToken t) {
        value = v;
        typeId = null;
        token = t;
    }
}

package app.typeinfo;

import com.fasterxml.jackson.databind.JavaType;

/**
 * A type counts as known only when getJavaType returns a non-null value.
 */
public abstract class TypeInfoBase {

    /**
     * Returns the type of the value, or {@code null} if it is unknown.
     */
    public abstract JavaType getJavaType();

    /**
     * Returns the type identifier as a String.
     */
    public abstract String getTypeName();

    public boolean hasType()
    {
        return (getJavaType()!=null);
    }
}

package reflect.naming;

import java.lang.reflect.Field;

/**
 * Derives a name for a field.
 */
public interface FieldNamer {

  /**
   * Returns the name under which the given field is serialized.
   */
  String serializedName(Field field);
}

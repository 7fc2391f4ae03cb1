/*
 * Converts one object into another through a single apply call.
 */
package transport.core;

public interface Transformer {
  Object apply(Object input);
}

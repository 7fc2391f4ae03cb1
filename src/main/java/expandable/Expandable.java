/*
 * Declares a single query that reports whether the implementing object is currently expanded.
 */
package expandable;

public interface Expandable {
    boolean isExpanded();
}

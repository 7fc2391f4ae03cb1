/*
 * Declares no members of its own; it only narrows Host into a separate type.
 */
package animation;

import host.Host;

public interface AnimatedHost extends Host {
}

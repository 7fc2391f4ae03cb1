/*
 * Marker TextScaler carrying no value, unlike FixedStrategy.
 */
package strategy

import scaling.TextScaler

class DefaultStrategy : TextScaler

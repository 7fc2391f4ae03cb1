/*
 * TextScaler that carries a single Int value fixed at construction.
 */
package strategy

import scaling.TextScaler

class FixedStrategy(val value: Int) : TextScaler

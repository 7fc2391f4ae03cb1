/*
 * Enum with a single constant, DEFAULT, so it has one state.
 */
package attrs

enum class State { DEFAULT }

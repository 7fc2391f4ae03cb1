/*
 * An immutable pair of float coordinates, exposed as plain Java fields.
 */
package geometry

class Point(@JvmField val x: Float, @JvmField val y: Float)

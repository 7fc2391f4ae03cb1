package app.render

class ShapeBuffer(shape: IntArray) {

    var shapeArray: IntArray

    /**
     * Initialized from the constructor argument before init runs; vertices then gets this length.
     */
    var pointCount: Int = CallingHolder.elementCount(shape)

    var vertices = FloatArray(pointCount)

    init {
        shapeArray = shape
    }
}

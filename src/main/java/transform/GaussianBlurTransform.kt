package transform

import jp.wasabeef.glide.transformations.BlurTransformation

/** Glide blur of the anchor's avatar behind the ringing screen ([radius], [sampling] as in BlurTransformation). */
class GaussianBlurTransform(radius: Int, sampling: Int) : BlurTransformation(radius, sampling)

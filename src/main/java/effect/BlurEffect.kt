/*
 * Builds a box-blur fragment shader for the external video texture. It averages a square grid of
 * samples spaced 4 texels apart, with both the step size and level written directly into the
 * shader source.
 */
package effect

import android.opengl.GLSurfaceView
import com.shuyu.gsyvideoplayer.render.view.GSYVideoGLView

/** GL fragment shader that box-blurs the video; [level] is the blur radius in texels. */
class BlurEffect : GSYVideoGLView.ShaderInterface {
    var level = 10

    override fun getShader(mGlSurfaceView: GLSurfaceView): String {
        // One texel in texture coordinates; coerceAtLeast stops a zero size before layout from
        // giving an infinite step.
        val step = "vec2(${1f / mGlSurfaceView.width.coerceAtLeast(1)}, ${1f / mGlSurfaceView.height.coerceAtLeast(1)})"
        // level is written in when the source is built, so changing it needs a new shader. With
        // level 10, x takes -10, -6, -2, 2, 6, 10 (six values), and n = 20 / 4 + 1 = 6, so the sum
        // is divided by 36 samples.
        return """#extension GL_OES_EGL_image_external : require
precision mediump float;
varying vec2 vTextureCoord;
uniform samplerExternalOES sTexture;
void main() {
  vec2 s = $step;
  vec4 sum = vec4(0.0);
  for (int x = -$level; x <= $level; x += 4) {
    for (int y = -$level; y <= $level; y += 4) { sum += texture2D(sTexture, vTextureCoord + vec2(float(x), float(y)) * s); }
  }
  float n = float(${2 * level / 4 + 1});
  gl_FragColor = sum / (n * n);
}"""
    }
}

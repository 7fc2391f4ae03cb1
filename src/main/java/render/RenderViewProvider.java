package render;

import android.view.View;

/** A player render surface that exposes its view (a TextureView or SurfaceView). */
public interface RenderViewProvider {
    View getRenderView();
}

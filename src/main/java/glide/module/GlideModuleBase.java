package glide.module;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

/**
 * Abstract only to force subclassing; it declares no abstract methods.
 */
public abstract class GlideModuleBase {
    /**
     * Does nothing by default; subclasses may register components with the registry.
     */
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
                                   @NonNull Registry registry) {}

}

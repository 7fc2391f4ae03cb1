/*
 * Chooses a Transition from Glide's DataSource and whether this is the first resource.
 */
package transition

import com.bumptech.glide.load.DataSource

interface TransitionFactory {
    fun build(source: DataSource?, isFirstResource: Boolean): Transition
}

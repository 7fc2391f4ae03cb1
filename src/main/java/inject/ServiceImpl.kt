/*
 * Class annotation naming an implementation class, kept at runtime so reflection can read it.
 */
package inject

import kotlin.reflect.KClass

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ServiceImpl(val impl: KClass<*>)

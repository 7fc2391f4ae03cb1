/*
 * RequestTransformer<T> is ActivityScheduler<T>, the lifecycle-bound scheduling transformer.
 */
package rx

typealias RequestTransformer<T> = scheduler.ActivityScheduler<T>

/*
 * SchedulerTransformer is another name for scheduler.ActivityScheduler, so both refer to one type.
 */
package app.transform

typealias SchedulerTransformer<T> = scheduler.ActivityScheduler<T>

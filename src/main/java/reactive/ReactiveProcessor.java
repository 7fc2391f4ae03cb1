/*
 * Combines both stream roles, consuming items of T and publishing items of R.
 */
package reactive;

public interface ReactiveProcessor<T, R> extends Subscriber<T>, Publisher<R> {
}

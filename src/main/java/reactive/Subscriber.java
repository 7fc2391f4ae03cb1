/*
 * Receives its subscription, then items, and error or completion notifications from a publisher.
 */
package reactive;

public interface Subscriber<T> {
    void onSubscribe(Subscription subscription);

    void onNext(T data);

    void onError(Throwable error);

    void onComplete();
}

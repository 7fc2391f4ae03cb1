/*
 * Source side of a reactive stream, taking subscribers that accept T or its supertypes.
 */
package reactive;

public interface Publisher<T> {

    void subscribe(Subscriber<? super T> subscriber);
}

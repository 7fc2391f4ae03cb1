/*
 * The link through which a subscriber requests a number of items or cancels the stream.
 */
package reactive;

public interface Subscription {
    void request(long count);

    void cancel();
}

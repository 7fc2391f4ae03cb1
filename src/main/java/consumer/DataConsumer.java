package consumer;

/** RxJava consumer of a loaded value (com.cb.call.UserInfoCallback receives the user info with it). */
public interface DataConsumer extends io.reactivex.functions.Consumer<Object> {
}

package listener;

/**
 * Retry/refresh callback: MultipleView's retry tap calls onCallback.
 */
public interface CallbackHolder {
    void onCallback();
}

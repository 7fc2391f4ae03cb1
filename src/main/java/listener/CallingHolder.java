package listener;

/** Button listener of the update prompt (UpdateDialog); a ListenerWrapper carries its context. */
public interface CallingHolder {
}

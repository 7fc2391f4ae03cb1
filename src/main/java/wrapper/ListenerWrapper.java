package wrapper;

import listener.CallingHolder;

/** The update prompt's listener: target is the TaggedHolder holding the activity and the dialog. */
public final class ListenerWrapper implements CallingHolder {
    public Object target;
}

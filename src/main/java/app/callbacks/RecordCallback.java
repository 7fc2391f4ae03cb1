package app.callbacks;

/** Receiver of a recorder's events; the recording steps cast it to the screen's own callback. */
public abstract class RecordCallback {
    /** Saving the recorded file failed for this reason (posted by CallbackTask type 0); empty unless a screen overrides it. */
    public void cancelRecord(String reason) {}

    /** The recording was saved at this path (CallbackTask type 1); empty unless a screen overrides it. */
    public void sendRecord(String path) {}
}

package app.callbacks;

/** Receiver of a recorder's events; the recording steps cast it to the screen's own callback. */
public abstract class RecordCallback {
}

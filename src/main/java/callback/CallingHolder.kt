package callback

/** Click host handed to ProgramListAdapter; org.chromium.net.b carries the owning dialog. */
interface CallingHolder

/*
 * Holds an optional integer code, a required payload and a priority, and compares and hashes by
 * all three.
 */
package transport.core;

import com.google.android.datatransport.Priority;

public final class Event {
  public final Integer code;
  public final Object payload;
  public final Priority priority;

  public Event(Integer code, Object payload, Priority priority) {
    this.code = code;
    if (payload == null) {
      throw new NullPointerException("Null payload");
    }
    this.payload = payload;
    this.priority = priority;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof Event)) {
      return false;
    }
    Event that = (Event) o;
    // A null code equals only another null code.
    return (code == null ? that.code == null : code.equals(that.code))
        && payload.equals(that.payload)
        && priority.equals(that.priority);
  }

  @Override
  public int hashCode() {
    // A null code hashes as 0, so a null code and code 0 hash alike yet stay unequal.
    int h = (code == null ? 0 : code.hashCode()) ^ 1000003;
    h = h * 1000003 ^ payload.hashCode();
    h = h * 1000003 ^ priority.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "Event{code=" + code + ", payload=" + payload + ", priority=" + priority + "}";
  }
}

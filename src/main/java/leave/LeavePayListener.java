package leave;

/** Confirmed leaving the store page. */
public interface LeavePayListener {
    void actionOrder();
}

package app.picker;

/**
 * An owner with a count. Birthday picker confirm (kind 3): the ProfileActivity and the current
 * year (later birth years are rejected). Grid pager indicator: the GridViewPager and its page count.
 */
public final class BirthdayPickerCallback {
    public final Object activity, pager;
    public final int currentYear, pageCount, kind;

    public BirthdayPickerCallback(Object owner, int count, int kind) {
        activity = pager = owner;
        currentYear = pageCount = count;
        this.kind = kind;
    }
}

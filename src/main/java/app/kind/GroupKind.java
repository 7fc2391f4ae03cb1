/*
 * Four shared GroupKind constants, told apart only by reference.
 */
package app.kind;

public final class GroupKind extends KindGroup {
    public static final GroupKind first = new GroupKind();
    public static final GroupKind second = new GroupKind();
    public static final GroupKind third = new GroupKind();
    public static final GroupKind fourth = new GroupKind();
}

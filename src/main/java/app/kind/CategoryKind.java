/*
 * Nine shared CategoryKind constants, each a separate instance of a class with no fields of its
 * own, so they can only be told apart by reference.
 */
package app.kind;

public final class CategoryKind extends KindCategory {
    public static final CategoryKind first = new CategoryKind();
    public static final CategoryKind second = new CategoryKind();
    public static final CategoryKind third = new CategoryKind();
    public static final CategoryKind fourth = new CategoryKind();
    public static final CategoryKind fifth = new CategoryKind();
    public static final CategoryKind sixth = new CategoryKind();
    public static final CategoryKind seventh = new CategoryKind();
    public static final CategoryKind eighth = new CategoryKind();
    public static final CategoryKind ninth = new CategoryKind();
}

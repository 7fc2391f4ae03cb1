/*
 * Two shared PrimaryKind constants, told apart only by reference.
 */
package app.kind;

public final class PrimaryKind extends BaseKind {
	public static final PrimaryKind primary = new PrimaryKind();
	public static final PrimaryKind secondary = new PrimaryKind();
}

/*
 * Mutable pair of a reveal view spec and its reveal info; both fields start null.
 */
package app.animation;

import app.transform.RevealInfo;
import app.transform.RevealViewSpec;

public final class RevealState {
	public RevealViewSpec revealView;
	public RevealInfo revealInfo;
}

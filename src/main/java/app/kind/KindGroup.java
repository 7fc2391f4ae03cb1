/*
 * Abstract base of GroupKind that adds nothing to HttpClientHolder.
 */
package app.kind;

import app.http.HttpClientHolder;

public abstract class KindGroup extends HttpClientHolder {
}

/*
 * Abstract base of PrimaryKind that adds nothing to HttpClientHolder.
 */
package app.kind;

import app.http.HttpClientHolder;

public abstract class BaseKind extends HttpClientHolder {
}

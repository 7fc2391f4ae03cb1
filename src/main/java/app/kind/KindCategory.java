/*
 * Abstract base of CategoryKind that adds nothing to HttpClientHolder.
 */
package app.kind;

import app.http.HttpClientHolder;

public abstract class KindCategory extends HttpClientHolder {
}

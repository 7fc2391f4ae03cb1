/*
 * A single shared instance of a class that adds nothing to HttpClientHolder.
 */
package app.kind;

import app.http.HttpClientHolder;

public final class SimpleKindB extends HttpClientHolder {
	public static final SimpleKindB instance = new SimpleKindB();
}

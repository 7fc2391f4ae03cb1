package app.http;

/** Base of the serial kinds in app.kind (not an HTTP class; the shrinker gave it this name). */
public abstract class HttpClientHolder {
}

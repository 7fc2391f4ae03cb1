/*
 * Alias of app.callback3.RequestBuilder2; all three request aliases name this one type.
 */
package request

typealias BodyBuilder = app.callback3.RequestBuilder2

/*
 * Second name for RequestBuilder2, usable interchangeably.
 */
package app.callback3

typealias ParamBuilder = RequestBuilder2

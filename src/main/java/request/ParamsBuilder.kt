/*
 * Same type as BodyBuilder and RequestBuilder, under a parameters name.
 */
package request

typealias ParamsBuilder = app.callback3.RequestBuilder2

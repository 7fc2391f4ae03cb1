/*
 * RequestBuilder2 under a third alias, interchangeable with BodyBuilder and ParamsBuilder.
 */
package request

typealias RequestBuilder = app.callback3.RequestBuilder2

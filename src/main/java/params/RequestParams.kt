/*
 * Alias that lets code name RequestBuilder2 as RequestParams.
 */
package params

typealias RequestParams = app.callback3.RequestBuilder2

package params

// An analytics event map (kind 2): `add(value, key)`, sent by RouterUtils.trackEventParams.
typealias ParamsMap = app.callback3.ForwardingCallback

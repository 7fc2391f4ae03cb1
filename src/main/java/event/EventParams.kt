package event

/** An analytics event map (kind 2): `add(value, key)` / `putValue(value, key)`, "event" names the event. */
typealias EventParams = app.callback3.ForwardingCallback

package bus

/** EventBus event (one class with event.EventMessage): code, args. */
typealias BusEvent = event.EventMessage

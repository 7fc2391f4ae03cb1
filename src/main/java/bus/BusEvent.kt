package bus

/** EventBus event (plan jobs-b §6: one class with event.EventMessage): code, args. */
typealias BusEvent = event.EventMessage

package entity

/** Payloads that carry gift labels (checked for the super-gift tag). */
interface MessageContent

package app.telrarex

import serializers.SerializersModule

// Module without any contextual or polymorphic serializers registered
val SerializersModules: SerializersModule = SerializersModule(
    emptyMap(),
    emptyMap(),
    emptyMap(),
    emptyMap(),
    emptyMap()
)

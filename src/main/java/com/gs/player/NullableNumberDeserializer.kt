package com.gs.player

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

// kind 0 reads an Int, any other kind a Float; null or empty values give null
class NullableNumberDeserializer(val kind: Int) : JsonDeserializer<Number?> {
    override fun deserialize(json: JsonElement, t: Type, c: JsonDeserializationContext): Number? =
        when (kind) {
            // Checking for an empty string first makes "" give null instead of a parse exception.
            0 -> if (!json.isJsonNull && json.asString.isNotEmpty()) json.asInt else null
            else -> if (!json.isJsonNull && json.asString.isNotEmpty()) json.asFloat else null
        }
}

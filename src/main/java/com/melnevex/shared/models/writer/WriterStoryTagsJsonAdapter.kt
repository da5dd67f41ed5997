/*
 * Converts story tags between JSON and a string array for Gson. Reading accepts an array or a
 * single comma-separated string, while writing always emits an array.
 */
package com.melnevex.shared.models.writer

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class WriterStoryTagsJsonAdapter :
    JsonDeserializer<Array<String>>,
    JsonSerializer<Array<String>> {

    /**
     * Deserializes story tags that may arrive as JSON arrays or comma-delimited strings;
     * blank entries are dropped.
     */
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): Array<String>? {
        // Both a missing value and an explicit JSON null give a null array, not an empty one.
        if (json == null || json.isJsonNull) return null

        if (json.isJsonArray) {
            // Non-primitive elements such as null, objects or nested arrays are dropped, so [" a
            // ", null, ""] gives ["a"].
            return json.asJsonArray
                .mapNotNull { element -> element.asCleanStringOrNull() }
                .toTypedArray()
        }

        if (json.isJsonPrimitive) {
            // Numbers and booleans are taken in their string form. For example, "a, ,b " gives
            // ["a","b"], and an empty string gives an empty array rather than null.
            return json.asString
                .split(",")
                .map { it.trim() }
                .filter { it.isNotBlank() }
                .toTypedArray()
        }

        return null
    }

    override fun serialize(
        src: Array<String>?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?,
    ): JsonElement {
        if (src == null) return JsonNull.INSTANCE

        val array = JsonArray()
        // Entries are written unchanged, without the trimming applied on read.
        src.forEach { array.add(JsonPrimitive(it)) }
        return array
    }

    private fun JsonElement.asCleanStringOrNull(): String? {
        if (!isJsonPrimitive) return null
        return asString.trim().takeIf { it.isNotBlank() }
    }
}

/*
 * Maps a JSON integer to the ExclusiveType that has that value.
 */
package com.melnevex.tunwalai.android.api.typeadapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.melnevex.shared.models.enums.ExclusiveType
import java.lang.reflect.Type

class ExclusiveTypeEnumAdapter : JsonDeserializer<ExclusiveType> {
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): ExclusiveType {
        val source = json.asInt
        return try {
            // first throws when nothing matches, for example an unknown 99, so the catch yields
            // NoneExclusive; asInt sits outside the try, so a non-numeric element still throws.
            ExclusiveType.values().first { it.value == source }
        } catch (ex: Exception) {
            ExclusiveType.NoneExclusive
        }
    }
}

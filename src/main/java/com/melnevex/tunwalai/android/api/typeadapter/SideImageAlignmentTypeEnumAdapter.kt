package com.melnevex.tunwalai.android.api.typeadapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.melnevex.shared.models.SideImageAlignmentType

/**
 * Written as its integer value. On read, an unknown value or a read error gives LEFT rather than
 * failing.
 */
class SideImageAlignmentTypeEnumAdapter : TypeAdapter<SideImageAlignmentType?>() {
    override fun write(out: JsonWriter, value: SideImageAlignmentType?) {
        // A null is written explicitly by switching null serialization on around it, then back to
        // false.
        if (value != null) out.value(value.value) else {
            out.apply {
                setSerializeNulls(true)
                nullValue()
                setSerializeNulls(false)
            }
        }
    }

    override fun read(inJson: JsonReader): SideImageAlignmentType {
        return try {
            if (inJson.peek() != null) {
                val value = inJson.nextInt()
                return SideImageAlignmentType.values().find { it.value == value } ?: SideImageAlignmentType.LEFT

            } else {
                inJson.nextNull()
                SideImageAlignmentType.LEFT
            }
        } catch (ex: Exception) {
            inJson.nextNull()
            SideImageAlignmentType.LEFT
        }
    }
}

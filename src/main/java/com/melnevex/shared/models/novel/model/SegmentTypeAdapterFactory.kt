/*
 * Gson factory that reads JSON for BaseSegment into a concrete subclass chosen by the object's
 * type label. The init block maps each SegmentType label to a class. create builds one delegate
 * adapter per entry, and read parses the object, takes out the label and passes the rest to the
 * matching delegate. A missing or unknown label gives SegmentUnknown, and writing throws.
 */
package com.melnevex.shared.models.novel.model

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.Streams
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.melnevex.library.writer.novel.model.BaseSegment
import com.melnevex.library.writer.novel.model.SegmentImage
import com.melnevex.library.writer.novel.model.SegmentParagraph
import com.melnevex.library.writer.novel.model.SegmentType
import com.melnevex.library.writer.novel.model.SegmentUnknown
import com.melnevex.library.writer.novel.model.SegmentYoutubeSocial

class SegmentTypeAdapterFactory : TypeAdapterFactory {

    /**
     * LinkedHashMap keeps insertion order; a repeated label would replace the earlier class.
     */
    private val subtypeMap = LinkedHashMap<String, Class<*>>()
    private val typeFieldName: String = "type"

    init {
        subtypeMap[SegmentType.Image.toString()] = SegmentImage::class.java
        subtypeMap[SegmentType.Paragraph.toString()] = SegmentParagraph::class.java

        // social
        subtypeMap[SegmentType.Facebook.toString()] = SegmentFacebookSocial::class.java
        subtypeMap[SegmentType.Twitter.toString()] = SegmentTwitterSocial::class.java
        subtypeMap[SegmentType.Instagram.toString()] = SegmentInstagramSocial::class.java
        subtypeMap[SegmentType.Youtube.toString()] = SegmentYoutubeSocial::class.java
    }

    override fun <T : Any> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {

        // Only an exact BaseSegment request is handled here; requests for subclasses such as
        // SegmentImage go to Gson's other factories.
        if (type.rawType != BaseSegment::class.java) {
            return null
        }

        val labelToDelegate = LinkedHashMap<String, TypeAdapter<Any>>()
        for (entry in subtypeMap.entries) {
            // getDelegateAdapter skips this factory, so the subtype adapters do not call back into
            // it.
            val typeAdapter = gson.getDelegateAdapter(
                this,
                TypeToken.get(entry.value)
            ) as TypeAdapter<Any>

            labelToDelegate[entry.key] = typeAdapter
        }

        val adapter = object : TypeAdapter<BaseSegment>() {

            override fun write(out: JsonWriter, value: BaseSegment) {
                throw JsonParseException("Not support json writer")
            }

            override fun read(reader: JsonReader): BaseSegment {
                val jsonElement = Streams.parse(reader)

                // remove both reads the label and strips it from the tree given to the delegate; a
                // non-object element throws here.
                val labelJsonElement = jsonElement.asJsonObject.remove(typeFieldName)
                if (labelJsonElement == null) {
                    return SegmentUnknown()
                }

                val label = labelJsonElement.asString
                val delegate = labelToDelegate[label] ?: return SegmentUnknown()

                // Example: a label equal to SegmentType.Twitter.toString() selects the
                // SegmentTwitterSocial delegate.
                return delegate.fromJsonTree(jsonElement) as BaseSegment
            }
        }.nullSafe()

        return adapter as TypeAdapter<T>
    }
}

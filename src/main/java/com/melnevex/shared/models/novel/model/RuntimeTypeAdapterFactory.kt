/*
 * Lets Gson read and write a family of classes under one base type by tagging each JSON object
 * with its subtype's label. registerSubtype fills two inverse maps. When Gson asks create for the
 * base type, it turns each registration into a delegate adapter. read strips the label and hands
 * the rest to that delegate, and write puts the label back in front. Registration must be finished
 * before Gson first builds the adapter, because create copies the maps at that moment.
 */
package com.melnevex.shared.models.novel.model

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.Streams
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Reads and writes a polymorphic base type: each JSON object carries a field (typeFieldName) whose
 * value is the label a subtype was registered under.
 */
class RuntimeTypeAdapterFactory<T : Any> private constructor(
    private val baseType: Class<*>,
    private val typeFieldName: String
) : TypeAdapterFactory {

    /**
     * Inverse lookups kept in step by registerSubtype: read goes from label to class, write from
     * class to label, and both keep registration order.
     */
    private val labelToSubtype = LinkedHashMap<String, Class<*>>()
    private val subtypeToLabel = LinkedHashMap<Class<*>, String>()

    /**
     * Registers a subtype under a label; a null label uses the subtype's simple name.
     */
    fun registerSubtype(type: Class<out T>, label: String?): RuntimeTypeAdapterFactory<T> {
        val name = label ?: type.simpleName
        // Reusing either the class or the label throws IllegalArgumentException; two classes
        // registered with null labels clash only if their simple names match.
        require(!subtypeToLabel.containsKey(type) && !labelToSubtype.containsKey(name)) {
            "types and labels must be unique"
        }
        labelToSubtype[name] = type
        subtypeToLabel[type] = name
        return this
    }

    override fun <R : Any> create(gson: Gson, type: TypeToken<R>): TypeAdapter<R>? {
        // Only the exact base class is handled; asking for a subtype's own adapter returns null,
        // so Gson falls back to its usual one.
        if (type.rawType != baseType) return null

        val labelToDelegate = LinkedHashMap<String, TypeAdapter<*>>()
        val subtypeToDelegate = LinkedHashMap<Class<*>, TypeAdapter<*>>()
        for ((label, subtype) in labelToSubtype) {
            // Delegates skip this factory, so a subtype does not loop back here.
            val delegate = gson.getDelegateAdapter(this, TypeToken.get(subtype))
            labelToDelegate[label] = delegate
            subtypeToDelegate[subtype] = delegate
        }

        // nullSafe makes a JSON null read as null and a null value write as null before these
        // methods are reached.
        return object : TypeAdapter<R>() {
            override fun read(reader: JsonReader): R? {
                val jsonElement: JsonElement = Streams.parse(reader)
                if (jsonElement.isJsonNull) return null
                // Removing the field alters the parsed tree, so the delegate never sees the label;
                // an object without the field fails here.
                val labelElement = jsonElement.asJsonObject.remove(typeFieldName)
                    ?: throw JsonParseException(
                        "cannot deserialize $baseType because it does not define a field named $typeFieldName"
                    )
                val label = labelElement.asString
                @Suppress("UNCHECKED_CAST")
                val delegate = labelToDelegate[label] as TypeAdapter<R>?
                    ?: throw JsonParseException(
                        "cannot deserialize $baseType subtype named $label; did you forget to register a subtype?"
                    )
                return delegate.fromJsonTree(jsonElement)
            }

            override fun write(out: JsonWriter, value: R?) {
                if (value == null) {
                    out.nullValue()
                    return
                }
                // Lookup is by exact runtime class, so an instance of an unregistered subclass of
                // a registered subtype is refused.
                val srcType = value.javaClass
                val label = subtypeToLabel[srcType]
                @Suppress("UNCHECKED_CAST")
                val delegate = subtypeToDelegate[srcType] as TypeAdapter<R>?
                if (label == null || delegate == null) {
                    throw JsonParseException(
                        "cannot serialize ${srcType.name}; did you forget to register a subtype?"
                    )
                }
                val jsonObject = delegate.toJsonTree(value).asJsonObject
                if (jsonObject.has(typeFieldName)) {
                    throw JsonParseException(
                        "cannot serialize ${srcType.name} because it already defines a field named $typeFieldName"
                    )
                }
                // A fresh object puts the label first, then the delegate's fields in their order:
                // a subtype registered as "Text" with field name "type" writes {"type":"Text",
                // ...}.
                val clone = JsonObject()
                clone.add(typeFieldName, JsonPrimitive(label))
                for ((key, element) in jsonObject.entrySet()) {
                    clone.add(key, element)
                }
                Streams.write(clone, out)
            }
        }.nullSafe()
    }

    companion object {
        /**
         * The constructor is private, so this is the only way to build one; chain registerSubtype
         * calls on the result.
         */
        fun <T : Any> of(baseType: Class<T>, typeFieldName: String): RuntimeTypeAdapterFactory<T> =
            RuntimeTypeAdapterFactory(baseType, typeFieldName)
    }
}

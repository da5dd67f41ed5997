/*
 * Reads Java-serialized objects while allowing the local classes to have changed. For each class
 * descriptor in the stream, it finds the matching local class. When that class's serialVersionUID
 * differs from the stream's, it substitutes the local descriptor, so ObjectInputStream does not
 * reject the stream for the mismatch.
 */
package com.melnevex.tunwalai.android.parser

import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.io.ObjectStreamClass

class DecompressibleInputStream(input: InputStream) :
    ObjectInputStream(input) {

    @Throws(IOException::class, ClassNotFoundException::class)
    @Synchronized
    override fun readClassDescriptor(): ObjectStreamClass {

        var resultClassDescriptor = super.readClassDescriptor() // initially streams descriptor
        val localClass: Class<*>?
        try {
            localClass = Class.forName(resultClassDescriptor.name)
        } catch (e: ClassNotFoundException) {
            System.err.println("No local class for " + resultClassDescriptor.name)
            // The stream's own descriptor is returned unchanged, and resolving the class fails
            // later in readObject.
            return resultClassDescriptor
        }

        var localClassDescriptor: ObjectStreamClass? = ObjectStreamClass.lookup(localClass)
        if (localClassDescriptor != null) { // only if class implements serializable
            val localSUID = localClassDescriptor.serialVersionUID
            val streamSUID = resultClassDescriptor.serialVersionUID
            if (streamSUID != localSUID) { // check for serialVersionUID mismatch.

                System.err.println("Potentially Fatal Deserialization Operation.")
                // From here on, fields are matched against the local class layout, not the layout
                // that was written.
                resultClassDescriptor = localClassDescriptor // Use local class descriptor for deserialization
            }
        }
        return resultClassDescriptor
    }
}

/*
 * Cleans a nullable category list into trimmed, nonblank values cut to six characters.
 */
package com.melnevex.tunwalai.android.tracking

fun List<String>?.toAmplitudeItemCategory(): List<String>? {

    // Example: [" Romance ", " "] gives ["Romanc"]; null or all-blank input gives null, not an
    // empty list.
    return this.orEmpty()
        .asSequence()
        .map { it.trim() }
        .filter { it.isNotBlank() }
        .map { it.take(6) }
        .toList()
        .takeIf { it.isNotEmpty() }
}

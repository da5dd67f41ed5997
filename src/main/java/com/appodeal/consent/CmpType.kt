/*
 * Enumerates CMP types, each paired with its uppercase typeName string.
 */
package com.appodeal.consent

enum class CmpType(val typeName: String) {
    Ump("UMP"),

    None("NONE"),
    ;

    companion object
}

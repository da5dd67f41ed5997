/*
 * Detail-screen item contract: an ADS or INFO display type plus a typed payload.
 */
package com.melnevex.shared.models.dataui

interface DetailUIInfo<T> {
    val displayType: TYPE
    val info: T

    enum class TYPE {
        ADS, INFO
    }
}

/*
 * Enumerates four home widget kinds: Home, plus the Novel, Ebook and Comic variants.
 */
package com.melnevex.shared.models.home

enum class HomeWidgetType() {
    Home, Novel, Ebook, Comic
}

/*
 * Each constant carries a fixed display string in its type property.
 */
package com.melnevex.shared.models.writer

enum class ChapterType(val type: String) {
  NOVEL("ธัญสตอรี่"),
  CHAT("ธัญแชท")
}

/*
 * Wraps a list of ImageEbookInfo items, which is empty when no list is given.
 */
package com.melnevex.tunwalai.android.ebook.model

class ListImageEbookInfo(
    val items: List<ImageEbookInfo> = emptyList())

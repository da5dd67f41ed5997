/*
 * Declares an empty class with no members or behaviour.
 */
package com.melnevex.tunwalai.android.activity.ebook

class EbookDetailActivityV2ExternalSyntheticApiModelOutline0

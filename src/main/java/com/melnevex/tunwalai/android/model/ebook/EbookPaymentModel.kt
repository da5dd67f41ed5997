/*
 * Serializable holder of an ebook's title and integer full price.
 */
package com.melnevex.tunwalai.android.model.ebook

import java.io.Serializable

class EbookPaymentModel(val title: String, val fullPrice: Int): Serializable

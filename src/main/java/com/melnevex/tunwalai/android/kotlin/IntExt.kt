/*
 * Formats whole numbers with grouping separators, e.g. 1234567 as "1,234,567".
 */
package com.melnevex.tunwalai.android.kotlin

import java.text.DecimalFormat

fun Int.addComma(): String = DecimalFormat("#,###,###").format(this)

fun Long.addComma(): String = DecimalFormat("#,###,###").format(this)

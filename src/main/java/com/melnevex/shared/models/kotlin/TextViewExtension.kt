package com.melnevex.shared.models.kotlin

import android.widget.TextView

/** The view's current text as a plain String (empty when the view holds no text). */
fun TextView.getTextString(): String = text.toString()

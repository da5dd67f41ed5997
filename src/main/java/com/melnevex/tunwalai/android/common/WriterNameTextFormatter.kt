/*
 * Builds the writer-name label from a string resource and colors the prefix and the name
 * differently.
 */
package com.melnevex.tunwalai.android.common

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.melnevex.shared.models.R

object WriterNameTextFormatter {
	fun format(context: Context, writerName: String): CharSequence {
		// A blank or whitespace-only name is shown as a dash.
		val actualWriterName = writerName.trim().ifEmpty { "-" }
		// Formatting with an empty argument gives the prefix alone, and its length marks where the
		// name starts. For example, "By %s" gives a prefix of length 3, so the name is colored
		// from index 3 to the end.
		val prefix = context.getString(R.string.writer_name_prefix, "")
		val writerNameText = context.getString(R.string.writer_name_prefix, actualWriterName)
		val textWriterName = SpannableString(writerNameText).apply {
			setSpan(
				ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorTextWhite)),
				0,
				prefix.length,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
			)
			setSpan(
				ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorTunwalai700)),
				prefix.length,
				writerNameText.length,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
			)
		}
		return textWriterName
	}
}

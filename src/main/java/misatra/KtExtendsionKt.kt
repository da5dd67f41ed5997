/*
 * Small conversions: URL prefix checks, file streams and Boolean-to-Int.
 */
package misatra

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

fun String.isHttp(): Boolean = run { startsWith("http", true) }

fun File.toInputStream(): FileInputStream = run { return FileInputStream(this) }

fun File.toOutputStream(): FileOutputStream = run { return FileOutputStream(this) }

fun Boolean.toInt(): Int = if (this) 1 else 0

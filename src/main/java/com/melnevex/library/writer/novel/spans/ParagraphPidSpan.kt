/*
 * Holds one paragraph pid string and has no behavior of its own.
 */
package com.melnevex.library.writer.novel.spans

class ParagraphPidSpan(val pid: String)

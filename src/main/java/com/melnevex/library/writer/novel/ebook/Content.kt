/*
 * Serves the chapters of an ebook that has already been unpacked into a directory, using
 * zipFilePath as that directory's root. Before sections are requested, the owner fills entryNames
 * with paths relative to the root and sets toc; with no toc, sectionCount is 0 and every lookup
 * returns null. getSection checks the index, and prepareSection finds the chapter JSON by suffix
 * match against entryNames and reads it. It then turns the JSON's segments into HTML through
 * HtmlParser, and replaceImgTag inlines each referenced image as a base64 data URI.
 */
package com.melnevex.library.writer.novel.ebook

import android.content.Context
import android.text.TextUtils
import android.util.Base64
import com.google.gson.GsonBuilder
import com.melnevex.shared.models.ebook.model.Toc
import com.melnevex.shared.models.novel.model.ListSegmentsInfo
import com.melnevex.shared.models.novel.model.SegmentTypeAdapterFactory
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import com.melnevex.shared.models.services.model.ContentSocial
import parser.HtmlParser
import java.util.regex.Pattern

class Content(val context: Context, val zipFilePath: String) {
    /**
     * Paths relative to zipFilePath, kept in the order they were added. When fillContent fills
     * them, each keeps its leading separator, so a src such as "../images/a.png" suffix-matches
     * the entry "/images/a.png".
     */
    val entryNames: MutableList<String> = mutableListOf()
    var toc: Toc? = null

    val sectionCount: Int
        get() = toc?.chapters?.size ?: 0

    val coverImageUrl: String?
        get() = toc?.coverImageUrl

    fun addEntryName(entryName: String) {
        entryNames.add(entryName)
    }

    fun getSection(index: Int): Section? {
        // Valid indices are 0..sectionCount-1. With no toc or no chapters, sectionCount is 0, so
        // every index returns null.
        if (index < 0 || index > sectionCount - 1) {
            return null
        }
        return prepareSection(index)
    }

    fun getImagePath(filePath: String): String {
        // Needs an exact match with a stored entry, unlike the suffix matching elsewhere. When
        // nothing matches, the empty child leaves the result as the root directory's own path.
        val imageInEntry = entryNames.findLast { value ->
            value == filePath
        } ?: ""
        val file = File(zipFilePath, imageInEntry)
        return file.absolutePath
    }

    fun convertIsToByteArray(inputStream: InputStream): ByteArray {
        // Copies in 8192-byte chunks until read returns -1. The stream is left open, and callers
        // close it themselves.
        val buffer = ByteArray(8192)
        val byteArrayOutputStream = ByteArrayOutputStream()
        while (true) {
            val len = inputStream.read(buffer)
            if (len != -1) {
                byteArrayOutputStream.write(buffer, 0, len)
            } else {
                return byteArrayOutputStream.toByteArray()
            }
        }
    }

    /**
     * Returns the file's text with line breaks removed, since readLine strips terminators and
     * nothing is appended between lines. Any failure to open or read gives an empty string.
     */
    fun readFileContent(entryName: String): String {
        var inputStream: InputStream? = null
        try {
            inputStream = FileInputStream(File(zipFilePath, entryName))
            val bufferedReader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
            val stringBuilder = StringBuilder()
            while (true) {
                val readLine = bufferedReader.readLine() ?: break
                stringBuilder.append(readLine)
            }
            bufferedReader.close()
            val string = stringBuilder.toString()
            // The text is still returned if closing fails after a successful read.
            try {
                inputStream.close()
                return string
            } catch (e: IOException) {
                e.printStackTrace()
                return string
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Reached only after an exception, so the stream may still be open here.
        if (inputStream != null) {
            try {
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return ""
    }

    // Inlines images found in the extracted archive as base64 data URIs.
    fun replaceImgTag(htmlBody: String): String {
        // Tags are scanned in the unchanged htmlBody while replacements build up in htmlBodyStr,
        // so the matcher's positions are not shifted by the growing text.
        var htmlBodyStr = htmlBody
        var inputStream: InputStream? = null
        // Only self-closing img tags that end in "/>" are matched, and the src is taken from the
        // first src="..." inside each one.
        val matcherAll = Pattern.compile("<img.*?/>").matcher(htmlBody)
        val matcher = Pattern.compile("src=\"(.*?)\"")
        while (matcherAll.find()) {
            val matcherSrc = matcher.matcher(matcherAll.group(0))
            if (matcherSrc.find()) {
                val urlWithPrefix = matcherSrc.group(1)
                // The first entry that the src ends with wins; for example, "../images/a.png"
                // matches "/images/a.png".
                for (i in 0 until entryNames.size) {
                    val urlReplace = entryNames[i]
                    if (urlWithPrefix.endsWith(urlReplace)) {
                        try {
                            inputStream = FileInputStream(File(zipFilePath, urlReplace))
                            // String.replace swaps every occurrence of this src in the body, not
                            // only in this tag. A later tag with the same src reads the file again
                            // but finds nothing left to replace. The MIME type is always
                            // image/png.
                            htmlBodyStr = htmlBodyStr.replace(urlWithPrefix, "data:image/png;base64," + Base64.encodeToString(convertIsToByteArray(inputStream), Base64.DEFAULT))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        } finally {
                            if (inputStream != null) {
                                try {
                                    inputStream.close()
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        // Stops after the first matching entry, even if reading that entry failed.
                        break
                    }
                }
            }
        }
        return htmlBodyStr
    }

    /**
     * Has no bounds check of its own; an index outside chapters throws, so callers go through
     * getSection.
     */
    fun prepareSection(index: Int): Section? {
        val toc = toc ?: return null
        val chapterInfoList = toc.chapters ?: return null

        val chapterInfo = chapterInfoList[index]
        val chapterDirectoryUrl = strNotNull(chapterInfo.contentJsonUrl)
        var urlReplace: String
        var jsonContent = ""
        var htmlBody = ""
        // Chapter JSON is located the same way as images: the first entry that contentJsonUrl ends
        // with. If nothing matches, jsonContent stays empty and no parsing happens.
        for (i in 0 until entryNames.size) {
            urlReplace = entryNames[i]
            if (chapterDirectoryUrl.endsWith(urlReplace)) {
                jsonContent = readFileContent(urlReplace)
                break
            }
        }
        if (!TextUtils.isEmpty(jsonContent)) {
            try {
                val gson = GsonBuilder().registerTypeAdapterFactory(SegmentTypeAdapterFactory()).create()
                val segments = gson.fromJson(jsonContent, ListSegmentsInfo::class.java).segments
                val stickers = HashMap<String, ContentSocial>()
                val htmlParser = HtmlParser(segments, stickers, null)
                htmlParser.setAuthorName(strNotNull(toc.authorName))
                htmlParser.setChapterTitle(strNotNull(chapterInfo.title))
                htmlBody = htmlParser.buildToHtml(context)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Also runs on an empty body, which has no tags and comes back unchanged.
        htmlBody = replaceImgTag(htmlBody)
        return Section(index, htmlBody, chapterInfo)
    }

    /**
     * Turns absent toc and chapter strings into empty strings for lookups and HtmlParser.
     */
    fun strNotNull(value: String?): String {
        return value ?: ""
    }
}

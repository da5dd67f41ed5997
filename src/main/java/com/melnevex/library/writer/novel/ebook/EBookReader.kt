/*
 * Prepares and opens ebook packages that are stored as zip archives. doExtractZip unpacks an
 * archive into a sibling folder named after its base name, then encrypts every .json file there in
 * place with AES, keyed from this device's id. setContent(path) runs fillContent on that folder,
 * which records each file's relative path and decrypts the toc through readToc with a key derived
 * the same way. The resulting Content answers the section and cover queries. If the device id
 * changes between the two steps, readToc yields null and the book shows no sections.
 */
package com.melnevex.library.writer.novel.ebook

import android.annotation.SuppressLint
import android.content.Context
import com.google.gson.Gson
import com.melnevex.library.writer.novel.ebook.model.ChapterInfo
import com.melnevex.library.writer.novel.utils.InsecureSHA1PRNGKeyDerivator
import com.melnevex.shared.models.ebook.model.Toc
import com.melnevex.shared.utils.DeviceUuidFactory
import java.io.File
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import net.lingala.zip4j.core.ZipFile
import org.apache.commons.io.FileUtils
import org.apache.commons.io.FilenameUtils

@SuppressLint("GetInstance")
class EBookReader(val context: Context) {
    /**
     * Any entry whose name ends with this, in any subfolder, is read as the toc; if several match,
     * the last one listed wins.
     */
    val FILE_TOC = "toc.json"
    private var content: Content? = null

    val sectionCount: Int
        get() = content?.sectionCount ?: 0
    val toc: Toc?
        get() = content?.toc
    /**
     * Empty when there is no content or no cover URL. Otherwise it is resolved through
     * Content.getImagePath, which needs an exact entry-name match.
     */
    val coverImageFilePath: String
        get() {
            val coverImageUrl = content?.coverImageUrl
            return if (coverImageUrl != null) {
                content?.getImagePath(coverImageUrl) ?: ""
            } else {
                ""
            }
        }

    fun setContent(filePath: String) {
        this.content = fillContent(filePath)
    }

    fun setContent(content: Content) {
        this.content = content
    }

    fun getSection(index: Int): Section? {
        return content?.getSection(index)
    }

    fun getSectionInfo(index: Int): ChapterInfo? {
        val chapters = content?.toc?.chapters
        // Reads chapter info straight from the toc and builds no HTML, unlike getSection.
        return if (chapters != null && index >= 0 && index < chapters.size) {
            chapters[index]
        } else {
            null
        }
    }

    // The toc file is encrypted with a key derived from the device id.
    fun readToc(file: File?): Toc? {
        try {
            val gson = Gson()
            val encryptedData = FileUtils.readFileToByteArray(file)

            val machineID = getMachineID(context = context)
            // The bytes of the device id string become a 16-byte AES key. doExtractZip derives the
            // key the same way, which is what lets this decrypt the data it wrote.
            val fixedLengthKey = InsecureSHA1PRNGKeyDerivator.deriveInsecureKey(machineID.toByteArray(), 16)
            val key = SecretKeySpec(fixedLengthKey, "AES")
            val cipher = Cipher.getInstance("AES")
            cipher.init(Cipher.DECRYPT_MODE, key)
            val decryptedData = cipher.doFinal(encryptedData)
            val decrypted = String(decryptedData)

            return gson.fromJson(decrypted, Toc::class.java)
        } catch (e: Exception) {
            return null
        }

    }

    /**
     * Returns the extraction folder's absolute path for setContent; for example, /books/novel.zip
     * is unpacked into /books/novel.
     */
    fun doExtractZip(zipFilePath: String): String {
        val zipFile = File(zipFilePath)
        val zFile = ZipFile(zipFilePath)

        val folderName = FilenameUtils.getBaseName(File(zipFilePath).name)
        val folder = File(zipFile.parent, folderName)

        // An existing folder is reused, so any .json file already inside it is encrypted along
        // with the new ones.
        if (folder.exists().not()) {
            folder.mkdirs()
        }

        try {
            zFile.extractAll(folder.path)

            // Every .json file under the folder, at any depth, is overwritten with its ciphertext.
            val files: Collection<File> = FileUtils.listFiles(folder, arrayOf("json"), true)
            files.forEach { file ->
                val machineID = getMachineID(context = context)
                val fixedLengthKey = InsecureSHA1PRNGKeyDerivator.deriveInsecureKey(machineID.toByteArray(), 16)
                val key = SecretKeySpec(fixedLengthKey, "AES")
                val cipher = Cipher.getInstance("AES")
                cipher.init(Cipher.ENCRYPT_MODE, key)

                val encryptedData = cipher.doFinal(FileUtils.readFileToByteArray(file))
                FileUtils.writeByteArrayToFile(file, encryptedData)
            }
        } catch (e: Exception) {
            // Any failure returns an empty string, and files that were already extracted or
            // encrypted stay as they are.
            return ""
        }

        return folder.absolutePath
    }

    fun fillContent(filePath: String): Content {
        val content = Content(context, filePath)
        val folder = File(filePath)
        try {
            // Lists files recursively. An IllegalArgumentException from the listing is logged, and
            // the Content is returned with whatever was added before it.
            val files: Collection<File> = FileUtils.listFiles(folder, null, true)

            var entryName: String
            for (file in files) {
                // Strips the folder prefix but keeps the leading separator, so
                // /books/novel/images/a.png becomes /images/a.png.
                entryName = file.absolutePath.substring(folder.absolutePath.toString().length)
                content.addEntryName(entryName)

                if (entryName.endsWith(FILE_TOC)) {
                    content.toc = readToc(file)
                }
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        return content
    }

    companion object {
        fun getMachineID(context: Context): String {
            return try {
                // If the device UUID can't be obtained, the fixed string "unknown" is used
                // instead, and both key derivations then use it.
                DeviceUuidFactory(context).deviceUuid.toString()
            } catch (e: Exception) {
                "unknown"
            }
        }
    }
}

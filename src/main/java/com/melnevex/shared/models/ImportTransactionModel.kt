package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Model สำหรับ Record การ Import
 */
data class ImportTransactionModel(
    /** ImportId  */
    val importId: Int? = null,
    /** MelnevexNumericId  */
    val melnevexNumericId: Int? = null,
    /** RequestDate  */
    private val requestDate: Date? = null,
    /** Count  */
    val count: Int? = null,
    /** Status of process  */
    val status: ImportStatus = ImportStatus.PENDING,
    /** ImportedDate  */
    private val importedDate: Date? = null,
    /** NovelName  */
    val novelName: String? = null,
) {
    enum class ImportStatus(
        /** Display text of the status  */
        val displayStatus: String
    ) {
        @SerializedName("0")
        PENDING("กำลังดำเนินการ"),

        @SerializedName("1")
        SUCCESS("สำเร็จ"),

        @SerializedName("2")
        FAIL("ไม่สำเร็จ");
    }

    fun getImportedDate(): String {
        // With the th_TH locale, Java formats Thai month names and Buddhist-era years.
        val displayFormat = SimpleDateFormat("dd MMM yyyy HH:mm", Locale("th", "TH"))
        // A null importedDate makes format throw, and the catch turns that into an empty string.
        return try {
            displayFormat.format(importedDate)
        } catch (e: Exception) {
            ""
        }
    }
}

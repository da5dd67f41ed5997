package com.melnevex.shared.models.writer

/**
 * Asks for the categories a writer may use for one kind of story (type, e.g. "novel" or "comic").
 */
data class WriterStoryCategoryRequestModel(
    val melnevexId: String,
    val type: String,
)

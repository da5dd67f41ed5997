package com.melnevex.tunwalai.android.ebook.model

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.IApiResult

/**
 * Pairs the response's apiVersion with where an ebook's sample is found; the data may be null
 * when the ebook has no sample.
 */
data class CoreEbookSample(
    @SerializedName("apiVersion") override val apiVersion: String,
    @SerializedName("data") override val data: EbookSampleInfo?
) : IApiResult<EbookSampleInfo?>

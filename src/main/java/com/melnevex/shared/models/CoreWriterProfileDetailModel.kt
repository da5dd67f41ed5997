/*
 * API result carrying a WriterProfileDetailModel payload together with its version string.
 */
package com.melnevex.shared.models

class CoreWriterProfileDetailModel(
    override val apiVersion: String,
    override val data: WriterProfileDetailModel
) : IApiResult<WriterProfileDetailModel>

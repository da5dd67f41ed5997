/*
 * API result carrying an ObsoleteAppVersionModel payload together with its version string.
 */
package com.melnevex.shared.models

class CoreObsoleteAppVersionModel(
    override val apiVersion: String,
    override val data: ObsoleteAppVersionModel
) : IApiResult<ObsoleteAppVersionModel>

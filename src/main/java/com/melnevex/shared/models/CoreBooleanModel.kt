/*
 * Pairs a BooleanModel payload with the API version returned with it.
 */
package com.melnevex.shared.models

data class CoreBooleanModel(
    override val apiVersion: String,
    override val data: BooleanModel
) : IApiResult<BooleanModel>

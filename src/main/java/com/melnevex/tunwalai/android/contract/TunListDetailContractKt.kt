/*
 * Builds TunListDetailContractData; JvmName exposes this function to Java as
 * TunListDetailContractKt.
 */
@file:JvmName("TunListDetailContractKt")

package com.melnevex.tunwalai.android.contract

fun detailData(id: String, isOwner: Boolean): TunListDetailContractData {
    return TunListDetailContractData(id = id, isOwner = isOwner)
}

/*
 * Launch input for TunListDetailContract; both values become extras on the intent.
 */
package com.melnevex.tunwalai.android.contract

data class TunListDetailContractData(val id: String, val isOwner: Boolean)

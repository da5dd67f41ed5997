package com.melnevex.tunwalai.android.flow.profile.domain

/**
 * Each field maps directly to a giveAuthorMelnevexIdStar argument; starAmount is sent as star.
 */
data class GiveWriterStarParams(
    val melnevexId: String,
    val authorMelnevexId: String,
    val starAmount: Int,
)

/*
 * Serializable section position and section names, with data-class value equality.
 */
package com.melnevex.tunwalai.android.tracking.amplitude_bundle

import java.io.Serializable

data class AmplitudeViewStoryDetailBundle(
    val sectionSequence: Int?,
    val sectionName: List<String>?
) : Serializable

/*
 * Sealed parcelable root of regulation content blocks, so mappers can switch over its subtypes
 * exhaustively.
 */
package com.melnevex.tunwalai.android.flow.my_story.ui.model

import android.os.Parcelable

sealed interface UiTunWriterRegulationBlock : Parcelable

package com.melnevex.tunwalai.android.flow.common.ui.model.introduction

/**
 * Horizontal alignment of an introduction paragraph.
 */
enum class DetailIntroductionAlignment {
    Start,
    Center,
    End,
}

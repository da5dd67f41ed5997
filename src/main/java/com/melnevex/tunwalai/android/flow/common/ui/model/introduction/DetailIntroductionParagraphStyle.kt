package com.melnevex.tunwalai.android.flow.common.ui.model.introduction

/**
 * Text style of an introduction paragraph.
 */
enum class DetailIntroductionParagraphStyle {
    Body,
    Heading,
    Subheading,
}

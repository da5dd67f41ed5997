package com.melnevex.tunwalai.android.flow.common.ui.model.introduction

/**
 * Kind of embedded content in an introduction: a social post, a video or raw HTML.
 */
enum class DetailIntroductionEmbedType {
    Youtube,
    Facebook,
    Instagram,
    Twitter,
    Html,
}

/*
 * Memberless marker type implemented by the embed, image and paragraph introduction models.
 */
package com.melnevex.tunwalai.android.flow.common.ui.model.introduction

interface DetailIntroductionSegmentUiModel

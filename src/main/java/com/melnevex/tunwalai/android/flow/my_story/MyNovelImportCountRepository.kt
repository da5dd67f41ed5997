package com.melnevex.tunwalai.android.flow.my_story

/**
 * The writer's novel import count. Its implementation adds no members.
 */
interface MyNovelImportCountRepository

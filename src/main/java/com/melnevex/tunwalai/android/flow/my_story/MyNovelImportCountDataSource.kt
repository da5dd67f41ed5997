package com.melnevex.tunwalai.android.flow.my_story

/**
 * A source of the writer's novel import count. Its implementations add no members.
 */
interface MyNovelImportCountDataSource

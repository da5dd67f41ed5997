package com.melnevex.shared.models.writer

// A missing status counts as published unless the chapter is explicitly unpublished.
fun ChapterInfo.normalizedWriterStoryDetailChapter(): ChapterInfo =
    apply {
        if (status == null) {
            status = if (isPublish == false) 0 else 1
        }
    }

/**
 * Mutates each ChapterInfo in place; the returned mutable list holds those same objects.
 */
fun List<ChapterInfo>.normalizedWriterStoryDetailChapters(): List<ChapterInfo> = map { it.normalizedWriterStoryDetailChapter() }.toMutableList()

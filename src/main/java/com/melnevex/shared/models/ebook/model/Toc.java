package com.melnevex.shared.models.ebook.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.melnevex.library.writer.novel.ebook.model.ChapterInfo;

import java.io.Serializable;
import java.util.List;

/**
 * The table of contents of an ebook file: its cover, its author and its chapters in reading
 * order (each pointing at the chapter's content inside the file).
 */
public class Toc implements Serializable {
    @SerializedName("coverImageUrl")
    private String coverImageUrl;

    @SerializedName("authorName")
    private String authorName;

    @SerializedName("chapters")
    private List<ChapterInfo> chapters;

    @Nullable
    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    @Nullable
    public String getAuthorName() {
        return authorName;
    }

    @Nullable
    public List<ChapterInfo> getChapters() {
        return chapters;
    }
}

package com.melnevex.shared.models.ebook.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.melnevex.library.writer.novel.ebook.model.ChapterInfo;

import java.io.Serializable;
import java.util.List;

/**
 * The table of contents of an ebook file: its version tag, its cover, its author and its chapters
 * in reading order (each pointing at the chapter's content inside the file). The shelf compares
 * the tag with the library's tag to tell whether a newer version is out.
 */
public class Toc implements Serializable {
    @SerializedName("tag")
    private String tag;

    @SerializedName("coverImageUrl")
    private String coverImageUrl;

    @SerializedName("authorName")
    private String authorName;

    @SerializedName("chapters")
    private List<ChapterInfo> chapters;

    @Nullable
    public String getTag() {
        return tag;
    }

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

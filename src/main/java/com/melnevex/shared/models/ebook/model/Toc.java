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

    /** The ebook's title, stored with bookmarks as the story title. */
    @SerializedName("title")
    private String title;

    @SerializedName("chapters")
    private List<ChapterInfo> chapters;

    /** The ebook's category (group) id; the reader fills it from the ebook detail when known. */
    @SerializedName("categoryId")
    private Integer categoryId;

    /** The id of the story the ebook was made from; the reader fills it from the ebook detail. */
    @SerializedName("novelId")
    private Integer novelId;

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
    public String getTitle() {
        return title;
    }

    @Nullable
    public List<ChapterInfo> getChapters() {
        return chapters;
    }

    @Nullable
    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(@Nullable Integer categoryId) {
        this.categoryId = categoryId;
    }

    @Nullable
    public Integer getNovelId() {
        return novelId;
    }

    public void setNovelId(@Nullable Integer novelId) {
        this.novelId = novelId;
    }
}

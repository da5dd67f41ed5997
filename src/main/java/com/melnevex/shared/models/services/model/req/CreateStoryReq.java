/*
 * Carries the fields of a story creation request for Gson serialization, including an optional
 * base64 image, category ids, hashtags, visibility flags and characters. Characters are stored as
 * ReqCharacter entries, converted from CharacterChat objects on set and back to them on get.
 * copyExcludeUri() builds a copy without the device image URI or the base64 image. The flags are
 * Boolean wrappers, so an unset flag stays null rather than false.
 */
package com.melnevex.shared.models.services.model.req;

import com.google.gson.annotations.SerializedName;
import com.melnevex.shared.models.services.model.CharacterChat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CreateStoryReq implements Serializable {

    private String localImageUri;
    @SerializedName("base64Image")
    private String base64Image;
    @SerializedName("title")
    private String title;
    @SerializedName("categoryId")
    private int[] categoryId;
    @SerializedName("isDeleted")
    private Boolean isDeleted;
    @SerializedName("tempUrl")
    private String tempUrl;
    @SerializedName("writerName")
    private String writerName;
    @SerializedName("descriptionMarkdown")
    private String descriptionMarkdown;
    @SerializedName("hashTag")
    private String[] hashTag;
    @SerializedName("isHidden")
    private Boolean isHidden;
    @SerializedName("isEnd")
    private Boolean isEnd;

    @SerializedName("characters")
    private List<ReqCharacter> characters;
    /**
     * A primitive int, so it reads 0 when never set.
     */
    @SerializedName("completionDiscountPercent")
    private int completionDiscountPercent;

    public CreateStoryReq() {
    }

    /**
     * Copies every field except localImageUri and base64Image, which stay null in the result. The
     * arrays and the characters list are assigned by reference, so changing an element through one
     * object also changes it for the other.
     */
    public CreateStoryReq copyExcludeUri() {
        CreateStoryReq newObj = new CreateStoryReq();
        newObj.characters = this.characters;
        newObj.writerName = this.writerName;
        newObj.title = this.title;
        newObj.descriptionMarkdown = this.descriptionMarkdown;
        newObj.categoryId = this.categoryId;
        newObj.isDeleted = this.isDeleted;
        newObj.isHidden = this.isHidden;
        newObj.hashTag = this.hashTag;
        newObj.tempUrl = this.tempUrl;
        newObj.isEnd = this.isEnd;
        newObj.completionDiscountPercent = this.completionDiscountPercent;
        return newObj;
    }

    public void setLocalImageUri(String localImageUri) {
        this.localImageUri = localImageUri;
    }

    public String getLocalImageUri() {
        return localImageUri;
    }

    public void setTempUrl(String tempUrl) {
        this.tempUrl = tempUrl;
    }

    /**
     * Stores the varargs array itself. setCategoryId(3, 7) yields [3, 7], and a call with no
     * arguments yields an empty array.
     */
    public void setCategoryId(int... id) {
        this.categoryId = id;
    }

    /**
     * Replaces any previous characters with a fresh list, wrapping each CharacterChat in a
     * ReqCharacter. Passing a null list throws NullPointerException from the loop.
     */
    public void setCharacters(List<CharacterChat> list) {
        characters = new ArrayList<>();
        for (CharacterChat chat : list) {
            characters.add(new ReqCharacter(chat));
        }
    }

    /**
     * Builds a new list on every call by converting each ReqCharacter back, so edits to the
     * returned list do not affect this request. An unset characters field gives an empty list, not
     * null.
     */
    public List<CharacterChat> getCharacters() {
        List<CharacterChat> list = new ArrayList<>();
        if (characters != null)
            for (ReqCharacter chat : characters) {
                list.add(new CharacterChat(chat));
            }
        return list;
    }

    public Boolean getEnd() {
        return isEnd;
    }

    public void setEnd(Boolean end) {
        isEnd = end;
    }

    public void setDescriptionMarkdown(String descriptionMarkdown) {
        this.descriptionMarkdown = descriptionMarkdown;
    }

    public String getDescriptionMarkdown() {
        return descriptionMarkdown;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public void setWriterName(String writerName) {
        this.writerName = writerName;
    }

    public void setDeleted(Boolean deleted) {
        isDeleted = deleted;
    }

    public void setHidden(Boolean hidden) {
        isHidden = hidden;
    }

    public String[] getHashTag() {
        return hashTag;
    }

    public void setHashTag(String[] hashTag) {
        this.hashTag = hashTag;
    }

    public String getTitle() {
        return title;
    }


    public String getWriterName() {
        return writerName;
    }


    public int[] getCategoryId() {
        return categoryId;
    }

    public int getCompletionDiscountPercent() {
        return completionDiscountPercent;
    }

    public void setCompletionDiscountPercent(int completionDiscountPercent) {
        this.completionDiscountPercent = completionDiscountPercent;
    }
}

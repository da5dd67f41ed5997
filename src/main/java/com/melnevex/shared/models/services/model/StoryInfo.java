/*
 * Describes one story: identifiers, writer, title, Markdown description, images, categories and
 * hashtags, counters, type and state flags, characters, local cover and modification data, a
 * completion discount and a coin total. Gson fills it from JSON through the annotated fields, and
 * other code reads and updates it through plain getters and setters. It is Serializable, so
 * serializing an instance whose characters list holds entries requires CharacterChat to be
 * Serializable too.
 */
package com.melnevex.shared.models.services.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StoryInfo implements Serializable {

  /**
   * _id and id come from separate JSON keys and are stored independently. Nothing here fills one
   * from the other, so either may be null while the other is set.
   */
  @SerializedName("_id")
  private String _id;
  @SerializedName("id")
  private String id;
  @SerializedName("writerId")
  private int writerId;
  @SerializedName("writerName")
  private String writerName;
  @SerializedName("title")
  private String title;
  @SerializedName("descriptionMarkdown")
  private String descriptionMarkdown;
  @SerializedName("imageUrl")
  private String imageUrl;
  @SerializedName("backgroundImageUrl")
  private String backgroundImageUrl;
  /**
   * categoryId and hashTag are arrays, while realmCategoryId and realmHhashTag hold list forms
   * under their own JSON keys. The class does not keep the two forms in step, so setting one
   * leaves the other unchanged.
   */
  @SerializedName("categoryId")
  private int[] categoryId;
  @SerializedName("hashTag")
  private String[] hashTag;
  @SerializedName("totalView")
  private long totalView;
  @SerializedName("totalLike")
  private int totalLike;
  @SerializedName("totalUnLike")
  private int totalUnLike;
  @SerializedName("totalChapter")
  private int totalChapter;
  /**
   * totalReview and reviewCount are separate JSON keys holding separate values, and only
   * reviewCount has public accessors.
   */
  @SerializedName("totalReview")
  private int totalReview;
  @SerializedName("reviewCount")
  private int reviewCount;
  @SerializedName("chapterType")
  private String chapterType;
  @SerializedName("storyType")
  private String storyType;
  /**
   * These defaults hold when a key is absent from the JSON. Gson builds the object through the
   * implicit no-argument constructor, so the initializers run first and isChat stays true and
   * isNovel stays false. As Boolean wrappers, isChat and isNovel can still be set to null through
   * setChat or setNovel.
   */
  @SerializedName("isEnd")
  private boolean isEnd = false;
  @SerializedName("isChat")
  private Boolean isChat = true;
  @SerializedName("isNovel")
  private Boolean isNovel = false;
  @SerializedName("totalComment")
  private int totalComment;
  @SerializedName("updatedAt")
  private String updatedAt;
  @SerializedName("createdAt")
  private String createdAt;
  @SerializedName("isDeleted")
  private boolean isDeleted;
  @SerializedName("isHidden")
  private boolean isHidden;
  private int index;
  private int type;

  @SerializedName("realmCategoryId")
  private List<Integer> realmCategoryId;

  @SerializedName("realmHashTag")
  private List<String> realmHhashTag;

  /**
   * Starts as an empty list, so getCharacters returns non-null for a new instance unless
   * setCharacters stores null. The getter hands back the list itself, so adding to it changes this
   * story.
   */
  @SerializedName("characters")
  private ArrayList<CharacterChat> characters = new ArrayList<>();

  @SerializedName("localModify")
  private String localModify;

  /**
   * localModify and localCoverPath are annotated like the server fields, so Gson reads and writes
   * them under these keys as well.
   */
  @SerializedName("localCoverPath")
  private String localCoverPath;

  @SerializedName("isBanned")
  private boolean isBanned;

  /**
   * completionDiscountPercent is an int stored as given, and totalCoin is a long like totalView.
   */
  @SerializedName("completionDiscountPercent")
  private int completionDiscountPercent;

  @SerializedName("totalCoin")
  private long totalCoin;

  public String getId() {
    return id;
  }

  public ArrayList<CharacterChat> getCharacters() {
    return characters;
  }

  public int getWriterId() {
    return writerId;
  }

  public String getWriterName() {
    return writerName;
  }

  public String getTitle() {
    return title;
  }

  public String getDescriptionMarkdown() {
    return descriptionMarkdown;
  }

  public long getTotalView() {
    return totalView;
  }

  public int getTotalLike() {
    return totalLike;
  }

  public int getTotalUnLike() {
    return totalUnLike;
  }

  public int getTotalChapter() {
    return totalChapter;
  }

  /**
   * The only setter here that returns this, so calls can chain;
   * story.setImageUrl(url).getImageUrl() gives url back.
   */
  public StoryInfo setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
    return this;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public String getBackgroundImageUrl() {
    return backgroundImageUrl;
  }

  /**
   * Returns the array itself, not a copy, so writing into it changes this story; getHashTag
   * behaves the same way.
   */
  public int[] getCategoryId() {
    return categoryId;
  }

  public void setWriterName(String writerName) {
    this.writerName = writerName;
  }

  public void setDescriptionMarkdown(String descriptionMarkdown) {
    this.descriptionMarkdown = descriptionMarkdown;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setTotalView(long totalView) {
    this.totalView = totalView;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setTotalUnLike(int totalUnLike) {
    this.totalUnLike = totalUnLike;
  }

  public void setTotalLike(int totalLike) {
    this.totalLike = totalLike;
  }

  public void setTotalChapter(int totalChapter) {
    this.totalChapter = totalChapter;
  }

  public void setBackgroundImageUrl(String backgroundImageUrl) {
    this.backgroundImageUrl = backgroundImageUrl;
  }

  public void setCategoryId(int[] categoryId) {
    this.categoryId = categoryId;
  }

  public void setCharacters(ArrayList<CharacterChat> characters) {
    this.characters = characters;
  }

  public void setWriterId(int writerId) {
    this.writerId = writerId;
  }

  private int getTotalReview() {
    return totalReview;
  }

  private void setTotalReview(int totalReview) {
    this.totalReview = totalReview;
  }

  public String getUpdatedAt() {
    return updatedAt;
  }

  public int getReviewCount() {
    return reviewCount;
  }

  public String getChapterType() {
    return chapterType;
  }

  public String getStoryType() {
    return storyType;
  }

  public boolean isEnd() {
    return isEnd;
  }

  public Boolean getChat() {
    return isChat;
  }

  public void setChat(Boolean chat) {
    isChat = chat;
  }

  public Boolean getNovel() {
    return isNovel;
  }

  public void setNovel(Boolean novel) {
    isNovel = novel;
  }

  public int getIndex() {
    return index;
  }

  public void setIndex(int index) {
    this.index = index;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public String get_id() {
    return _id;
  }

  public void set_id(String _id) {
    this._id = _id;
  }

  public void setUpdatedAt(String updatedAt) {
    this.updatedAt = updatedAt;
  }

  public void setReviewCount(int reviewCount) {
    this.reviewCount = reviewCount;
  }

  public void setChapterType(String chapterType) {
    this.chapterType = chapterType;
  }

  public void setStoryType(String storyType) {
    this.storyType = storyType;
  }

  public void setEnd(boolean end) {
    isEnd = end;
  }

  public int getTotalComment() {
    return totalComment;
  }

  public void setTotalComment(int totalComment) {
    this.totalComment = totalComment;
  }

  public String getCreatedAt() {
    return createdAt;
  }

  public void setCreatedAt(String createdAt) {
    this.createdAt = createdAt;
  }

  public boolean isDeleted() {
    return isDeleted;
  }

  public void setDeleted(boolean deleted) {
    isDeleted = deleted;
  }

  public boolean isHidden() {
    return isHidden;
  }

  public void setHidden(boolean hidden) {
    isHidden = hidden;
  }

  public List<Integer> getRealmCategoryId() {
    return realmCategoryId;
  }

  public void setRealmCategoryId(List<Integer> realmCategoryId) {
    this.realmCategoryId = realmCategoryId;
  }

  public String[] getHashTag() {
    return hashTag;
  }

  public void setHashTag(String[] hashTag) {
    this.hashTag = hashTag;
  }

  public List<String> getRealmHhashTag() {
    return realmHhashTag;
  }

  public void setRealmHhashTag(List<String> realmHhashTag) {
    this.realmHhashTag = realmHhashTag;
  }

  public String getLocalModify() {
    return localModify;
  }

  public void setLocalModify(String localModify) {
    this.localModify = localModify;
  }

  public String getLocalCoverPath() {
    return localCoverPath;
  }

  public void setLocalCoverPath(String localCoverPath) {
    this.localCoverPath = localCoverPath;
  }

  public boolean isBanned() {
    return isBanned;
  }

  public void setBanned(boolean banned) {
    isBanned = banned;
  }

  public int getCompletionDiscountPercent() {
    return completionDiscountPercent;
  }

  public void setCompletionDiscountPercent(int completionDiscountPercent) {
    this.completionDiscountPercent = completionDiscountPercent;
  }

  public long getTotalCoin() {
    return totalCoin;
  }

  public void setTotalCoin(long totalCoin) {
    this.totalCoin = totalCoin;
  }
}

/*
 * Carries one chapter's listing and reader state: text fields, lock, price and purchase flags,
 * counters, categories and ordering, plus local download state (image path, completion, pending
 * update and a numeric download status). It is a mutable bean filled through setters and read
 * through getters, and it is reported to the detail UI as display type INFO. Because it is
 * Serializable, Java serialization of an instance with price set requires ChapterPriceInfo to be
 * Serializable as well.
 */
package com.melnevex.shared.models.services.model;

import com.melnevex.lib.chatnovel.services.model.ChapterPriceInfo;
import com.melnevex.shared.models.dataui.DetailUIInfo;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public class ChapterReaderDisplay implements Serializable, DetailUIInfo<ChapterReaderDisplay> {

  /**
   * Codes for statusDownloadContent; a new instance holds 0, the value of STATUS_IDLE, since that
   * int field has no initializer.
   */
  public static int STATUS_IDLE = 0;
  public static int STATUS_UPDATE = 1;
  public static int STATUS_DOWNLOADED = 2;
  public static int STATUS_DOWNLOADING = 3;

  private String id;
  private String title;
  private String updatedAt;
  private String downloadAt;
  private String imageUrl;
  private String chapterType;
  /**
   * Each Boolean wrapper starts as null except isPurchased, which starts false. So getLocked,
   * getHidden, isCompleteDownload and isHaveUpdateContent can return null, and unboxing that into
   * a boolean throws NullPointerException.
   */
  private Boolean isLocked;
  private ChapterPriceInfo price;
  private long totalView;
  private long totalComment;
  private long totalLike;
  private Boolean isHidden;
  private Boolean isPurchased = false;
  private String category1;
  private String category2;
  /**
   * The chapter's place in its ordering, stored as given with no range or duplicate check.
   */
  private int indexOrder;

  /**
   * Local download state, kept apart from the server fields above. Nothing in the class links
   * these values: for example, setting statusDownloadContent to STATUS_DOWNLOADED leaves
   * isCompleteDownload as it was.
   */
  private String localImagePath;
  private Boolean isCompleteDownload;
  private Boolean haveUpdateContent;

  //0: idle, 1:update, 2:downloaded, 3:downloading
  private int statusDownloadContent;

  public ChapterReaderDisplay() {
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getUpdatedAt() {
    return updatedAt;
  }

  public void setUpdatedAt(String updatedAt) {
    this.updatedAt = updatedAt;
  }

  public String getDownloadAt() {
    return downloadAt;
  }

  public void setDownloadAt(String downloadAt) {
    this.downloadAt = downloadAt;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public String getChapterType() {
    return chapterType;
  }

  public void setChapterType(String chapterType) {
    this.chapterType = chapterType;
  }

  public Boolean getLocked() {
    return isLocked;
  }

  public void setLocked(Boolean locked) {
    isLocked = locked;
  }

  public ChapterPriceInfo getPrice() {
    return price;
  }

  public void setPrice(ChapterPriceInfo price) {
    this.price = price;
  }

  public long getTotalView() {
    return totalView;
  }

  public void setTotalView(long totalView) {
    this.totalView = totalView;
  }

  public long getTotalComment() {
    return totalComment;
  }

  public void setTotalComment(long totalComment) {
    this.totalComment = totalComment;
  }

  public long getTotalLike() {
    return totalLike;
  }

  public void setTotalLike(long totalLike) {
    this.totalLike = totalLike;
  }

  public Boolean getPurchased() {
    return isPurchased;
  }

  public void setPurchased(Boolean purchased) {
    isPurchased = purchased;
  }

  public Boolean getHidden() {
    return isHidden;
  }

  public void setHidden(Boolean hidden) {
    isHidden = hidden;
  }

  public String getCategory1() {
    return category1;
  }

  public void setCategory1(String category1) {
    this.category1 = category1;
  }

  public String getCategory2() {
    return category2;
  }

  public void setCategory2(String category2) {
    this.category2 = category2;
  }

  public int getIndexOrder() {
    return indexOrder;
  }

  public void setIndexOrder(int indexOrder) {
    this.indexOrder = indexOrder;
  }

  @NotNull @Override public TYPE getDisplayType() {
    return TYPE.INFO;
  }

  public void setLocalImagePath(String localImagePath) {
    this.localImagePath = localImagePath;
  }

  public String getLocalImagePath() {
    return localImagePath;
  }

  public void setIsCompleteDownload(Boolean completeDownload) {
    isCompleteDownload = completeDownload;
  }

  public Boolean isCompleteDownload() {
    return isCompleteDownload;
  }

  public void setHaveUpdateContent(Boolean haveUpdateContent) {
    this.haveUpdateContent = haveUpdateContent;
  }

  public Boolean isHaveUpdateContent() {
    return haveUpdateContent;
  }

  public void setStatusDownloadContent(int statusDownloadContent) {
    this.statusDownloadContent = statusDownloadContent;
  }

  public int getStatusDownloadContent() {
    return statusDownloadContent;
  }
  /**
   * Unlike the other setters, this one returns this so calls can chain, as in new
   * ChapterReaderDisplay().setEarlyAccessEndDateUtc(s).getInfo(). The string is stored as given,
   * with no date parsing.
   */
  private String earlyAccessEndDateUtc;
  public ChapterReaderDisplay setEarlyAccessEndDateUtc(String s) {
    earlyAccessEndDateUtc = s;
    return this;
  }
  public String getEarlyAccessEndDateUtc() {
    return earlyAccessEndDateUtc;
  }

  /**
   * Returns this same instance rather than a copy, so edits through the result change the listed
   * chapter.
   */
  @Override public ChapterReaderDisplay getInfo() {
    return this;
  }
}

/*
 * Holds the payload of one chat event: text, a type string, image and temporary URLs, an aspect
 * ratio, a timeSeconds value and optional social or video data, mapped by Gson through the
 * annotated fields. A local image path, when set, takes precedence over the remote URL for
 * display. The copy constructor gives ContentEvent.copy a separate payload object.
 */
package com.melnevex.shared.models.services.model;

import com.google.gson.annotations.SerializedName;
import com.melnevex.lib.chatnovel.services.model.ContentYoutube;

import java.io.Serializable;

public class ContentInfo implements Serializable {

  public static final String TYPE_TEXT = "text";
  public static final String TYPE_BANNER = "banner";
  public static final String TYPE_CANCEL_CALLED = "cancelcalled";
  public static final String TYPE_MISS_CALLED = "misscalled";
  public static final String TYPE_FACEBOOK = "social/facebook";
  public static final String TYPE_INSTAGRAM = "social/instagram";
  public static final String TYPE_TWITTER = "social/twitter";
  public static final String TYPE_YOUTUBE = "social/youtube";
  public static final String TYPE_CALLED = "called";
  public static final String TYPE_GIF = "gif";

  @SerializedName("text")
  private String text;
  @SerializedName("type")
  private String type;
  @SerializedName("imageUrl")
  private String imageUrl;
  @SerializedName("tempUrl")
  private String tempUrl;
  @SerializedName("ratio")
  private Double ratio;
  @SerializedName("timeSeconds")
  private long timeSeconds;
  @SerializedName("contentSocial")
  private ContentSocial contentSocial;
  @SerializedName("contentYoutube")
  private ContentYoutube contentYoutube;

  private String localImagePath;

  public ContentInfo() {
  }

  /**
   * Copies type, text, imageUrl, localImagePath and timeSeconds, and duplicates the social and
   * video objects through their myCopy methods. ratio and tempUrl are not carried over and stay
   * null in the copy. type is read through getType, so a source with a null type yields a copy
   * whose type is text.
   */
  public ContentInfo(ContentInfo contentInfo) {
    type = contentInfo.getType();
    text = contentInfo.getText();
    imageUrl = contentInfo.getImageUrl();
    if (contentInfo.getContentSocial() != null) {
      contentSocial = contentInfo.getContentSocial().myCopy();
    } else {
      contentSocial = null;
    }
    if (contentInfo.contentYoutube != null) {
      this.contentYoutube = contentInfo.getContentYoutube().myCopy();
    } else {
      contentYoutube = null;
    }

    localImagePath = contentInfo.getLocalImagePath();
    timeSeconds = contentInfo.getTimeSeconds();
  }

  public ContentYoutube getContentYoutube() {
    return contentYoutube;
  }

  public ContentSocial getContentSocial() {
    return contentSocial;
  }

  public void setLocalImagePath(String localImagePath) {
    this.localImagePath = localImagePath;
  }

  public String getLocalImagePath() {
    return localImagePath;
  }

  public void setTempUrl(String tempUrl) {
    this.tempUrl = tempUrl;
  }

  public String getTempUrl() {
    return tempUrl;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public String getText() {
    return text;
  }

  /**
   * A null type reads as text, the same value as TYPE_TEXT, so this getter never returns null.
   */
  public String getType() {
    return type == null ? "text" : type;
  }

  public Double getRatio() {
    return ratio;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setText(String text) {
    this.text = text;
  }

  /**
   * Prefers the local file over the remote URL. With localImagePath /a.jpg and imageUrl set, it
   * returns /a.jpg; with only imageUrl set, it returns imageUrl; with neither, it returns the
   * empty string, never null.
   */
  public String getDisplayImageUrl() {
    if (localImagePath != null) {
      return localImagePath;
    } else if (imageUrl != null) {
      return imageUrl;
    }

    return "";
  }

  public long getTimeSeconds() {
    return timeSeconds;
  }

  public void setTimeSeconds(long timeSeconds) {
    this.timeSeconds = timeSeconds;
  }

  public void setContentSocial(ContentSocial contentSocial) {
    this.contentSocial = contentSocial;
  }

  public void setContentYoutube(ContentYoutube contentYoutube) {
    this.contentYoutube = contentYoutube;
  }

  public void setRatio(Double ratio) {
    this.ratio = ratio;
  }
}

/*
 * Models one event in a chat-style chapter (a message, sticker, writer note, narrative or end
 * marker) with its sender, left/right alignment, typing flag, ContentInfo payload and string meta
 * map. Gson maps it through the annotated fields. Impression URLs sit in meta under two fixed
 * keys: the put methods add them, the is methods test for a non-empty value, and the get methods
 * remove the entry as they return it, so each URL is handed out once.
 */
package com.melnevex.shared.models.services.model;

import com.google.gson.annotations.SerializedName;
import com.melnevex.shared.models.chat.BaseBubble;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class ContentEvent implements Serializable {

  public static final String TYPE_MESSAGE = "message";
  public static final String TYPE_STICKER = "sticker";
  public static final String TYPE_WRITER_NOTE = "writer_note";
  public static final String TYPE_NARRATIVE = "narrative";
  public static final String TYPE_END = "end";

  public static final String KEY_THIRDPARTY_IMPRESSION_URL = "thirdPartyImpressionUrl";
  public static final String KEY_IMPRESSION_URL = "impressionUrl";
  @SerializedName("eventId")
  private String eventId;
  @SerializedName("senderId")
  private long senderId;
  @SerializedName("alignment")
  private String alignment;
  @SerializedName("type")
  private String type;
  @SerializedName("isTyping")
  private boolean isTyping;
  @SerializedName("content")
  private ContentInfo content;
  @SerializedName("meta")
  private Map<String, String> meta;

  public Boolean isLastBubble = false;

  public Boolean getLastBubble() {
    return isLastBubble;
  }

  public void setLastBubble(Boolean lastBubble) {
    isLastBubble = lastBubble;
  }

  public Boolean isLastTopAds = false;

  public Boolean getLastTopAds() {
    return isLastTopAds;
  }

  public void setLastTopAds(Boolean lastTopAds) {
    isLastTopAds = lastTopAds;
  }

  private String embeddedUrlAds;

  public void setEmbeddedUrlAds(String embeddedUrlAds) {
    this.embeddedUrlAds = embeddedUrlAds;
  }

  public String getEmbeddedUrlAds() {
    return embeddedUrlAds;
  }

  public ContentEvent() {
  }

  /**
   * Takes type, sender, content, typing flag, meta and alignment from the bubble, which must be
   * non-null. eventId and the ad fields keep their defaults.
   */
  public ContentEvent(BaseBubble bubble) {
    this.type = bubble.getType();
    this.senderId = bubble.getSenderId();
    this.content = bubble.getContent();
    this.isTyping = bubble.isTyping();
    this.meta = bubble.getMeta();
    this.alignment = bubble.getAligment();
  }

  /**
   * Flips between left and right. A null alignment is first set to left and so ends as right, and
   * any value other than left becomes left.
   */
  public void swapAlignment() {
    if (alignment == null) {
      alignment = "left";
    }
    if (alignment.equals("left")) {
      alignment = "right";
    } else {
      alignment = "left";
    }
  }

  /**
   * content is deep-copied through the ContentInfo copy constructor. meta is copied into a new map,
   * so consuming an impression URL on one event leaves the other's entry in place.
   * eventId, the ad flags and embeddedUrlAds are not copied.
   */
  public void copy(ContentEvent content) {
    this.type = content.getType();
    this.senderId = content.getSenderId();
    if (content.getContent() != null) {
      this.content = new ContentInfo(content.getContent());
    } else {
      this.content = null;
    }
    this.isTyping = content.isTyping();
    this.alignment = content.alignment;
    this.meta = content.meta != null ? new HashMap<>(content.meta) : null;
  }

  public String getEventId() {
    return eventId;
  }

  public void setEventId(String eventId) {
    this.eventId = eventId;
  }

  public long getSenderId() {
    return senderId;
  }

  public void setAlignment(String alignment) {
    this.alignment = alignment;
  }

  public String getType() {
    return type;
  }

  public ContentInfo getContent() {
    return content;
  }

  public void setContent(ContentInfo content) {
    this.content = content;
  }

  public void setSenderId(long senderId) {
    this.senderId = senderId;
  }

  public String getAlignment() {
    return alignment;
  }

  public void setType(String type) {
    this.type = type;
  }

  public boolean isTyping() {
    return isTyping;
  }

  public void setTyping(boolean typing) {
    isTyping = typing;
  }

  /**
   * True only when meta holds a non-null, non-empty value for the key, and the entry stays in
   * place, unlike with getThirdPartyImpreesionUrl.
   */
  public boolean isThirdPartyImpressionUrl() {
    if (meta != null) {
      String url = meta.get(KEY_THIRDPARTY_IMPRESSION_URL);
      return url != null && !url.isEmpty();
    }
    return false;
  }

  public boolean isImpressionUrl() {
    if (meta != null) {
      String url = meta.get(KEY_IMPRESSION_URL);
      return url != null && !url.isEmpty();
    }
    return false;
  }

  /**
   * Reads and removes the entry: after putThirdPartyImpressionUrl(u), the first call returns u and
   * a second returns null. An empty string is removed and returned like any other value, even
   * though isThirdPartyImpressionUrl reports it as absent.
   */
  public String getThirdPartyImpreesionUrl() {
    if (meta != null && meta.containsKey(KEY_THIRDPARTY_IMPRESSION_URL)) {
      return meta.remove(KEY_THIRDPARTY_IMPRESSION_URL);
    }
    return null;
  }

  public String getImpressionUrl() {
    if (meta != null && meta.containsKey(KEY_IMPRESSION_URL)) {
      return meta.remove(KEY_IMPRESSION_URL);
    }
    return null;
  }

  /**
   * Creates meta on first use, so an event with no meta can still take a URL; a second put
   * replaces the first.
   */
  public void putThirdPartyImpressionUrl(String url) {
    if (meta == null) {
      meta = new HashMap<>();
    }
    meta.put(KEY_THIRDPARTY_IMPRESSION_URL, url);
  }

  public void putImpressionUrl(String url) {
    if (meta == null) {
      meta = new HashMap<>();
    }
    meta.put(KEY_IMPRESSION_URL, url);
  }

  public Map<String, String> getMeta() {
    return meta;
  }

  /**
   * Stores the given map itself and returns this for chaining, so later get calls remove entries
   * from that same map.
   */
  public ContentEvent setMeta(Map<String, String> meta) {
    this.meta = meta;
    return this;
  }

  /**
   * Removes the file at content's local image path when one is set, but leaves the path on
   * content. The catch sees only exceptions, because File.delete reports an ordinary failure by
   * returning false.
   */
  public void deleteLocalImage() {
    if (content != null && content.getLocalImagePath() != null) {
      try {
        new File(content.getLocalImagePath()).delete();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Builds a placeholder text message from the given sender with fixed text and a random left or
   * right alignment; eventId and meta stay null. The Random is seeded with the current time, so
   * calls made in the same millisecond pick the same side.
   */
  public static ContentEvent randomDummy(long senderId) {

    Random random = new Random(System.currentTimeMillis());
    ContentEvent contentEvent = new ContentEvent();

    String[] alignments = new String[] { "left", "right" };
    int aligmentIndex = random.nextInt(alignments.length);

    ContentInfo content = new ContentInfo();
    content.setText("\u0e01\u0e32\u0e23\u0e25\u0e30\u0e04\u0e23\u0e31\u0e49\u0e07\u0e2b\u0e19\u0e36\u0e48\u0e07\u0e19\u0e32\u0e19\u0e21\u0e32\u0e41\u0e25\u0e49\u0e27");
    content.setType(ContentInfo.TYPE_TEXT);

    contentEvent.alignment = alignments[aligmentIndex];
    contentEvent.type = ContentEvent.TYPE_MESSAGE;
    contentEvent.senderId = senderId;
    contentEvent.content = content;

    return contentEvent;
  }
}

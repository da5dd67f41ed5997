/*
 * Holds the settings of one ad slot: which agency serves it, its format, its screen position, a
 * duration, and the URLs for its image, click target, impression tracking and embedded content. It
 * reports itself to the detail UI as an item of display type ADS, and the constants give named
 * values for the agency, position and type strings.
 */
package com.melnevex.shared.models.services.ads;

import com.melnevex.shared.models.dataui.DetailUIInfo;

import org.jetbrains.annotations.NotNull;

public class AdvertiseInfo implements DetailUIInfo<AdvertiseInfo> {

  /**
   * Values for agency, then position, then type; the getters return whatever string was stored,
   * unchanged, so any match against these constants is exact.
   */
  public static final String AGENCY_INHOUSE = "inhouse";
  public static final String AGENCY_ADMOB = "admob";
  public static final String AGENCY_INMOBI = "aerserv";
  public static final String AGENCY_APPODEAL = "appodeal";
  public static final String POSITION_TOP = "top";
  public static final String POSITION_BOTTOM = "bottom";
  public static final String TYPE_SMART_BANNER = "smartbanner";
  public static final String TYPE_MREC = "mrec";
  public static final String TYPE_NATIVE = "native";
  /**
   * Only agency, type, duration and embeddedUrl have setters in this class; the URL and position
   * fields have getters only.
   */
  private int duration;
  private String linkUrl;
  private String impressionUrl;
  private String imageUrl;
  private String thirdPartyImpressionUrl;
  private String agency;
  private String type;
  private String embeddedUrl;
  private String position;//top,bottom

  public String getType() {
    return type;
  }

  public String getAgency() {
    return agency;
  }

  public String getPosition() {
    return position;
  }

  public int getDuration() {
    return duration;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public String getThirdPartyImpressionUrl() {
    return thirdPartyImpressionUrl;
  }

  public String getImpressionUrl() {
    return impressionUrl;
  }

  public String getLinkUrl() {
    return linkUrl;
  }

  public String getEmbeddedUrl() {
    return embeddedUrl;
  }

  /**
   * A fixed ADS lets code that holds a DetailUIInfo tell an ad item from a chapter item, which
   * reports INFO.
   */
  @NotNull @Override public TYPE getDisplayType() {
    return TYPE.ADS;
  }

  public void setDuration(int duration) {
    this.duration = duration;
  }

  public void setAgency(String agency) {
    this.agency = agency;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setEmbeddedUrl(String embeddedUrl) {
    this.embeddedUrl = embeddedUrl;
  }

  /**
   * Returns this same object, so a change made through the result shows in the listed ad.
   */
  @Override public AdvertiseInfo getInfo() {
    return this;
  }
}

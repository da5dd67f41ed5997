/*
 * Holds a theme's id, name, link, expiry text, fill and submit flags, and an AssetsUrlInfo; dummy
 * fills in a sample asset set in place.
 */
package com.melnevex.shared.models;

public class WheelThemeInfo {
    private int id;
    private int adCampaingId;
    private String externalUrl;
    private String themeName;
    private String expiredDateTime;
    private AssetsUrlInfo assetsUrl;
    private boolean isFilled;
    private boolean isSubbmitiew;

    public boolean isSubbmitiew() {
        return isSubbmitiew;
    }

    public void setSubbmitiew(boolean view) {
        isSubbmitiew = view;
    }

    public int getId() {
        return id;
    }

    public int getAdCampaingId() {
        return adCampaingId;
    }

    public String getThemeName() {
        return themeName;
    }

    public boolean isFilled() {
        return isFilled;
    }

    public AssetsUrlInfo getAssetsUrl() {
        return assetsUrl;
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    public String getExpiredDateTime() {
        return expiredDateTime;
    }

    /**
     * Replaces assetsUrl with a new object, losing any earlier assets, and returns it. Seven slots
     * get the same string and wheelSplash stays null. Because the values are equal, a later
     * getAllUr lists the string seven times but maps it only to centerArrow, the last of them in
     * its order, so setUrl on it changes only centerArrow.
     */
    public AssetsUrlInfo dummy() {
        assetsUrl = new AssetsUrlInfo();
        assetsUrl.setBackButton("https://cdn2.iconfinder.com/data/icons/chat-6/746/speech-balloon-bubble-chat-message-talk-conversation_265-512.png");

        assetsUrl.setBackground("https://cdn2.iconfinder.com/data/icons/chat-6/746/speech-balloon-bubble-chat-message-talk-conversation_265-512.png");

        assetsUrl.setCenterArrow("https://cdn2.iconfinder.com/data/icons/chat-6/746/speech-balloon-bubble-chat-message-talk-conversation_265-512.png");

        assetsUrl.setDisableButton("https://cdn2.iconfinder.com/data/icons/chat-6/746/speech-balloon-bubble-chat-message-talk-conversation_265-512.png");

        assetsUrl.setEnableButton("https://cdn2.iconfinder.com/data/icons/chat-6/746/speech-balloon-bubble-chat-message-talk-conversation_265-512.png");

        assetsUrl.setHeader("https://cdn2.iconfinder.com/data/icons/chat-6/746/speech-balloon-bubble-chat-message-talk-conversation_265-512.png");

        assetsUrl.setWheelBorder("https://cdn2.iconfinder.com/data/icons/chat-6/746/speech-balloon-bubble-chat-message-talk-conversation_265-512.png");

        return assetsUrl;
    }
}

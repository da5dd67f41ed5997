package com.melnevex.shared.models;

/**
 * One slice of the lucky wheel: its colour, the reward's image and text, and the reward code the
 * spin result refers to.
 */
public class CircleWheelInfo {
    private String rewardCode;
    private String imageUrl;
    private String description;
    private String bgColor;

    public String getRewardCode() {
        return rewardCode;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDescription() {
        return description;
    }

    /** A colour Color.parseColor accepts, such as "#FFCC00". */
    public String getBgColor() {
        return bgColor;
    }
}

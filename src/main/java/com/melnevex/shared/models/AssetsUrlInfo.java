/*
 * Holds eight optional asset strings and lets each be replaced by matching its current value.
 * getAllUr collects every non-empty one in a fixed order and records in mapField which field it
 * came from. setUrl later looks a value up there and writes the given path into that field.
 * getAllUr must therefore run before setUrl for any value, and mapField keeps its entries across
 * calls.
 */
package com.melnevex.shared.models;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssetsUrlInfo {
    /**
     * Tags stored as mapField values and matched by setUrl's switch; they only need to be distinct
     * from each other.
     */
    private static final String FIELD_BACKGROUND = "background";
    private static final String FIELD_HEADER = "header";
    private static final String FIELD_ENABLEBUTTON = "enableButton";
    private static final String FIELD_DISABLEBUTTON = "disableButton";
    private static final String FIELD_BACKBUTTON = "backButton";
    private static final String FIELD_WHEEL_BORDER = "wheelBorder";
    private static final String FIELD_CENTER_ARROW = "centerArrow";
    private static final String FIELD_WHEEL_SPLASH = "wheelSplash";

    private String background;
    private String header;
    private String enableButton;
    private String disableButton;
    private String backButton;
    private String wheelBorder;
    private String centerArrow;
    private String wheelSplash;

    /**
     * Maps a collected value to its field tag; it is never cleared, so values from earlier
     * getAllUr calls stay mapped even after their field has changed.
     */
    private Map<String, String> mapField = new HashMap<>();

    public String getWheelSplash() {
        return wheelSplash;
    }

    /**
     * Null and empty fields are left out. Example: background "a" and header "b" with the rest
     * empty returns [a, b] and maps a to background and b to header. If two fields hold the same
     * value, it appears twice in the list but maps only to the later field in this order.
     */
    public List<String> getAllUr() {
        List<String> result = new ArrayList<>();
        if (!TextUtils.isEmpty(background)) {
            result.add(background);
            mapField.put(background, FIELD_BACKGROUND);
        }

        if (!TextUtils.isEmpty(header)) {
            result.add(header);
            mapField.put(header, FIELD_HEADER);
        }
        if (!TextUtils.isEmpty(enableButton)) {
            result.add(enableButton);
            mapField.put(enableButton, FIELD_ENABLEBUTTON);
        }


        if (!TextUtils.isEmpty(disableButton)) {
            result.add(disableButton);
            mapField.put(disableButton, FIELD_DISABLEBUTTON);
        }

        if (!TextUtils.isEmpty(backButton)) {
            result.add(backButton);
            mapField.put(backButton, FIELD_BACKBUTTON);
        }

        if (!TextUtils.isEmpty(wheelBorder)) {
            result.add(wheelBorder);
            mapField.put(wheelBorder, FIELD_WHEEL_BORDER);
        }

        if (!TextUtils.isEmpty(centerArrow)) {
            result.add(centerArrow);
            mapField.put(centerArrow, FIELD_CENTER_ARROW);
        }

        if (!TextUtils.isEmpty(wheelSplash)) {
            result.add(wheelSplash);
            mapField.put(wheelSplash, FIELD_WHEEL_SPLASH);
        }

        return result;

    }


    /**
     * url must be a value recorded by getAllUr: an unknown url gives a null tag, and a switch on a
     * null String throws NullPointerException. Continuing the example, setUrl("b", "/x") sets
     * header to "/x".
     */
    public void setUrl(String url, String path) {
        String fieldTag = mapField.get(url);
        switch (fieldTag) {
            case FIELD_BACKGROUND: {
                setBackground(path);
                break;
            }
            case FIELD_HEADER: {
                setHeader(path);
                break;
            }
            case FIELD_ENABLEBUTTON: {
                setEnableButton(path);
                break;
            }
            case FIELD_DISABLEBUTTON: {
                setDisableButton(path);
                break;
            }
            case FIELD_BACKBUTTON: {
                setBackButton(path);
                break;
            }
            case FIELD_WHEEL_BORDER: {
                setWheelBorder(path);
                break;
            }
            case FIELD_CENTER_ARROW: {
                setCenterArrow(path);
                break;
            }
            case FIELD_WHEEL_SPLASH: {
                setWheelSplash(path);
                break;
            }
        }
    }

    public void setWheelSplash(String wheelSplash) {
        this.wheelSplash = wheelSplash;
    }

    public String getBackground() {
        return background;
    }


    public String getHeader() {
        return header;
    }


    public String getEnableButton() {
        return enableButton;
    }


    public String getDisableButton() {
        return disableButton;
    }

    public String getBackButton() {
        return backButton;
    }


    public String getWheelBorder() {
        return wheelBorder;
    }

    public String getCenterArrow() {
        return centerArrow;
    }


    public void setBackground(String background) {
        this.background = background;
    }


    public void setHeader(String header) {
        this.header = header;
    }


    public void setEnableButton(String enableButton) {
        this.enableButton = enableButton;
    }

    public void setDisableButton(String disableButton) {
        this.disableButton = disableButton;
    }

    public void setBackButton(String backButton) {
        this.backButton = backButton;
    }

    public void setWheelBorder(String wheelBorder) {
        this.wheelBorder = wheelBorder;
    }

    public void setCenterArrow(String centerArrow) {
        this.centerArrow = centerArrow;
    }


}

/*
 * Plain mutable holder of an index, a checked flag, a label, a free-text switch and a description;
 * nothing is validated or derived, and each getter returns exactly what its setter stored.
 */
package com.melnevex.shared.models;

public class ReportModel {
    private int indexNo;
    private boolean isCheck;
    private String label;
    private boolean allowText;
    private String desc;

    public int getIndexNo() {
        return indexNo;
    }

    public void setIndexNo(int indexNo) {
        this.indexNo = indexNo;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isAllowText() {
        return allowText;
    }

    public void setAllowText(boolean allowText) {
        this.allowText = allowText;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

}

/*
 * Tracks a remaining key count and a countdown to the next key in wall-clock milliseconds.
 */
package com.melnevex.shared.models;

public class KeyInfoModel {
    private long remain;
    private boolean isKeyFull;
    private long timeToGetKey;
    private long endTimeToGetKey;

    public long getKeyRemain() {
        return remain;
    }

    public long getTimeToGetKeyRemaining() {
        long remainingTime = endTimeToGetKey - System.currentTimeMillis();
        if (remainingTime < 0) {
            return 0;
        }
        return remainingTime;
    }

    public boolean isKeyFull() {
        return isKeyFull;
    }

    public void setupEndTime() {
        // timeToGetKey is taken as seconds; call this before getTimeToGetKeyRemaining, which
        // otherwise measures from an end time of 0 and returns 0.
        this.endTimeToGetKey = System.currentTimeMillis() + (timeToGetKey * 1000);
    }

    public void dropKey(int value){
        remain-=value;
    }
}

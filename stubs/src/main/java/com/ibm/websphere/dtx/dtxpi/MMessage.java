/*
 * Stand-in for the WTX engine's Java API: a message of a card's message collection.
 */
package com.ibm.websphere.dtx.dtxpi;

public class MMessage extends MBase {

    private final byte[] resourceId;
    private final String text;

    MMessage(byte[] resourceId, String text) {
        this.resourceId = resourceId.clone();
        this.text = text;
    }

    public byte[] getResourceID() {
        return resourceId.clone();
    }

    public String getText() {
        return text;
    }
}

/*
 * Stand-in for the WTX engine's Java API: a message of a card's message collection.
 */
package com.ibm.websphere.dtx.dtxpi;

public class MMessage extends MBase {

    private final byte[] resourceId;

    MMessage(byte[] resourceId) {
        this.resourceId = resourceId.clone();
    }

    public byte[] getResourceID() {
        return resourceId.clone();
    }
}

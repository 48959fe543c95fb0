/*
 * Stand-in for the WTX engine's Java API: an input or output card of a map. It holds the card's
 * data, which the adapter reads and writes through MStream.
 */
package com.ibm.websphere.dtx.dtxpi;

import java.io.ByteArrayOutputStream;

public class MCard extends MBase {

    private final MMap map;
    final ByteArrayOutputStream data = new ByteArrayOutputStream();
    /** The card's schema (a map's <card>.schema), from which the engine builds its type tree. */
    String schema;

    public MCard(MMap map) {
        this.map = map;
    }

    public MMap getMap() throws MException {
        return map;
    }

    /**
     * The adapter says which data format it really delivered (31: a plain stream). The card's
     * data is kept as bytes either way, so there is nothing to change here.
     */
    public void overrideAdapter(Object adapter, int type) throws MException {
    }

    public byte[] getData() {
        return data.toByteArray();
    }

    public void setData(byte[] bytes) {
        data.reset();
        data.write(bytes, 0, bytes.length);
    }
}

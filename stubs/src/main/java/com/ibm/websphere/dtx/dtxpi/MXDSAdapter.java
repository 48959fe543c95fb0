/*
 * Stand-in for the WTX engine's Java API: an adapter that passes XDS (SDO) data.
 */
package com.ibm.websphere.dtx.dtxpi;

public abstract class MXDSAdapter extends MAdapter {

    protected MXDSAdapter(long ptrCard) {
        super(ptrCard);
    }
}

/*
 * Stand-in for the WTX engine's Java API: the adapters of the cards that share a connection.
 */
package com.ibm.websphere.dtx.dtxpi;

import java.util.ArrayList;
import java.util.List;

public class MAdapterCollection extends MBase {

    private final List<MAdapter> adapters = new ArrayList<>();
    private int position;

    public MAdapterCollection(List<? extends MAdapter> adapters) {
        this.adapters.addAll(adapters);
    }

    public void gotoFirst() throws MException {
        position = 0;
    }

    public boolean isEnd() throws MException {
        return position >= adapters.size();
    }

    public MAdapter getNext() throws MException {
        return isEnd() ? null : adapters.get(position++);
    }
}

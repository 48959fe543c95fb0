/*
 * Lazily creates a Vector that add fills with Short type IDs, which get reads back by index.
 */
package com.ibm.websphere.wtx.typeTree.impl;

import java.util.Vector;

public class WtxTransitionTable {
    /**
     * Stays null until the first add; size and get treat null as an empty table.
     */
    public Vector transitionTable = null;

    public WtxState getTransition(int stateID) {
        for (int i = 0; i < size(); i++) {
            WtxState state = (WtxState) transitionTable.get(i);
            if (state.getStateID() == stateID) {
                return state;
            }
        }
        return null;
    }

    public int size() {
        if (transitionTable == null)
            return 0;
        else
            return transitionTable.size();
    }

    /**
     * Returns 0 both for an empty table and for an index past the end.
     */
    public short get(int index) {
        if (transitionTable == null)
            return 0;
        else if (index < transitionTable.size())
            return ((Short) transitionTable.get(index)).shortValue();
        else
            return 0;
    }

    public void add(short typeID) {
        if (transitionTable == null) {
            //Lazy Initialization
            transitionTable = new Vector();
        }
        transitionTable.add(new Short(typeID));
    }
}

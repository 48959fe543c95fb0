/*
 * Wraps a 16-bit type ID set at construction; toString gives its decimal form, e.g. 42 becomes
 * "42".
 */
package com.ibm.websphere.wtx.typeTree.impl;

import com.ibm.websphere.wtx.typeTree.WtxTypeID;

public class WtxTypeIDImpl implements WtxTypeID {
	
	protected short typeID = 0;

    public WtxTypeIDImpl(short typeID) {
        this.typeID = typeID;
    }

    public final short toShort() {
        return typeID;
    }

    public String toString() {
        return Short.toString(typeID);
    }
}

/*
 * Stand-in for the IBM data exchange SPI: access to one named property under a cursor.
 */
package com.ibm.j2ca.extension.dataexchange.sdo;

import com.ibm.despi.Cursor;

public class AccessorSDO {

    protected final Cursor parentCursor;
    protected final String name;

    public AccessorSDO(Cursor parentCursor, String name) {
        this.parentCursor = parentCursor;
        this.name = name;
    }
}

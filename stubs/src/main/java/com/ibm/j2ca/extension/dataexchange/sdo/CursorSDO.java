/*
 * Stand-in for the IBM data exchange SPI: a cursor over an SDO DataObject.
 */
package com.ibm.j2ca.extension.dataexchange.sdo;

import com.ibm.despi.Cursor;
import com.ibm.despi.DataExchangeFactory;
import com.ibm.despi.exception.CursorCreationException;

import commonj.sdo.DataObject;
import commonj.sdo.helper.HelperContext;

public class CursorSDO implements Cursor {

    protected final DataExchangeFactory factory;
    protected final Cursor parent;
    protected final DataObject data;
    protected final String name;
    protected final HelperContext helperContext;

    public CursorSDO(DataExchangeFactory factory, Cursor parent, Object data, String name,
                     HelperContext helperContext) throws CursorCreationException {
        if (data != null && !(data instanceof DataObject))
            throw new CursorCreationException("not an SDO DataObject: " + data.getClass().getName());
        this.factory = factory;
        this.parent = parent;
        this.data = (DataObject) data;
        this.name = name;
        this.helperContext = helperContext;
    }
}

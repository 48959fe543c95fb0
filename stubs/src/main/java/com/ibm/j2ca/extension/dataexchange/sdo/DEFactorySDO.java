/*
 * Stand-in for the IBM data exchange SPI: a factory whose bound object is an SDO DataObject.
 */
package com.ibm.j2ca.extension.dataexchange.sdo;

import com.ibm.despi.DataExchangeFactory;

public class DEFactorySDO implements DataExchangeFactory {

    private Object boundObject;

    public void setBoundObject(Object object) {
        boundObject = object;
    }

    public Object getBoundObject() {
        return boundObject;
    }
}

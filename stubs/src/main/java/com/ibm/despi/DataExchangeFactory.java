/*
 * Stand-in for the IBM data exchange SPI: what a record exchanges its data through, the bound object.
 */
package com.ibm.despi;

public interface DataExchangeFactory {

    void setBoundObject(Object object);

    Object getBoundObject();
}

/*
 * Stand-in for the IBM data exchange SPI: a cursor over a record's data.
 */
package com.ibm.despi;

public interface Cursor {
}

/*
 * Stand-in for the IBM data exchange SPI: a cursor could not be created.
 */
package com.ibm.despi.exception;

public class CursorCreationException extends Exception {

    public CursorCreationException(String message) {
        super(message);
    }
}

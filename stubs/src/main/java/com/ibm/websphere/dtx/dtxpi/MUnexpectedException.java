/*
 * Stand-in for the WTX engine's Java API: wraps an exception the engine did not expect.
 */
package com.ibm.websphere.dtx.dtxpi;

public class MUnexpectedException extends MException {

    public MUnexpectedException(Exception cause) {
        super(-1, cause.toString());
        initCause(cause);
    }
}

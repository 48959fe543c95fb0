/*
 * Stand-in for the WTX engine's Java API (com.ibm.websphere.dtx.dtxpi), which cannot be had:
 * an engine error with its return code.
 */
package com.ibm.websphere.dtx.dtxpi;

public class MException extends Exception {

    private final int rc;

    public MException(int rc) {
        this(rc, "return code " + rc);
    }

    public MException(int rc, String message) {
        super(message);
        this.rc = rc;
    }

    public int getRC() {
        return rc;
    }
}

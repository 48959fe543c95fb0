/*
 * Stand-in for the IBM adapter foundation classes, which cannot be had: the base of a resource
 * adapter, which logs through the LogUtils it is handed.
 */
package com.ibm.j2ca.base;

import com.ibm.j2ca.extension.logging.LogUtils;

import javax.resource.spi.ResourceAdapter;

public abstract class WBIResourceAdapter implements ResourceAdapter {

    private LogUtils logUtils;

    public void setLogUtils(LogUtils logUtils) {
        this.logUtils = logUtils;
    }

    public LogUtils getLogUtils() {
        if (logUtils == null)
            logUtils = new LogUtils(this, false);
        return logUtils;
    }
}

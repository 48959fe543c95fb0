package com.ibm.websphere.dtx.j2ca;

/**
 * Abstract so it cannot be instantiated. Its fields are compile-time constants, so classes that
 * read them must be recompiled when they change.
 */
abstract class BuildInfo {
    static final String version = "8.2.0.0";
    static final String copyright = "\u00aa Copyright 2007 Example Vendor Ltd. All rights reserved.";
    static final String buildDate = "Sat 12/15/2007";
    static final String buildTime = "22:47:13.76";
}

/*
 * Stand-in for the IBM adapter foundation classes: the adapters' own log levels.
 */
package com.ibm.j2ca.extension.logging;

import java.util.logging.Level;

public class LogLevel extends Level {

    public static final LogLevel FATAL = new LogLevel("FATAL", 1100);
    public static final LogLevel AUDIT = new LogLevel("AUDIT", 850);
    public static final LogLevel DETAIL = new LogLevel("DETAIL", 650);

    protected LogLevel(String name, int value) {
        super(name, value);
    }
}

/*
 * Stand-in for the IBM adapter foundation classes: the logging of one resource adapter, through
 * a java.util.logging Logger of its own.
 */
package com.ibm.j2ca.extension.logging;

import com.ibm.j2ca.base.WBIResourceAdapter;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LogUtils {

    private final Logger logger;

    public LogUtils(WBIResourceAdapter adapter, boolean toConsole) {
        logger = Logger.getLogger(adapter.getClass().getName() + "@" + System.identityHashCode(adapter));
        logger.setUseParentHandlers(toConsole);
    }

    public void setLoggingLevel(Level level) {
        logger.setLevel(level);
    }

    public Logger getLogger() {
        return logger;
    }
}

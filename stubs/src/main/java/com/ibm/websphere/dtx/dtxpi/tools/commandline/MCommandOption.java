/*
 * Stand-in for the WTX engine's command line tools: an option found on a command line, with its
 * arguments.
 */
package com.ibm.websphere.dtx.dtxpi.tools.commandline;

import java.util.ArrayList;
import java.util.List;

public class MCommandOption {

    private final MCommandInfo info;
    final List<String> arguments = new ArrayList<>();

    MCommandOption(MCommandInfo info) {
        this.info = info;
    }

    public MCommandInfo getInfo() {
        return info;
    }

    /** The argument at index, or defaultValue when the option has none there. */
    public String getArgument(int index, String defaultValue) {
        return index < arguments.size() ? arguments.get(index) : defaultValue;
    }
}

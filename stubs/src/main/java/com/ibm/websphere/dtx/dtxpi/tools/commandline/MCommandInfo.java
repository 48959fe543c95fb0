/*
 * Stand-in for the WTX engine's command line tools: the description of one command option.
 */
package com.ibm.websphere.dtx.dtxpi.tools.commandline;

public class MCommandInfo {

    private final String shortForm;
    private final String longForm;
    final int minArgs;
    final int maxArgs;

    MCommandInfo(String shortForm, String longForm, int minArgs, int maxArgs) {
        this.shortForm = shortForm;
        this.longForm = longForm;
        this.minArgs = minArgs;
        this.maxArgs = maxArgs;
    }

    public String getShortForm() {
        return shortForm;
    }

    boolean matches(String token) {
        return token.equalsIgnoreCase(shortForm) || token.equalsIgnoreCase(longForm);
    }
}

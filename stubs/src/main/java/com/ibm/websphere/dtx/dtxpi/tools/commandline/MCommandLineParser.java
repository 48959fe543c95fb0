/*
 * Stand-in for the WTX engine's command line tools: splits an adapter command line into options
 * ("-NAME arg ..."). Options added by addCommand are found by either form, ignoring case, and take
 * their arguments; any other option is kept as written, with at most one argument. Quoted
 * arguments keep their spaces.
 */
package com.ibm.websphere.dtx.dtxpi.tools.commandline;

import com.ibm.websphere.dtx.dtxpi.MException;

import java.util.ArrayList;
import java.util.List;

public class MCommandLineParser {

    private final List<MCommandInfo> commands = new ArrayList<>();
    private final List<MCommandOption> options = new ArrayList<>();

    public MCommandLineParser(boolean ignoreCase) {
    }

    public void addCommand(String shortForm, String longForm, String description, boolean required,
                           boolean repeatable, int minArgs, int maxArgs) throws MException {
        commands.add(new MCommandInfo(shortForm, longForm, minArgs, maxArgs));
    }

    public void parseCommandLine(String commandLine) throws MException {
        options.clear();
        MCommandOption current = null;
        for (String[] token : tokenize(commandLine == null ? "" : commandLine)) {
            String text = token[0];
            boolean quoted = token[1] != null;
            if (!quoted && text.startsWith("-") && text.length() > 1) {
                close(current);
                current = new MCommandOption(find(text));
                options.add(current);
            } else if (current != null && current.arguments.size() < current.getInfo().maxArgs) {
                current.arguments.add(text);
            } else {
                throw new MException(-1, "unexpected argument on the command line: " + text);
            }
        }
        close(current);
    }

    public MCommandOption getCommandOption(String name) {
        for (MCommandOption option : options)
            if (option.getInfo().matches(name))
                return option;
        return null;
    }

    public MCommandOption[] getAllCommandOptions() {
        return options.toArray(new MCommandOption[0]);
    }

    private MCommandInfo find(String text) {
        for (MCommandInfo info : commands)
            if (info.matches(text))
                return info;
        return new MCommandInfo(text, text, 0, 1);
    }

    private static void close(MCommandOption option) throws MException {
        if (option != null && option.arguments.size() < option.getInfo().minArgs)
            throw new MException(-1, "missing argument for " + option.getInfo().getShortForm());
    }

    /** Splits on white space; a quoted token keeps its spaces (element 1 is non-null then). */
    private static List<String[]> tokenize(String line) throws MException {
        List<String[]> tokens = new ArrayList<>();
        int i = 0;
        while (i < line.length()) {
            char c = line.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
            } else if (c == '"' || c == '\'') {
                int end = line.indexOf(c, i + 1);
                if (end < 0)
                    throw new MException(-1, "unterminated quote on the command line");
                tokens.add(new String[] {line.substring(i + 1, end), "quoted"});
                i = end + 1;
            } else {
                int end = i;
                while (end < line.length() && !Character.isWhitespace(line.charAt(end)))
                    end++;
                tokens.add(new String[] {line.substring(i, end), null});
                i = end;
            }
        }
        return tokens;
    }
}

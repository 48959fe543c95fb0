/*
 * Stand-in for the WTX engine's Java API: a trace file (mode 1 appends to it).
 */
package com.ibm.websphere.dtx.dtxpi;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class MTrace {

    private final PrintWriter out;

    public MTrace(String path, int mode, int count) throws MException {
        try {
            out = new PrintWriter(new FileWriter(path, mode == 1));
        } catch (IOException e) {
            throw new MException(-1, "cannot open trace file " + path + ": " + e.getMessage());
        }
    }

    public void println(String line) throws MException {
        out.println(line);
        out.flush();
    }

    public void close() throws MException {
        out.close();
    }
}

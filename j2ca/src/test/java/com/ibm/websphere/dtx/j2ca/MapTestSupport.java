/*
 * Writes map.properties into a new temporary folder, naming MAdapterFactoryImpl as the adapter and
 * sample.directory.DirectoryDiscovery as the discovery, followed by the test's own lines. The
 * MEngine built on it prints into printed, which the tests compare.
 */
package com.ibm.websphere.dtx.j2ca;

import com.ibm.websphere.dtx.dtxpi.MEngine;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/** A map in a folder of its own, run by the engine stand-in against the sample directory application. */
public abstract class MapTestSupport {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    protected final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    protected MEngine engine(String... lines) throws Exception {
        File map = new File(tmp.getRoot(), "map.properties");
        Files.writeString(map.toPath(), "adapter=" + MAdapterFactoryImpl.class.getName()
                + "\ndiscovery=sample.directory.DirectoryDiscovery\n" + String.join("\n", lines) + "\n");
        return new MEngine(map, new PrintStream(printed, true, "UTF-8"));
    }

    protected String printed() throws Exception {
        // Drops whitespace between tags so that indented and compact XML compare equal. For
        // example, "a>\n  <b" becomes "a><b".
        return printed.toString("UTF-8").replaceAll(">\\s+<", "><");
    }
}

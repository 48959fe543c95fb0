/*
 * Runs maps whose cards carry raw bytes in an InputStreamRecord against the sample directory
 * application in app. card() builds a card's command line from a function (Retrieve or Create), a
 * file name and any extra options. Map lines name cards input.N, output.N or get.N, with a .data
 * line for the data to send. Tests compare the printed card data or the file written in app, and
 * check return codes for failing cards, rollback across cards, connection sharing and trace files.
 */
package com.ibm.websphere.dtx.j2ca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.websphere.dtx.dtxpi.MAdapter;
import com.ibm.websphere.dtx.dtxpi.MConnection;
import com.ibm.websphere.dtx.dtxpi.MEngine;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

/** Maps with stream data, run by the engine stand-in against the sample directory application. */
public class StreamMapTest extends MapTestSupport {

    /**
     * The folder named by -MCF:Directory, where cards read and write their files. data.txt lives
     * one level up, beside map.properties.
     */
    private File app;

    @Before
    public void application() throws Exception {
        app = tmp.newFolder("app");
        // The data sent by output and get cards through their .data lines. It is exactly 23 bytes,
        // and later assertions compare it whole.
        Files.writeString(new File(tmp.getRoot(), "data.txt").toPath(), "card data, 23 bytes ...");
    }

    /**
     * The -WTX: options name the record and interaction spec classes, and the -IS: options give
     * the spec its function and file. more is appended last, for options such as a connection type
     * or a trace flag.
     */
    private String card(String function, String file, String more) {
        return "-MCF:Directory " + app + " -WTX:RECORD com.ibm.despi.connector.InputStreamRecord"
                + " -WTX:ISPEC sample.directory.DirectoryInteractionSpec -IS:FunctionName " + function
                + " -IS:FileName " + file + " " + more;
    }

    private String file(String name) throws Exception {
        return Files.readString(new File(app, name).toPath());
    }

    @Test
    public void inputCardGetsTheFileExactly() throws Exception {
        Files.writeString(new File(app, "in.txt").toPath(), "nine byte");
        assertEquals(0, engine("input.1=" + card("Retrieve", "in.txt", "")).run());
        // The printed form is the card name, a newline, the data and a newline. The file has no
        // newline of its own, so the data is expected to arrive unchanged.
        assertEquals("input.1:\nnine byte\n", printed.toString("UTF-8"));
    }

    @Test
    public void outputCardSendsItsData() throws Exception {
        assertEquals(0, engine("output.1=" + card("Create", "out.txt", ""), "output.1.data=data.txt").run());
        assertEquals("card data, 23 bytes ...", file("out.txt"));
    }

    @Test
    public void getFunctionResponseBecomesTheCardData() throws Exception {
        // A get card is expected both to write its data to req.txt and to print the response as
        // its own data, here the same 23 bytes.
        assertEquals(0, engine("get.1=" + card("Create", "req.txt", ""), "get.1.data=data.txt").run());
        assertEquals("card data, 23 bytes ...", file("req.txt"));
        assertEquals("get.1:\ncard data, 23 bytes ...\n", printed.toString("UTF-8"));
    }

    @Test
    public void failingCards() throws Exception {
        // An output card with no .data line: run returns -21, and a direct put is expected to
        // record -21 in integer property 0 and the message in text property 1. The catch accepts
        // put either throwing or returning.
        MEngine engine = engine("output.1=" + card("Create", "out.txt", ""));
        assertEquals(-21, engine.run());
        MAdapter adapter = engine.newAdapter("output.1", 1, MEngine.CONTEXT_OUTPUT);
        adapter.validateProperties();
        MConnection c = engine.connectionFor(adapter);
        try {
            adapter.put(c);
        } catch (Exception expected) {
        }
        assertEquals(-21, adapter.getIntegerProperty(0, 0));
        assertEquals("No data in the card: there is nothing to send", adapter.getTextProperty(1, 0));
        engine.end(false);

        // An unknown connection type: run is expected to return -9, connectionFor to fail with the
        // message below, and no out.txt to be written.
        engine = engine("output.1=" + card("Create", "out.txt", "-WTX:CONNECTIONTYPE Nothing"),
                "output.1.data=data.txt");
        assertEquals(-9, engine.run());
        adapter = engine.newAdapter("output.1", 1, MEngine.CONTEXT_OUTPUT);
        adapter.validateProperties();
        try {
            engine.connectionFor(adapter);
        } catch (Exception e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Unknown connection type: Nothing"));
        }
        assertFalse(new File(app, "out.txt").exists());

        // Retrieving a file that does not exist is expected to give -1003, the same code as the
        // vanished event in EventMapTest.
        assertEquals(-1003, engine("input.1=" + card("Retrieve", "absent.txt", "")).run());
    }

    @Test
    public void aFailedCardRollsBackTheConnectionsWrites() throws Exception {
        // output.2 has no data and fails with -21. The test expects first.txt, which output.1 sent
        // on the same connection, to be absent afterwards.
        assertEquals(-21, engine("output.1=" + card("Create", "first.txt", ""), "output.1.data=data.txt",
                "output.2=" + card("Create", "second.txt", "")).run());
        assertFalse(new File(app, "first.txt").exists());

        // With data for both cards the run succeeds, and each file holds the 23 bytes.
        assertEquals(0, engine("output.1=" + card("Create", "first.txt", ""), "output.1.data=data.txt",
                "output.2=" + card("Create", "second.txt", ""), "output.2.data=data.txt").run());
        assertEquals("card data, 23 bytes ...", file("first.txt"));
        assertEquals("card data, 23 bytes ...", file("second.txt"));

        // a connection type without a local transaction writes at once
        String plain = "-WTX:CONNECTIONTYPE Plain";
        // The same failing pair on Plain: third.txt is expected to remain after output.2 fails.
        assertEquals(-21, engine("output.1=" + card("Create", "third.txt", plain), "output.1.data=data.txt",
                "output.2=" + card("Create", "fourth.txt", plain)).run());
        assertEquals("card data, 23 bytes ...", file("third.txt"));
    }

    @Test
    public void cardsWithTheSameSettingsShareAConnection() throws Exception {
        // output.3 differs from the first two cards only in its directory, and input.1 only in
        // being an input card. Only output.1 and output.2 are expected to share a connection,
        // which gives three connections in all.
        MEngine engine = engine("output.1=" + card("Create", "a.txt", ""), "output.2=" + card("Create", "b.txt", ""),
                "output.3=" + card("Create", "c.txt", "").replace(app.toString(), tmp.getRoot().toString()),
                "input.1=" + card("Retrieve", "a.txt", ""));
        MAdapter[] adapters = {engine.newAdapter("output.1", 1, MEngine.CONTEXT_OUTPUT),
            engine.newAdapter("output.2", 2, MEngine.CONTEXT_OUTPUT),
            engine.newAdapter("output.3", 3, MEngine.CONTEXT_OUTPUT),
            engine.newAdapter("input.1", 1, MEngine.CONTEXT_INPUT)};
        MConnection[] connections = new MConnection[adapters.length];
        for (int i = 0; i < adapters.length; i++) {
            adapters[i].validateProperties();
            connections[i] = engine.connectionFor(adapters[i]);
        }
        assertEquals(connections[0], connections[1]);
        assertNotEquals(connections[0], connections[2]);
        assertNotEquals(connections[0], connections[3]);
        assertEquals(3, engine.getConnections().size());
        // For two cards on one connection, compareResources is expected to return -20.
        assertEquals(-20, adapters[0].compareResources(adapters[1]));
        engine.end(true);
    }

    @Test
    public void traceFiles() throws Exception {
        // -T without a file name writes j2ca.mtr in tmp's root.
        File trace = new File(tmp.getRoot(), "j2ca.mtr");
        engine("output.1=" + card("Create", "out.txt", "-T"), "output.1.data=data.txt").run();
        String text = Files.readString(trace.toPath());
        assertTrue(text, text.split("\n")[0].endsWith("WTX J2C adapter, version " + BuildInfo.version));
        assertTrue(text, text.contains(BuildInfo.copyright));
        assertFalse(text, text.contains("JCA Tracing"));

        engine("output.1=" + card("Create", "out.txt", "-TV mine.mtr"), "output.1.data=data.txt").run();
        text = Files.readString(new File(tmp.getRoot(), "mine.mtr").toPath());
        assertTrue(text, text.contains("JCA Tracing -- INFO: Create"));

        engine("output.1=" + card("Create", "out.txt", "-T+"), "output.1.data=data.txt").run();
        assertEquals(2, Files.readString(trace.toPath()).split(BuildInfo.copyright, -1).length - 1);

        File onError = new File(tmp.getRoot(), "error.mtr");
        // -TE writes only on failure. This run succeeds and leaves error.mtr absent, while the run
        // without data fails with -21 and writes it.
        engine("output.1=" + card("Create", "out.txt", "-TE error.mtr"), "output.1.data=data.txt").run();
        assertFalse(onError.exists());
        engine("output.1=" + card("Create", "out.txt", "-TE error.mtr")).run();
        text = Files.readString(onError.toPath());
        assertTrue(text, text.contains("No schema directory"));
        assertTrue(text, text.contains("Error: return code -21"));
    }
}

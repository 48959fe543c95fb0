/*
 * Tests how an output adapter reads its command line. validate writes the text into text property
 * 318, calls validateProperties and returns the adapter. Each test then checks the adapter's
 * properties, a trace file in tmp's root, an MException's return code, or a Spec bean filled
 * through the adapter's CommandLineParser.
 */
package com.ibm.websphere.dtx.j2ca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.websphere.dtx.dtxpi.MEngine;
import com.ibm.websphere.dtx.dtxpi.MException;

import java.io.File;
import java.nio.file.Files;

import javax.resource.cci.InteractionSpec;

import org.junit.Test;

public class CommandLineTest extends MapTestSupport {

    /** A bean with the kinds of setters the command line is applied through. */
    public static class Spec implements InteractionSpec {
        /**
         * These fields are package-private so that assertions can read them directly, and they
         * start as null, 0 and false.
         */
        String name;
        int count;
        boolean flag;
        public void setName(String name) { this.name = name; }
        public void setCount(int count) { this.count = count; }
        public void setFlag(boolean flag) { this.flag = flag; }
    }

    /**
     * Each call builds a new map and a new output adapter through engine(). The tests expect
     * option errors to come out of this call as an MException.
     */
    private MAdapterImpl validate(String commandLine) throws Exception {
        MAdapterImpl adapter = (MAdapterImpl) engine().newAdapter("output.1", 1, MEngine.CONTEXT_OUTPUT);
        adapter.setTextProperty(318, 0, commandLine);
        adapter.validateProperties();
        return adapter;
    }

    @Test
    public void wtxOptionsLandInTheAdapterProperties() throws Exception {
        MAdapterImpl adapter = validate("-WTX:SCHEMADIR schemas -WTX:CONNECTIONTYPE Plain "
                + "-WTX:RECORD my.Record -WTX:ISPEC my.Spec");
        assertEquals("schemas", adapter.getTextProperty(1000, 0));
        assertEquals("Plain", adapter.getTextProperty(1001, 0));
        assertEquals("my.Record", adapter.getTextProperty(1002, 0));
        assertEquals("my.Spec", adapter.getTextProperty(1003, 0));
        // With no trace option, 1004 is expected to be empty and no j2ca.mtr to be created.
        assertEquals("", adapter.getTextProperty(1004, 0));
        assertFalse(new File(tmp.getRoot(), "j2ca.mtr").exists());
    }

    @Test
    public void traceOptionOpensTheTraceFileBesideTheMap() throws Exception {
        MAdapterImpl adapter = validate("-T");
        // "-T" with no file name is expected to store the name j2ca.mtr in 1004. The file should
        // appear at once and already hold the note about the missing -WTX:RECORD.
        assertEquals("j2ca.mtr", adapter.getTextProperty(1004, 0));
        String trace = Files.readString(new File(tmp.getRoot(), "j2ca.mtr").toPath());
        assertTrue(trace, trace.contains("No record class (-WTX:RECORD)"));
        adapter.getLogger().close();

        adapter = validate("-TV mine.mtr");
        adapter.getLogger().close();
        assertTrue(new File(tmp.getRoot(), "mine.mtr").exists());

        // two loggers on one trace file: closing one leaves the other writing
        MAdapterImpl first = validate("-T"), second = validate("-T");
        first.getLogger().close();
        // The first logger has already been closed, so this line reaching the file shows that the
        // shared trace file still accepts writes from the second logger.
        second.getLogger().tracePrintLn("after the first logger closed");
        second.getLogger().close();
        trace = Files.readString(new File(tmp.getRoot(), "j2ca.mtr").toPath());
        assertTrue(trace, trace.contains("after the first logger closed"));
    }

    @Test
    public void twoTraceOptionsGiveRcMinus4() throws Exception {
        try {
            // -T and -TE are two trace options, and giving both is expected to fail with return
            // code -4.
            validate("-T -TE");
            fail();
        } catch (MException e) {
            assertEquals(-4, e.getRC());
        }
    }

    @Test
    public void beanOptionsAreSetByReflection() throws Exception {
        // The option names are written as Name, count and Flag to show that case does not matter
        // after -IS:. The quoted value keeps its space. -MCF:Name belongs to another prefix, so
        // spec.name must stay "two words" rather than "other".
        MAdapterImpl adapter = validate("-IS:Name \"two words\" -IS:count 42 -IS:Flag true -MCF:Name other");
        Spec spec = new Spec();
        // Only the -IS: options are expected to reach spec, converted to the String, int and
        // boolean parameter types of its setters.
        adapter.getCommandLineParser().applyCommandLine(spec, null);
        assertEquals("two words", spec.name);
        assertEquals(42, spec.count);
        assertTrue(spec.flag);

        // an option without its value sets null
        adapter = validate("-IS:Name -IS:count 7");
        // spec is reused from above, so a null name shows that the setter was called with null
        // rather than skipped.
        adapter.getCommandLineParser().applyCommandLine(spec, null);
        assertNull(spec.name);
        assertEquals(7, spec.count);
    }
}

/*
 * Runs maps whose cards carry structured WBIStructuredRecord data built from the shipment example
 * schema and document. It checks the XML printed for input and get cards and the files written by
 * output and put cards. Two tests skip the map run: one drives a WtxSDOHandler with a DataObject
 * loaded through the SDO helpers, and the other feeds typed items to an adapter's document
 * callbacks and reads the resulting DataObject. @Before puts the example document in app and, as
 * data.xml, beside map.properties together with the schema.
 */
package com.ibm.websphere.dtx.j2ca;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.websphere.dtx.dtxpi.MBase;
import com.ibm.websphere.dtx.dtxpi.MCard;
import com.ibm.websphere.dtx.dtxpi.MEngine;
import com.ibm.websphere.dtx.dtxpi.MMap;
import com.ibm.websphere.wtx.extDataHandler.WtxItemInformation;
import com.ibm.websphere.wtx.extDataHandler.impl.WtxSDOHandler;

import commonj.sdo.DataObject;
import commonj.sdo.helper.XMLHelper;
import commonj.sdo.helper.XSDHelper;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Before;
import org.junit.Test;

/** Maps with structured (SDO) data through the engine's XDS interface and the native xds4c. */
public class XdsMapTest extends MapTestSupport {

    private static final File EXAMPLE = new File("../examples/xds");
    /**
     * A root element in {namespace}local form, as the .root map lines take it.
     */
    private static final String ROOT = "{http://example.org/shipment}Shipment";
    /**
     * The shipment content with whitespace between tags removed, as printed() and written() remove
     * it, so it can be searched for in any output.
     */
    private static final String BODY = "<reference>SH-1001</reference><weight>42</weight>"
            + "<customer><name>Ada Lovelace</name><number>7</number></customer>"
            + "<item><sku>A-1</sku><quantity>3</quantity></item><item><sku>B-2</sku><quantity>5</quantity></item>";

    private File app;

    @Before
    public void application() throws Exception {
        app = tmp.newFolder("app");
        Files.copy(new File(EXAMPLE, "app/shipment.xml").toPath(), new File(app, "shipment.xml").toPath());
        Files.copy(new File(EXAMPLE, "app/shipment.xml").toPath(), new File(tmp.getRoot(), "data.xml").toPath());
        Files.copy(new File(EXAMPLE, "shipment.xsd").toPath(), new File(tmp.getRoot(), "shipment.xsd").toPath(),
                StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * The same card line as in StreamMapTest, but with WBIStructuredRecord and no extra options.
     */
    private String card(String function, String file) {
        return "-MCF:Directory " + app + " -WTX:RECORD com.ibm.j2ca.base.WBIStructuredRecord"
                + " -WTX:ISPEC sample.directory.DirectoryInteractionSpec -IS:FunctionName " + function
                + " -IS:FileName " + file;
    }

    private int run(String... lines) throws Exception {
        return engine(lines).run();
    }

    private String written(String name) throws Exception {
        // Strips whitespace between tags as printed() does, so BODY matches a pretty-printed file.
        return Files.readString(new File(app, name).toPath()).replaceAll(">\\s+<", "><");
    }

    @Test
    public void inputCardTraversesTheDataObjectIntoTheEngine() throws Exception {
        // a namespace of its own, that only the adapter's card defines
        for (File f : new File[] {new File(app, "shipment.xml"), new File(tmp.getRoot(), "shipment.xsd")})
            Files.writeString(f.toPath(), Files.readString(f.toPath()).replace("example.org/shipment", "input.test"));
        assertEquals(0, run("input.1=" + card("Retrieve", "shipment.xml"), "input.1.root={http://input.test}Shipment"));
        assertEquals("input.1:\n<ns0:Shipment xmlns:ns0=\"http://input.test\">" + BODY
                + "</ns0:Shipment>\n", printed.toString("UTF-8"));
    }

    @Test
    public void inputCardWithoutRootGetsTheEisRepresentation() throws Exception {
        // Without a .root line the test expects the document's own s prefix to be kept. It uses
        // contains, so any other printed content around the shipment is allowed.
        assertEquals(0, run("input.1=" + card("Retrieve", "shipment.xml")));
        String data = printed();
        assertTrue(data, data.contains("<s:Shipment xmlns:s=\"http://example.org/shipment\">" + BODY + "</s:Shipment>"));
    }

    @Test
    public void outputCardBuildsTheDataObjectFromTheOutputTraversal() throws Exception {
        // With both schema and root given, out.xml is expected to contain BODY.
        assertEquals(0, run("output.1=" + card("Create", "out.xml"), "output.1.data=data.xml",
                "output.1.schema=shipment.xsd", "output.1.root=" + ROOT));
        assertTrue(written("out.xml"), written("out.xml").contains(BODY));

        // The same output card without a root is expected to fail with -1003 and write no file.
        assertEquals(-1003, run("output.1=" + card("Create", "none.xml"), "output.1.data=data.xml",
                "output.1.schema=shipment.xsd"));
        assertTrue(new File(app, "none.xml").exists() == false);
    }

    @Test
    public void putFunctionSendsTheXmlDocument() throws Exception {
        // A put card is expected to write data.xml's content to put.xml.
        assertEquals(0, run("put.1=" + card("Create", "put.xml"), "put.1.data=data.xml"));
        assertTrue(written("put.xml"), written("put.xml").contains(BODY));
    }

    @Test
    public void getFunctionAnswersXml() throws Exception {
        // A get card writes req.xml and is expected to print a response that starts with an XML
        // declaration.
        assertEquals(0, run("get.1=" + card("Create", "req.xml"), "get.1.data=data.xml"));
        assertTrue(written("req.xml"), written("req.xml").contains(BODY));
        String data = printed();
        assertTrue(data, data.startsWith("get.1:\n<?xml"));
        assertTrue(data, data.contains(BODY));
    }

    @Test
    public void sdoHandlerPassesTheDataObjectToTheEngine() throws Exception {
        // Registers the schema's types with the default SDO helper before loading, so that load
        // gives typed DataObjects.
        XSDHelper.INSTANCE.define(new FileInputStream(new File(EXAMPLE, "shipment.xsd")), null);
        DataObject shipment = XMLHelper.INSTANCE.load(new FileInputStream(new File(app, "shipment.xml"))).getRootObject();
        MCard card = new MCard(new MMap());
        WtxSDOHandler handler = new WtxSDOHandler();
        // The card is registered with MBase and the result is handed to the handler. The test
        // expects the traversal's output to end up in card.getData() as exactly BODY, with no root
        // element wrapper.
        handler.setCallbackPtr(MBase.register(card));
        handler.setInputDataObject(shipment);
        handler.initiateInputTraversal();
        String data = new String(card.getData(), "UTF-8");
        assertEquals(BODY, data);
    }

    @Test
    public void itemsAreWrittenWithTheirDataType() throws Exception {
        XSDHelper.INSTANCE.define(new FileInputStream(new File(EXAMPLE, "shipment.xsd")), null);
        // put.1 with its root and context CONTEXT_RULE. startDocument is expected to return 1
        // before items are written.
        MAdapterImpl adapter = (MAdapterImpl) engine("put.1.root=" + ROOT).newAdapter("put.1", 0, MEngine.CONTEXT_RULE);
        assertEquals(1, adapter.startDocument(new WtxItemInformation()));
        write(adapter, "reference", WtxItemInformation.TI_TEXT_CHARACTER, "SH-9");
        write(adapter, "weight", WtxItemInformation.TI_NUMBER_INTEGER, "12");
        write(adapter, "price", WtxItemInformation.TI_NUMBER_DECIMAL, "2.5");
        write(adapter, "shipped", WtxItemInformation.TI_CHAR_DATETIME, "2026-12-10T10:00:00");
        write(adapter, "label", WtxItemInformation.TI_TEXT_BINARY, "AB");
        // "twelve" for an integer item is expected to return 0, and the earlier 12 stays, as the
        // weight assertion below shows.
        assertEquals(0, write(adapter, "weight", WtxItemInformation.TI_NUMBER_INTEGER, "twelve"));
        DataObject shipment = (DataObject) adapter.getOutputDataObject();
        assertEquals("SH-9", shipment.getString("reference"));
        assertEquals(new BigInteger("12"), shipment.getBigInteger("weight"));
        assertEquals(2.5, shipment.getDouble("price"), 0);
        assertEquals("2026-12-10T10:00:00", shipment.getString("shipped"));
        assertArrayEquals("AB".getBytes(), shipment.getBytes("label"));
        // 3000000000 is larger than the int maximum 2147483647, yet it is expected to be accepted
        // and stored as a BigInteger.
        assertEquals(1, write(adapter, "weight", WtxItemInformation.TI_NUMBER_INTEGER, "3000000000"));
        assertEquals(new BigInteger("3000000000"), shipment.getBigInteger("weight"));
        // 1234567.89 is expected to be kept exactly as a BigDecimal, while 2.5 above is read back
        // as a double.
        assertEquals(1, write(adapter, "price", WtxItemInformation.TI_NUMBER_DECIMAL, "1234567.89"));
        assertEquals(new java.math.BigDecimal("1234567.89"), shipment.getBigDecimal("price"));
    }

    /**
     * Sets the item's name and data type, narrowed to a byte, and passes the whole value as bytes.
     * value.length() equals the byte count here because every value is ASCII.
     */
    private int write(MAdapterImpl adapter, String name, int dataType, String value) {
        WtxItemInformation info = new WtxItemInformation();
        info.setTypeName(name);
        info.setDataType((byte) dataType);
        return adapter.docCharacters(info, value.getBytes(), 0, value.length());
    }
}

/*
 * Drives TypeTreeRegistryImpl through integer handles: OpenTypeDB gives a tree handle,
 * GetTypeHandle turns a colon path into a type handle, and the other getters take one or both.
 * Each test starts with the example order schema opened by open() and closed by close(), so a test
 * that closes that handle itself must reopen it. Failures are read per handle through GetLastError
 * and GetErrorMessage rather than caught as exceptions, and a lookup that finds no type gives 0.
 */
package com.ibm.websphere.wtx.typeTree.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.websphere.wtx.typeTree.TypeTreePackage;
import com.ibm.websphere.wtx.typeTree.jni.StructComponent;
import com.ibm.websphere.wtx.typeTree.jni.StructTypeInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.emf.common.util.URI;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TypeTreeRegistryImplTest {

    /**
     * Path from the tree root to the sequence under the global Order element; most lookups append
     * child names to it.
     */
    private static final String SEQ = "XSD:global:Order:sequence";

    /** No target namespace: a recursive reference before a sibling, simple content extended, a substitution group. */
    private static final String FORMS = "<xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
            + "<xsd:element name=\"node\"><xsd:complexType><xsd:sequence>"
            + "<xsd:element ref=\"node\" minOccurs=\"0\" maxOccurs=\"unbounded\"/>"
            + "<xsd:element name=\"price\" type=\"Price\"/><xsd:element ref=\"note\" maxOccurs=\"3\"/>"
            + "</xsd:sequence></xsd:complexType></xsd:element>"
            + "<xsd:complexType name=\"Money\"><xsd:simpleContent><xsd:extension base=\"xsd:decimal\">"
            + "<xsd:attribute name=\"currency\" type=\"xsd:string\"/></xsd:extension></xsd:simpleContent></xsd:complexType>"
            + "<xsd:complexType name=\"Price\"><xsd:simpleContent><xsd:extension base=\"Money\">"
            + "<xsd:attribute name=\"vat\" type=\"xsd:boolean\"/></xsd:extension></xsd:simpleContent></xsd:complexType>"
            + "<xsd:element name=\"note\" type=\"xsd:string\"/>"
            + "<xsd:element name=\"urgentNote\" type=\"xsd:string\" substitutionGroup=\"note\"/></xsd:schema>";

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Resolved against the working directory's parent, so the tests only find the schema when run
     * from a sibling folder of examples.
     */
    private final String schema = new File("../examples/order.xsd").getAbsolutePath();
    private TypeTreeRegistryImpl registry;
    /**
     * Shared by every test; close() closes whatever value it holds at the end, so a test that
     * replaces it must leave a live handle.
     */
    private int hdb;

    @Before
    public void open() {
        registry = new TypeTreeRegistryImpl();
        hdb = registry.OpenTypeDB(schema, 0);
        assertEquals(0, registry.GetLastError(hdb));
    }

    @After
    public void close() {
        registry.CloseTypeDB(hdb);
    }

    private int type(String path) {
        return registry.GetTypeHandle(hdb, path);
    }

    /**
     * TemporaryFolder.newFile fails if the file already exists, so this can be called at most once
     * per test.
     */
    private int openForms() throws Exception {
        File forms = dir.newFile("forms.xsd");
        Files.writeString(forms.toPath(), FORMS);
        return registry.OpenTypeDB(forms.getPath(), 0);
    }

    @Test
    public void importListsEveryTypeOnce() throws Exception {
        String xml = registry.asXml(hdb, true);
        assertTrue(xml.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"));
        // Counts each typeID. The root handle 1 must appear exactly once, and the number of
        // distinct ids must be exactly one less than GetTypeCount.
        Matcher ids = Pattern.compile("<type typeID=\"(\\d+)\"").matcher(xml);
        java.util.Map<String, Integer> seen = new java.util.HashMap<>();
        while (ids.find())
            seen.merge(ids.group(1), 1, Integer::sum);
        assertEquals(Integer.valueOf(1), seen.get("1"));
        assertEquals(registry.GetTypeCount(hdb) - 1, seen.size());
        // The second argument of asXml decides whether startupActions are written.
        assertTrue(xml.contains("<startupActions"));
        assertFalse(registry.asXml(hdb, false).contains("<startupActions"));

        // the components after a recursive one are listed too
        assertTrue(registry.asXml(openForms(), false).contains("name=\"price\""));
    }

    @Test
    public void openSharesTheTreeAndTheLastCloseUnloadsIt() throws Exception {
        // Opening the same path again returns the same handle and adds one user. The first close
        // keeps the tree loaded (root handle still 1), the second unloads it (root handle 0), and
        // a third close returns false.
        assertEquals(hdb, registry.OpenTypeDB(schema, 0));
        assertTrue(registry.CloseTypeDB(hdb));
        assertEquals(1, registry.GetRootTypeHandle(hdb));
        assertTrue(registry.CloseTypeDB(hdb));
        assertEquals(0, registry.GetRootTypeHandle(hdb));
        assertFalse(registry.CloseTypeDB(hdb));
        try {
            // Calling load with "xsd" must throw UnsupportedOperationException; if it returns,
            // fail() ends the test.
            new TypeTreeImpl(1, URI.createFileURI(schema), null).load("xsd");
            fail();
        } catch (UnsupportedOperationException expected) {
        }

        // A file that does not exist still yields a handle, and the failure is reported through
        // that handle as TDBERR_INVALIDHDB, with a message naming the file.
        int missing = registry.OpenTypeDB(new File(dir.getRoot(), "missing.xsd").getPath(), 0);
        assertEquals(TypeTreePackage.TDBERR_INVALIDHDB, registry.GetLastError(missing));
        assertTrue(registry.GetErrorMessage(missing).contains("missing.xsd"));
        // A schema that refers to a type the XML Schema namespace does not define fails the same
        // way, and the message contains the unknown name.
        File invalid = dir.newFile("invalid.xsd");
        Files.writeString(invalid.toPath(), "<xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
                + "<xsd:element name=\"a\" type=\"xsd:nothing\"/></xsd:schema>");
        int bad = registry.OpenTypeDB(invalid.getPath(), 0);
        assertEquals(TypeTreePackage.TDBERR_INVALIDHDB, registry.GetLastError(bad));
        assertTrue(registry.GetErrorMessage(bad).contains("nothing"));
        // Closing one failed handle returns true and leaves the other handle's message intact, so
        // error state belongs to each handle.
        assertTrue(registry.CloseTypeDB(missing));
        assertTrue(registry.GetErrorMessage(bad).contains("nothing"));
        // Reopens the order schema so that close() releases a live handle.
        hdb = registry.OpenTypeDB(schema, 0);
    }

    @Test
    public void navigation() {
        assertEquals(1, registry.GetRootTypeHandle(hdb));
        assertEquals(schema, registry.GetTreeFileName(hdb));
        int seq = type(SEQ), id = type(SEQ + ":id");
        assertEquals("id", registry.GetTypeName(hdb, id));
        assertEquals(SEQ + ":id", registry.GetPathName(hdb, id));
        // Names run from the type up to the root, separated by spaces instead of colons.
        assertEquals("id sequence Order global XSD", registry.GetReversePathName(hdb, id));
        assertEquals(seq, registry.GetParentType(hdb, id));
        assertEquals(id, registry.GetFirstSubType(hdb, seq));
        assertEquals(type(SEQ + ":date"), registry.GetNextSiblingType(hdb, id));
        // GetComponent takes a zero-based index, so 4 and 6 are the fifth and seventh of the eight
        // components.
        assertEquals(8, registry.GetComponentCount(hdb, seq));
        assertEquals("id", registry.GetComponentName(hdb, seq, id));
        // A lookup of the component by name gives the same handle as a lookup by path.
        int line = registry.GetTypeHandleFromComponent(hdb, seq, "line", false);
        assertEquals(type(SEQ + ":line"), line);
        StructComponent c = registry.GetComponent(hdb, seq, 4);
        assertEquals("line", c.COMPONENT__NAME);
        assertEquals(line, c.COMPONENT__TYPE_ID);
        assertEquals(1, c.COMPONENT__MIN);
        assertEquals(0, c.COMPONENT__MAX);
        c = registry.GetComponent(hdb, seq, 6);
        assertEquals("note", c.COMPONENT__NAME);
        assertEquals(0, c.COMPONENT__MIN);
        assertEquals(3, c.COMPONENT__MAX);
        assertEquals(registry.GetTypeCount(hdb), registry.GetMaxHType(hdb));
        assertTrue(registry.GetTypeCount(hdb) > type(SEQ + ":customer:sequence:vip"));
        // An unknown name gives 0 both under a group and under a leaf item such as id.
        assertEquals(0, type(SEQ + ":nothing"));
        assertEquals(0, type(SEQ + ":id:nothing"));
    }

    @Test
    public void whatATypeIs() throws Exception {
        // The numeric class, subclass, document and item type values are compared exactly as the
        // registry reports them for the order schema.
        StructTypeInfo info = registry.GetTypeInfo(hdb, type(SEQ + ":choice"));
        assertEquals(2, info.TYPE_INFO__TYPE_CLASS);
        assertEquals(1, info.TYPE_INFO__GROUP_SUB_CLASS);
        assertEquals(291, info.TYPE_INFO__DOCUMENT_TYPE);
        assertEquals(1, registry.GetTypeInfo(hdb, type(SEQ + ":id")).TYPE_INFO__ITEM_TYPE);
        assertEquals(0, registry.GetTypeInfo(hdb, type(SEQ + ":line:sequence:quantity")).TYPE_INFO__ITEM_TYPE);
        assertEquals(2, registry.GetTypeInfo(hdb, type(SEQ + ":date")).TYPE_INFO__ITEM_TYPE);
        assertEquals(260, registry.GetTypeInfo(hdb, type("XSD:global:Order:status")).TYPE_INFO__DOCUMENT_TYPE);

        int paid = type(SEQ + ":paid");
        // Members are read by index 0 to 3; index 4 is past the end and gives null.
        assertEquals(4, registry.GetMemberCount(hdb, paid));
        String[] members = new String[4];
        for (int i = 0; i < 4; i++)
            members[i] = registry.GetMember(hdb, paid, i).MEMBER__MEMBER;
        assertArrayEquals(new String[] {"0", "1", "true", "false"}, members);
        assertEquals(null, registry.GetMember(hdb, paid, 4));

        int price = type(SEQ + ":line:sequence:price");
        assertEquals(".", registry.GetNumberAttributes(hdb, price).NUMBER_ATTR__DEC_SEP);
        assertArrayEquals(new byte[] {2, -127, 45, 6, -127, 45, 9},
                registry.GetDateTimeAttributes(hdb, type(SEQ + ":date")).DATE_TIME_ATTR__DT_STRING);
        assertNotNull(registry.GetTextAttributes(hdb, paid));
        assertNotNull(registry.GetImpliedAttributes(hdb, paid));
        assertNotNull(registry.GetControl(hdb, paid, (short) 0));

        // Type-string kinds 11 to 14 are checked by their content: 11 is "file:" plus the absolute
        // schema path, 12 an attribute list that names the schema type, 13 a namespace string, and
        // 14 the action XML, which for id holds an action with code 1 naming the sequence's handle
        // and one return action.
        assertEquals("file:" + schema, registry.GetTypeString(hdb, paid, 11));
        assertTrue(registry.GetTypeString(hdb, paid, 12).contains("schemaType=\"boolean\""));
        assertEquals("http://example.org/order", registry.GetTypeString(hdb, paid, 13));
        String actions = registry.GetTypeString(hdb, type(SEQ + ":id"), 14);
        assertTrue(actions, actions.contains("<action actionCode=\"1\" typeID=\"" + type(SEQ) + "\">"));
        assertTrue(actions, actions.contains("<returnActions count=\"1\">"));

        // The recursive part is not expanded again: component 1 of its own sequence points back to
        // part's handle.
        int part = type(SEQ + ":part");
        assertTrue(registry.GetTypeString(hdb, part, 12).contains("recursive=\"true\""));
        assertEquals(part, registry.GetComponent(hdb, type(SEQ + ":part:sequence"), 1).COMPONENT__TYPE_ID);
        // The substitution group head note gets a choice child that lists its members, such as
        // urgentNote.
        assertTrue(registry.GetTypeString(hdb, type(SEQ + ":note"), 12).contains("substitutionGroup=\"true\""));
        assertEquals("urgentNote", registry.GetTypeName(hdb, type(SEQ + ":note:choice:urgentNote")));
        // The handle for vip directly follows the handle for name, so these two siblings are
        // numbered one after the other with no handles between them.
        assertEquals(type(SEQ + ":customer:sequence:name") + 1, type(SEQ + ":customer:sequence:vip"));

        int forms = openForms();
        assertEquals(0, registry.GetLastError(forms));
        // In the schema without a target namespace, node is component 0 of XSD:global and occurs
        // exactly once. The attribute vat of the extended type Price is reachable under the price
        // element, and note is marked as a substitution group head there too.
        StructComponent node = registry.GetComponent(forms, registry.GetTypeHandle(forms, "XSD:global"), 0);
        assertEquals(1, node.COMPONENT__MIN);
        assertEquals(1, node.COMPONENT__MAX);
        assertTrue(registry.GetTypeHandle(forms, "XSD:global:node:sequence:price:vat") != 0);
        assertTrue(registry.GetTypeString(forms, registry.GetTypeHandle(forms, "XSD:global:note"), 12)
                .contains("substitutionGroup=\"true\""));
    }

    @Test
    public void mxsdItemsKeepTheirPrimitiveTypeIndex() throws Exception {
        // The copy of order.xsd with the .mxsd extension reports paid's schema type as "3" where
        // the .xsd file reports "boolean".
        File mxsd = new File(dir.getRoot(), "order.mxsd");
        Files.copy(new File(schema).toPath(), mxsd.toPath());
        int h = registry.OpenTypeDB(mxsd.getPath(), 0);
        int paid = registry.GetTypeHandle(h, SEQ + ":paid");
        assertTrue(registry.GetTypeString(h, paid, 12).contains("schemaType=\"3\""));
        registry.CloseTypeDB(h);
    }
}

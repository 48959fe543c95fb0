/*
 * Stand-in for the XDS side of the WTX engine, which cannot be had: what the native library
 * xds4c (stubs/src/main/c/xds4c.c) forwards CoreEngineHandler's natives to. A callback pointer is
 * the handle of a card. An input traversal records what the handler sends as the card's data
 * (XML text, inside the card's root element, properties 217/218). An output traversal walks the
 * card's data (an XML document) and hands each item to the handler, typed from the card's type
 * tree, which TypeTreeRegistryImpl builds from the card's schema.
 */
package com.ibm.websphere.dtx.dtxpi;

import com.ibm.websphere.wtx.extDataHandler.WtxExtDataHandler;
import com.ibm.websphere.wtx.extDataHandler.WtxItemInformation;
import com.ibm.websphere.wtx.typeTree.TypeTreeRegistry;
import com.ibm.websphere.wtx.typeTree.impl.TypeTreeRegistryImpl;
import com.ibm.websphere.wtx.typeTree.jni.StructComponent;
import com.ibm.websphere.wtx.typeTree.jni.StructTypeInfo;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public final class XDSEngine {

    private static final Map<Long, StringBuilder> documents = new HashMap<>();

    private XDSEngine() {
    }

    private static MCard card(long ptr) {
        MBase card = MBase.lookup(ptr);
        if (!(card instanceof MCard))
            throw new IllegalArgumentException("no card for callback pointer " + ptr);
        return (MCard) card;
    }

    public static void initiateInputTraversal(long ptr, Object handler) throws Exception {
        card(ptr);
        ((WtxExtDataHandler) handler).traverseInput();
    }

    private static String[] root(MCard card) throws MException {
        String name = card.getTextProperty(217, 0), uri = card.getTextProperty(218, 0);
        if (uri != null && uri.indexOf('&') >= 0)
            uri = uri.substring(0, uri.indexOf('&'));
        return name == null ? null : new String[] {name, uri};
    }

    public static synchronized void startDocument(long ptr) throws MException {
        StringBuilder doc = new StringBuilder();
        String[] root = root(card(ptr));
        if (root != null)
            doc.append("<ns0:").append(root[0]).append(" xmlns:ns0=\"")
                    .append(root[1] == null ? "" : escape(root[1])).append("\">");
        documents.put(ptr, doc);
    }

    public static synchronized void startElement(long ptr, String name, String namespace) {
        documents.get(ptr).append('<').append(name).append('>');
    }

    public static synchronized void docCharacters(long ptr, String chars, int length) {
        documents.get(ptr).append(escape(chars.substring(0, length)));
    }

    public static synchronized void endElement(long ptr, String name, String namespace) {
        documents.get(ptr).append("</").append(name).append('>');
    }

    public static synchronized void endDocument(long ptr) throws MException {
        MCard card = card(ptr);
        StringBuilder doc = documents.remove(ptr);
        String[] root = root(card);
        if (root != null)
            doc.append("</ns0:").append(root[0]).append('>');
        card.setData(doc.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    public static void initiateOutputTraversal(long ptr, Object h) throws Exception {
        MCard card = card(ptr);
        WtxExtDataHandler handler = (WtxExtDataHandler) h;
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element root = factory.newDocumentBuilder()
                .parse(new ByteArrayInputStream(card.getData())).getDocumentElement();
        TypeTreeRegistry tree = new TypeTreeRegistryImpl();
        int hdb = tree.OpenTypeDB(card.schema, 0);
        if (tree.GetLastError(hdb) != 0)
            throw new MException(-1, "card schema " + card.schema + ": " + tree.GetErrorMessage(hdb));
        try {
            int type = tree.GetTypeHandle(hdb, "XSD:global:" + root.getLocalName());
            WtxItemInformation info = item(tree, hdb, type, root, 1);
            handler.startDocument(info);
            walk(handler, tree, hdb, root, type, 2);
            handler.endDocument(info);
        } finally {
            tree.CloseTypeDB(hdb);
        }
    }

    private static void walk(WtxExtDataHandler handler, TypeTreeRegistry tree, int hdb, Element parent,
                             int parentType, int level) {
        NamedNodeMap attributes = parent.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            Node a = attributes.item(i);
            int type = find(tree, hdb, parentType, a.getLocalName(), 260);
            if (type != 0 && !XMLConstants.XMLNS_ATTRIBUTE_NS_URI.equals(a.getNamespaceURI()))
                handle(handler, tree, hdb, a, type, level);
        }
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element)
                handle(handler, tree, hdb, n, find(tree, hdb, parentType, n.getLocalName(), 259), level);
        }
    }

    /** Hands an element or attribute to the handler as one item. */
    private static void handle(WtxExtDataHandler handler, TypeTreeRegistry tree, int hdb, Node n, int type,
                               int level) {
        WtxItemInformation info = item(tree, hdb, type, n, level);
        handler.startElement(info);
        if (info.getIsComplex()) {
            walk(handler, tree, hdb, (Element) n, type, level + 1);
        } else {
            byte[] bytes = n.getTextContent().getBytes(StandardCharsets.UTF_8);
            handler.docCharacters(info, bytes, 0, bytes.length);
        }
        handler.endElement(info);
    }

    /**
     * The type of the element (document type 259) or attribute (260) under parentType, looking through
     * the groups (sequence, choice) between.
     */
    private static int find(TypeTreeRegistry tree, int hdb, int parentType, String name, int kind) {
        for (int i = 0; parentType != 0 && i < tree.GetComponentCount(hdb, parentType); i++) {
            StructComponent c = tree.GetComponent(hdb, parentType, i);
            String componentName = c.COMPONENT__NAME;
            int type = c.COMPONENT__TYPE_ID;
            int documentType = tree.GetTypeInfo(hdb, type).TYPE_INFO__DOCUMENT_TYPE;
            if (documentType == kind && name.equals(componentName))
                return type;
            if (documentType != 259 && documentType != 260) {
                int found = find(tree, hdb, type, name, kind);
                if (found != 0)
                    return found;
            }
        }
        return 0;
    }

    private static WtxItemInformation item(TypeTreeRegistry tree, int hdb, int type, Node n, int level) {
        WtxItemInformation info = new WtxItemInformation();
        info.setTypeName(n.getLocalName());
        info.setLevel(level);
        if (type == 0) {
            info.setIsComplex(((Element) n).getElementsByTagName("*").getLength() > 0);
            info.setDataType((byte) WtxItemInformation.TI_TYPE_UNKNOWN);
            return info;
        }
        StructTypeInfo typeInfo = tree.GetTypeInfo(hdb, type);
        info.setIsComplex(typeInfo.TYPE_INFO__TYPE_CLASS == 2);
        if (typeInfo.TYPE_INFO__ITEM_TYPE == 0)
            info.setDataType((byte) (tree.GetNumberAttributes(hdb, type).NUMBER_ATTR__PRESENT == 1
                    ? WtxItemInformation.TI_NUMBER_DECIMAL : WtxItemInformation.TI_NUMBER_INTEGER));
        else if (typeInfo.TYPE_INFO__ITEM_TYPE == 2)
            info.setDataType((byte) WtxItemInformation.TI_CHAR_DATETIME);
        else
            info.setDataType((byte) WtxItemInformation.TI_TEXT_CHARACTER);
        return info;
    }
}

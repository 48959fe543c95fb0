/*
 * Stand-in for the WTX engine, the host program that loads the adapter; it cannot be had. It runs
 * a "map": a properties file whose folder is the map directory, naming the adapter's entry class
 * (adapter=), the application's discovery class (discovery=), the adapter type (adapter.type=)
 * and its cards, each an adapter command line:
 *   input.N / output.N       input and output cards (N is the card number)
 *   get.N / put.N            GET and PUT functions of a rule (card number 0)
 *   <card>.data=FILE         the card's data (an output card's, or a function's request)
 *   <card>.root={uri}Name    the card's root element (properties 218, 217)
 *   <card>.schema=FILE       the card's schema, which types its data for an output traversal
 *   watch.N                  watch cards, listened to for the application's events, with
 *                            watch.timeout (s, property 315), watch.poll (314) and watch.events
 *                            (how many events to run before the map ends)
 * Inputs run first, then the functions, then the outputs. Each input card's and GET function's
 * data is printed; the first card that fails ends the map, and its return code and message are
 * printed. Usage: MEngine run MAP.properties
 * It also stands in for the engine's schema importer: MEngine import SCHEMA [actions] prints the
 * type tree that TypeTreeRegistryImpl builds from an XML Schema; and MEngine sdo SCHEMA XML hands
 * an XML document, loaded as SDO, to the engine's SDO data handler (WtxSDOHandler) and prints the
 * card's data that its input traversal gives.
 */
package com.ibm.websphere.dtx.dtxpi;

import com.ibm.websphere.wtx.extDataHandler.impl.WtxSDOHandler;
import com.ibm.websphere.wtx.typeTree.TypeTreeRegistry;
import com.ibm.websphere.wtx.typeTree.impl.TypeTreeRegistryImpl;

import commonj.sdo.helper.XMLDocument;
import commonj.sdo.helper.XMLHelper;
import commonj.sdo.helper.XSDHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class MEngine {

    public static final int CONTEXT_INPUT = 14;
    public static final int CONTEXT_EVENT = 15;
    public static final int CONTEXT_OUTPUT = 16;
    public static final int CONTEXT_RULE = 17;

    private final File mapFile;
    private final Properties settings = new Properties();
    private final MMap map = new MMap();
    private final MAdapterFactory factory;
    private final MAdapterSettings adapterSettings;
    /** Open connections, each with the adapter that began its transaction. */
    private final Map<MConnection, MAdapter> connections = new LinkedHashMap<>();
    private final PrintStream out;
    private long nextConnectionId = 1;
    private MBase failed;

    public MEngine(File mapFile, PrintStream out) throws Exception {
        this.mapFile = mapFile.getAbsoluteFile();
        this.out = out;
        try (InputStream in = new FileInputStream(mapFile)) {
            settings.load(in);
        }
        map.setTextProperty(100, 0, this.mapFile.getPath());
        map.setIntegerProperty(101, 0, 1);
        factory = (MAdapterFactory) Class.forName(settings.getProperty("adapter"))
                .getDeclaredConstructor().newInstance();
        adapterSettings = factory.getSettings();
    }

    /** Creates a card and its adapter as the engine does; the adapter is not validated yet. */
    public MAdapter newAdapter(String name, int cardNumber, int context) throws Exception {
        MCard card = new MCard(map);
        card.setIntegerProperty(201, 0, cardNumber);
        String root = settings.getProperty(name + ".root");
        if (root != null) {
            int close = root.indexOf('}');
            card.setTextProperty(218, 0, close > 0 ? root.substring(1, close) : "");
            card.setTextProperty(217, 0, root.substring(close + 1));
        }
        String data = settings.getProperty(name + ".data");
        if (data != null)
            card.setData(Files.readAllBytes(mapFile.getParentFile().toPath().resolve(data)));
        String schema = settings.getProperty(name + ".schema");
        if (schema != null)
            card.schema = mapFile.getParentFile().toPath().resolve(schema).toString();
        long handle = MBase.register(card);
        MAdapter adapter = factory.createAdapter(card, handle);
        adapter.setTextProperty(330, 0, Long.toString(handle));
        adapter.setTextProperty(318, 0, settings.getProperty(name, ""));
        adapter.setIntegerProperty(305, 0, context);
        adapter.setTextProperty(301, 0, settings.getProperty("adapter.type"));
        adapter.setMpiObjectProperty(316, 0, new MMessageCollection());
        boolean source = context == CONTEXT_INPUT || context == CONTEXT_EVENT
                || (context == CONTEXT_RULE && name.startsWith("get"));
        adapter.setIntegerProperty(306, 0, source ? adapterSettings.getDefSourceOnSuccess()
                : adapterSettings.getDefTargetOnSuccess());
        adapter.setIntegerProperty(307, 0, source ? adapterSettings.getDefSourceOnFailure()
                : adapterSettings.getDefTargetOnFailure());
        adapter.setIntegerProperty(311, 0, source ? adapterSettings.getDefSourceScope()
                : adapterSettings.getDefTargetScope());
        return adapter;
    }

    /** An open connection that the adapter can use, or a new one connected for it. */
    public MConnection connectionFor(MAdapter adapter) throws Exception {
        for (MConnection c : connections.keySet())
            if (adapter.compareConnection(c) == 0 && adapter.validateConnection(c) == 0)
                return c;
        MConnection c = connect(adapter);
        adapter.beginTransaction(c);
        connections.put(c, adapter);
        return c;
    }

    /** A new connection for the discovery class, connected for the adapter. */
    private MConnection connect(MAdapter adapter) throws Exception {
        MConnection c = factory.createConnection(settings.getProperty("discovery"), nextConnectionId++);
        try {
            c.connect(adapter);
        } catch (Exception e) {
            failed = c;
            throw e;
        }
        return c;
    }

    public List<MConnection> getConnections() {
        return new ArrayList<>(connections.keySet());
    }

    /** Runs the map; answers 0, or the return code of the card that failed. */
    public int run() throws Exception {
        if (settings.containsKey("watch.1"))
            return watch();
        int rc = 0;
        try {
            for (String kind : new String[] {"input", "get", "put", "output"})
                for (int n = 1; settings.containsKey(kind + "." + n); n++)
                    if ((rc = runCard(kind + "." + n, kind, n)) != 0)
                        return rc;
        } finally {
            end(rc == 0);
        }
        return 0;
    }

    private int runCard(String name, String kind, int n) throws Exception {
        boolean input = kind.equals("input"), rule = kind.equals("get") || kind.equals("put");
        MAdapter adapter = newAdapter(name, rule ? 0 : n,
                input ? CONTEXT_INPUT : rule ? CONTEXT_RULE : CONTEXT_OUTPUT);
        failed = adapter;
        try {
            adapter.validateProperties();
            MConnection c = connectionFor(adapter);
            if (input || kind.equals("get"))
                return get(name, adapter, c);
            adapter.put(c);
        } catch (MException e) {
            return report(name, e.getRC());
        }
        return 0;
    }

    /** Gets the card's data and prints it; answers 0, or the return code when get failed. */
    private int get(String name, MAdapter adapter, MConnection c) throws Exception {
        int rc = adapter.get(c);
        if (rc < 0)
            return report(name, rc);
        out.println(name + ":");
        out.println(new String(adapter.getCard().getData(), "UTF-8"));
        return 0;
    }

    private int report(String name, int rc) throws MException {
        int propertyRc = failed.getIntegerProperty(0, 0);
        String message = failed.getTextProperty(1, 0);
        rc = propertyRc != 0 ? propertyRc : rc;
        System.err.println(name + " failed: rc " + rc + ": " + message);
        return rc;
    }

    private int intSetting(String key, int defaultValue) {
        return Integer.parseInt(settings.getProperty(key, Integer.toString(defaultValue)));
    }

    /**
     * Runs the watch cards: cards whose watches compare equal share one listener connection,
     * listened to together. Each event found runs its card (validateProperties with the event's
     * message, then get) and prints the card's data. Ends after watch.events events, or when a
     * round of listening finds none; then disconnects.
     */
    public int watch() throws Exception {
        Map<MAdapter, String> names = new LinkedHashMap<>();
        Map<MConnection, List<MAdapter>> listeners = new LinkedHashMap<>();
        try {
            for (int n = 1; settings.containsKey("watch." + n); n++) {
                MAdapter watch = newAdapter("watch." + n, n, CONTEXT_EVENT);
                watch.setIntegerProperty(314, 0, intSetting("watch.poll", 0));
                watch.setIntegerProperty(315, 0, intSetting("watch.timeout", 1));
                failed = watch;
                watch.validateProperties();
                names.put(watch, "watch." + n);
                MConnection shared = null;
                for (Map.Entry<MConnection, List<MAdapter>> e : listeners.entrySet())
                    if (watch.compareWatches(e.getValue().get(0)) == 0)
                        shared = e.getKey();
                if (shared == null) {
                    shared = connect(watch);
                    listeners.put(shared, new ArrayList<>());
                }
                listeners.get(shared).add(watch);
            }
            for (int handled = 0, limit = intSetting("watch.events", Integer.MAX_VALUE); handled < limit; ) {
                boolean found = false;
                for (Map.Entry<MConnection, List<MAdapter>> e : listeners.entrySet()) {
                    List<MAdapter> cards = e.getValue();
                    int rc = cards.size() == 1 ? cards.get(0).listen(e.getKey())
                            : (Integer) cards.get(0).getClass()
                                    .getMethod("combinedListen", MAdapterCollection.class, MConnection.class)
                                    .invoke(null, new MAdapterCollection(cards), e.getKey());
                    for (MAdapter watch : cards) {
                        if (watch.getIntegerProperty(324, 0) != 1)
                            continue;
                        found = true;
                        handled++;
                        if ((rc = runEvent(names.get(watch), watch, e.getKey())) < 0)
                            return rc;
                    }
                    if (rc < 0)
                        return report(names.get(cards.get(cards.size() - 1)), rc);
                }
                if (!found)
                    break;
            }
            return 0;
        } catch (MException e) {
            return report("watch", e.getRC());
        } finally {
            for (MConnection c : listeners.keySet())
                c.disconnect();
        }
    }

    private int runEvent(String name, MAdapter watch, MConnection c) throws Exception {
        MAdapter card = newAdapter(name, watch.getCard().getIntegerProperty(201, 0), CONTEXT_EVENT);
        card.setMpiObjectProperty(316, 0, watch.getMpiObjectProperty(316, 0));
        watch.setMpiObjectProperty(316, 0, new MMessageCollection());
        failed = card;
        card.validateProperties();
        return get(name, card, c);
    }

    /** Ends each connection's transaction (commit when every card succeeded) and disconnects. */
    public void end(boolean success) throws Exception {
        for (Map.Entry<MConnection, MAdapter> e : connections.entrySet()) {
            try {
                e.getValue().endTransaction(e.getKey(), success ? 0 : 1);
            } finally {
                e.getKey().disconnect();
            }
        }
        connections.clear();
    }

    public static void main(String[] args) throws Exception {
        if (args.length == 2 && args[0].equals("run")) {
            System.exit(new MEngine(new File(args[1]), System.out).run() == 0 ? 0 : 1);
        }
        if (args.length >= 2 && args[0].equals("import")) {
            // the engine's schema importer: the type tree of a schema, with or without actions
            TypeTreeRegistry registry = new TypeTreeRegistryImpl();
            int hdb = registry.OpenTypeDB(new File(args[1]).getAbsolutePath(), 0);
            if (registry.GetLastError(hdb) != 0) {
                System.err.println(registry.GetErrorMessage(hdb));
                System.exit(1);
            }
            System.out.println(registry.asXml(hdb, args.length > 2 && args[2].equals("actions")));
            registry.CloseTypeDB(hdb);
            return;
        }
        if (args.length == 3 && args[0].equals("sdo")) {
            // the engine's SDO data handler: an XML document, loaded as SDO, into a card
            XSDHelper.INSTANCE.define(new FileInputStream(args[1]), new File(args[1]).toURI().toString());
            XMLDocument doc = XMLHelper.INSTANCE.load(new FileInputStream(args[2]));
            MCard card = new MCard(new MMap());
            card.setTextProperty(217, 0, doc.getRootElementName());
            card.setTextProperty(218, 0, doc.getRootElementURI());
            WtxSDOHandler handler = new WtxSDOHandler();
            handler.setCallbackPtr(MBase.register(card));
            handler.setInputDataObject(doc.getRootObject());
            handler.initiateInputTraversal();
            System.out.println(new String(card.getData(), "UTF-8"));
            return;
        }
        System.err.println("usage: MEngine run MAP.properties | import SCHEMA [actions] | sdo SCHEMA XML");
        System.exit(2);
    }
}

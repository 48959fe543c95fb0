/*
 * Tests watch cards, whose events come from files in a watched directory through the sample
 * discovery. For each event the MEngine runs the watch card once and prints the card name and
 * data. engine() appends watch.timeout=1 to every map, so a run with no event is expected to
 * return. The tests cover ordered delivery, structured XML events, an empty inbox and a vanished
 * event, merging watches with equal settings, and the WorkManager and timer from
 * BootstrapContextImpl.
 */
package com.ibm.websphere.dtx.j2ca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.websphere.dtx.dtxpi.MAdapter;
import com.ibm.websphere.dtx.dtxpi.MAdapterCollection;
import com.ibm.websphere.dtx.dtxpi.MConnection;
import com.ibm.websphere.dtx.dtxpi.MEngine;
import com.ibm.websphere.dtx.dtxpi.MMessageCollection;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.resource.spi.UnavailableException;
import javax.resource.spi.work.Work;
import javax.resource.spi.work.WorkAdapter;
import javax.resource.spi.work.WorkEvent;
import javax.resource.spi.work.WorkException;
import javax.resource.spi.work.WorkListener;

import org.junit.Before;
import org.junit.Test;

/** Watch cards: the application's events, delivered through the sample adapter, start maps. */
public class EventMapTest extends MapTestSupport {

    /**
     * A new folder inside tmp for each test, so files left by one test never become events in
     * another.
     */
    private File inbox;

    @Before
    public void application() throws Exception {
        inbox = tmp.newFolder("inbox");
    }

    @Override
    protected MEngine engine(String... lines) throws Exception {
        // Copies the given lines into an array one longer and puts watch.timeout=1 last. For
        // example, two lines become three, so every map built here carries the timeout.
        String[] all = java.util.Arrays.copyOf(lines, lines.length + 1);
        all[lines.length] = "watch.timeout=1";
        return super.engine(all);
    }

    /**
     * The -AS: options of a watch card: the folder to watch and a PollInterval of 50.
     */
    private String watch(File dir) {
        return "-AS:Directory " + dir + " -AS:PollInterval 50";
    }

    @Test
    public void eachEventRunsTheCardInOrder() throws Exception {
        // Two files with watch.events=2: the card is expected to run twice, first before second,
        // and the inbox is expected to be empty afterwards.
        Files.writeString(new File(inbox, "1.txt").toPath(), "first");
        Files.writeString(new File(inbox, "2.txt").toPath(), "second");
        assertEquals(0, engine("watch.1=" + watch(inbox), "watch.events=2").run());
        assertEquals("watch.1:\nfirst\nwatch.1:\nsecond\n", printed.toString("UTF-8"));
        assertEquals(0, inbox.list().length);
    }

    @Test
    public void structuredEvents() throws Exception {
        // This path is relative to the working directory, like the other example paths in these
        // tests.
        File xsd = new File("../examples/xds/shipment.xsd");
        // The schema is copied beside map.properties, where the structured card is expected to
        // find it.
        Files.copy(xsd.toPath(), new File(tmp.getRoot(), "shipment.xsd").toPath());
        File shipment = new File("../examples/xds/app/shipment.xml");
        Files.copy(shipment.toPath(), new File(inbox, "a.xml").toPath());
        String structured = watch(inbox) + " -AS:Structured true";
        // With a root given in {namespace}local form, the output is expected to use prefix ns0.
        // The second run below has no root and is expected to keep the document's own prefix s.
        assertEquals(0, engine("watch.1=" + structured, "watch.1.root={http://example.org/shipment}Shipment",
                "watch.events=1").run());
        assertTrue(printed(), printed().startsWith("watch.1:\n<ns0:Shipment xmlns:ns0=\"http://example.org/shipment\">"
                + "<reference>SH-1001</reference><weight>42</weight><customer><name>Ada Lovelace</name>"));

        // Both engines of this test write into the same printed buffer, so it is cleared before
        // the second run is checked.
        printed.reset();
        Files.copy(shipment.toPath(), new File(inbox, "b.xml").toPath());
        assertEquals(0, engine("watch.1=" + structured, "watch.events=1").run());
        assertTrue(printed(), printed().contains("<s:Shipment xmlns:s=\"http://example.org/shipment\"><reference>SH-1001"));
    }

    @Test
    public void noEventWithinTheTimeout() throws Exception {
        // The inbox is empty and there is no watch.events line. run is expected to return 0 and
        // print nothing once the timeout has passed.
        MEngine engine = engine("watch.1=" + watch(inbox));
        assertEquals(0, engine.run());
        assertEquals("", printed.toString("UTF-8"));

        MAdapter watch = engine.newAdapter("watch.1", 1, MEngine.CONTEXT_EVENT);
        watch.validateProperties();
        MConnection c = engine.connectionFor(watch);
        // A direct listen on the empty inbox is expected to return 2 and leave integer property
        // 324 at 0.
        assertEquals(2, watch.listen(c));
        assertEquals(0, watch.getIntegerProperty(324, 0));

        // an event that is gone
        MAdapter card = engine.newAdapter("watch.1", 1, MEngine.CONTEXT_EVENT);
        ((MMessageCollection) card.getMpiObjectProperty(316, 0)).newMsg("12345".getBytes(), " ");
        // The message "12345" was placed in the card's message collection by hand and names no
        // file in the inbox. get is therefore expected to return -1003 with the text checked
        // below.
        card.validateProperties();
        assertEquals(-1003, card.get(c));
        assertEquals("The event is no longer available", card.getTextProperty(1, 0));
        engine.end(true);
    }

    @Test
    public void watchesWithTheSameSettingsAreListenedToTogether() throws Exception {
        File other = tmp.newFolder("other");
        Files.writeString(new File(inbox, "1.txt").toPath(), "first");
        Files.writeString(new File(inbox, "2.txt").toPath(), "second");
        // watch.1 and watch.2 have identical options, while watch.3 watches another folder.
        MEngine engine = engine("watch.1=" + watch(inbox), "watch.2=" + watch(inbox), "watch.3=" + watch(other),
                "watch.events=2");
        MAdapter[] watches = new MAdapter[3];
        for (int i = 0; i < 3; i++) {
            watches[i] = engine.newAdapter("watch." + (i + 1), i + 1, MEngine.CONTEXT_EVENT);
            watches[i].validateProperties();
        }
        // compareWatches is expected to give 0 only for the pair with equal settings.
        assertEquals(0, watches[0].compareWatches(watches[1]));
        assertNotEquals(0, watches[0].compareWatches(watches[2]));

        assertEquals(0, engine.run());
        // Two events and two watches on one folder: each card is expected to take one event, with
        // watch.1 first.
        assertEquals("watch.1:\nfirst\nwatch.2:\nsecond\n", printed.toString("UTF-8"));

        // one event: the first card has it, the second none, and together they have data
        Files.writeString(new File(inbox, "3.txt").toPath(), "third");
        MConnection c = engine.connectionFor(watches[0]);
        // Only the first watch receives the single event, yet the combined listen is expected to
        // return 0. The single listen above, with no event at all, returned 2.
        assertEquals(0, MAdapterImpl.combinedListen(new MAdapterCollection(List.of(watches[0], watches[1])), c));
        assertEquals(1, watches[0].getIntegerProperty(324, 0));
        engine.end(true);
    }

    @Test
    public void workManagerRunsTheAdaptersWork() throws Exception {
        WorkManagerImpl manager = (WorkManagerImpl) new BootstrapContextImpl(null).getWorkManager();
        List<String> done = Collections.synchronizedList(new ArrayList<>());
        Thread caller = Thread.currentThread();
        // doWork is expected to run the Work on the calling thread, so the list records "caller".
        manager.doWork(work(() -> done.add(Thread.currentThread() == caller ? "caller" : "other")));
        assertEquals("[caller]", done.toString());

        CountDownLatch release = new CountDownLatch(1);
        // This Work blocks on release. It therefore stays in WorkThread's active set until
        // countDown, which lets the test see the wait time out at 50 and then succeed.
        Work blocked = work(() -> {
            try {
                release.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        List<Integer> events = Collections.synchronizedList(new ArrayList<>());
        // The listener records event types in the order they arrive. The test expects accepted,
        // started and completed, and no rejected event.
        manager.scheduleWork(blocked, Long.MAX_VALUE, null, new WorkListener() {
            public void workAccepted(WorkEvent e) { events.add(e.getType()); }
            public void workRejected(WorkEvent e) { events.add(e.getType()); }
            public void workStarted(WorkEvent e) { events.add(e.getType()); }
            public void workCompleted(WorkEvent e) { events.add(e.getType()); }
        });
        assertTrue(WorkThread.getActiveThreads().contains(blocked));
        assertFalse(WorkThread.waitForActiveThreads(50));
        release.countDown();
        assertTrue(WorkThread.waitForActiveThreads(5000));
        // The completed event may arrive after waitForActiveThreads returns. The loop polls up to
        // 100 times at 50 ms, about 5 seconds, until three events are in.
        for (int i = 0; i < 100 && events.size() < 3; i++)
            Thread.sleep(50);
        assertEquals(List.of(WorkEvent.WORK_ACCEPTED, WorkEvent.WORK_STARTED, WorkEvent.WORK_COMPLETED), events);

        CountDownLatch started = new CountDownLatch(1);
        // startWork is expected to run the Work on another thread. The latch gives it up to 5
        // seconds to start.
        manager.startWork(work(started::countDown));
        assertTrue(started.await(5, java.util.concurrent.TimeUnit.SECONDS));

        // a Work that fails: its completion event carries the failure
        List<WorkException> failures = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch completed = new CountDownLatch(1);
        // The Work throws. Its completion event is expected to carry a WorkException whose cause
        // is that IllegalStateException.
        manager.startWork(work(() -> { throw new IllegalStateException("broken"); }), Long.MAX_VALUE, null,
                new WorkAdapter() {
                    public void workCompleted(WorkEvent e) { failures.add(e.getException()); completed.countDown(); }
                });
        assertTrue(completed.await(5, java.util.concurrent.TimeUnit.SECONDS));
        assertTrue(failures.get(0).getCause() instanceof IllegalStateException);

        BootstrapContextImpl context = new BootstrapContextImpl(null);
        // The first timer is cancelled at once, so its java.util.Timer thread does not outlive the
        // test.
        context.createTimer().cancel();
        // Once timers are marked unavailable, createTimer is expected to throw
        // UnavailableException.
        context.setTimerAvailable(false);
        try {
            context.createTimer();
            fail();
        } catch (UnavailableException expected) {
        }
    }

    /**
     * Wraps a Runnable as a JCA Work whose release does nothing, so a Work here cannot be asked to
     * stop early.
     */
    private static Work work(Runnable body) {
        return new Work() {
            public void run() { body.run(); }
            public void release() { }
        };
    }
}

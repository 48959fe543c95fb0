/*
 * Sample application (stand-in for an application's JCA resource adapter): the resource adapter
 * of the directory application. It logs what it does through its LogUtils. For each activated
 * endpoint it hands a poller to the bootstrap context's WorkManager: each new file in the
 * activation spec's directory becomes a record delivered to an endpoint, and is then removed.
 */
package sample.directory;

import com.ibm.despi.connector.InputStreamRecord;
import com.ibm.j2ca.base.WBIResourceAdapter;
import com.ibm.j2ca.base.WBIStructuredRecord;
import com.ibm.j2ca.extension.logging.LogLevel;

import commonj.connector.runtime.InboundListener;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import javax.resource.ResourceException;
import javax.resource.cci.MessageListener;
import javax.resource.cci.Record;
import javax.resource.spi.ActivationSpec;
import javax.resource.spi.BootstrapContext;
import javax.resource.spi.endpoint.MessageEndpoint;
import javax.resource.spi.endpoint.MessageEndpointFactory;
import javax.resource.spi.work.Work;
import javax.transaction.xa.XAResource;

/**
 * Keeps one Poller per endpoint factory, run as Work on the WorkManager saved by start(), which
 * must come first. Each poller sleeps the poll interval, then sends the directory's regular files
 * in name order and deletes each one only after its endpoint returns; an exception ends that scan
 * and leaves the file for the next one. Deactivation and stop only set the release flag, which is
 * checked between files and between scans.
 */
public class DirectoryResourceAdapter extends WBIResourceAdapter {

    private BootstrapContext context;
    private final Map<MessageEndpointFactory, Poller> pollers = new HashMap<>();

    void log(Level level, String message) {
        getLogUtils().getLogger().log(level, message);
    }

    public void start(BootstrapContext context) {
        this.context = context;
        log(LogLevel.AUDIT, "directory adapter started");
    }

    public void stop() {
        for (Poller poller : pollers.values())
            poller.release();
        pollers.clear();
        log(LogLevel.AUDIT, "directory adapter stopped");
    }

    public void endpointActivation(MessageEndpointFactory factory, ActivationSpec spec)
            throws ResourceException {
        Poller poller = new Poller(factory, (DirectoryActivationSpec) spec);
        context.getWorkManager().scheduleWork(poller);
        pollers.put(factory, poller);
        log(Level.INFO, "polling " + poller.spec.getDirectory());
    }

    public void endpointDeactivation(MessageEndpointFactory factory, ActivationSpec spec) {
        Poller poller = pollers.remove(factory);
        if (poller != null)
            poller.release();
    }

    public XAResource[] getXAResources(ActivationSpec[] specs) {
        return null;
    }

    private class Poller implements Work {

        private final MessageEndpointFactory factory;
        private final DirectoryActivationSpec spec;
        private volatile boolean released;

        Poller(MessageEndpointFactory factory, DirectoryActivationSpec spec) {
            this.factory = factory;
            this.spec = spec;
        }

        public void release() {
            released = true;
        }

        public void run() {
            while (!released) {
                try {
                    Thread.sleep(spec.getPollInterval());
                    File[] files = new File(spec.getDirectory()).listFiles(File::isFile);
                    if (files == null)
                        continue;
                    Arrays.sort(files);
                    for (int i = 0; i < files.length && !released; i++)
                        deliver(files[i]);
                } catch (InterruptedException e) {
                    return;
                } catch (Exception e) {
                    log(Level.SEVERE, "event delivery failed: " + e);
                }
            }
        }

        private void deliver(File file) throws Exception {
            byte[] bytes = Files.readAllBytes(file.toPath());
            Record record;
            if (spec.getStructured()) {
                WBIStructuredRecord structured = new WBIStructuredRecord();
                structured.setXML(bytes);
                record = structured;
            } else {
                InputStreamRecord stream = new InputStreamRecord();
                stream.setInputStream(new ByteArrayInputStream(bytes));
                record = stream;
            }
            record.setRecordName(file.getName());
            MessageEndpoint endpoint = factory.createEndpoint(null);
            try {
                if (endpoint instanceof MessageListener)
                    ((MessageListener) endpoint).onMessage(record);
                else
                    ((InboundListener) endpoint).onNotification(record);
            } finally {
                endpoint.release();
            }
            Files.delete(file.toPath());
            log(Level.INFO, "event " + file.getName() + " delivered");
        }
    }
}

/*
 * Sample application (stand-in for an application's JCA resource adapter): a CCI connection to
 * the directory, and its interactions. Create writes a record's content to a file and answers it;
 * Retrieve answers a file's content, as a record of the request's kind (a stream record holds
 * bytes, a structured record an SDO DataObject read and written as XML). Its local transaction,
 * when the connection type has one, holds writes until commit and drops them at rollback.
 */
package sample.directory;

import com.ibm.despi.connector.InputStreamRecord;
import com.ibm.j2ca.base.WBIStructuredRecord;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;

import javax.resource.NotSupportedException;
import javax.resource.ResourceException;
import javax.resource.cci.Connection;
import javax.resource.cci.ConnectionMetaData;
import javax.resource.cci.Interaction;
import javax.resource.cci.InteractionSpec;
import javax.resource.cci.LocalTransaction;
import javax.resource.cci.Record;
import javax.resource.cci.ResultSetInfo;
import javax.resource.cci.ResourceWarning;

public class DirectoryConnection implements Connection, LocalTransaction {

    private final DirectoryManagedConnectionFactory factory;
    private final File directory;
    private final Map<File, byte[]> pending = new LinkedHashMap<>();
    private boolean inTransaction;
    private boolean closed;

    DirectoryConnection(DirectoryManagedConnectionFactory factory) {
        this.factory = factory;
        this.directory = new File(factory.getDirectory());
    }

    public Interaction createInteraction() throws ResourceException {
        check();
        return new DirectoryInteraction();
    }

    public LocalTransaction getLocalTransaction() throws ResourceException {
        if (!factory.isTransactional())
            throw new NotSupportedException("this connection type has no local transaction");
        return this;
    }

    public ConnectionMetaData getMetaData() throws ResourceException {
        check();
        return new ConnectionMetaData() {
            public String getEISProductName() { return "Directory " + directory; }
            public String getEISProductVersion() { return "1"; }
            public String getUserName() { return System.getProperty("user.name"); }
        };
    }

    public ResultSetInfo getResultSetInfo() throws ResourceException {
        // This always throws: the sample offers no result sets, which JCA allows a resource
        // adapter to leave out.
        throw new NotSupportedException("no result sets");
    }

    public void close() {
        closed = true;
    }

    private void check() throws ResourceException {
        if (closed)
            throw new ResourceException("connection closed");
    }

    public void begin() throws ResourceException {
        if (inTransaction)
            throw new ResourceException("a transaction is already active");
        inTransaction = true;
    }

    public void commit() throws ResourceException {
        try {
            for (Map.Entry<File, byte[]> e : pending.entrySet())
                Files.write(e.getKey().toPath(), e.getValue());
        } catch (IOException e) {
            throw new ResourceException(e.toString());
        } finally {
            factory.log(Level.INFO, "commit: " + pending.size() + " file(s) written");
            pending.clear();
            inTransaction = false;
        }
    }

    public void rollback() {
        factory.log(Level.INFO, "rollback: " + pending.size() + " file(s) dropped");
        pending.clear();
        inTransaction = false;
    }

    private class DirectoryInteraction implements Interaction {

        public Record execute(InteractionSpec ispec, Record input) throws ResourceException {
            check();
            DirectoryInteractionSpec spec = (DirectoryInteractionSpec) ispec;
            File file = new File(directory, spec.getFileName());
            try {
                byte[] content;
                if ("Create".equals(spec.getFunctionName())) {
                    content = contentOf(input);
                    if (inTransaction)
                        pending.put(file, content);
                    else
                        Files.write(file.toPath(), content);
                } else if ("Retrieve".equals(spec.getFunctionName())) {
                    content = pending.containsKey(file) ? pending.get(file) : Files.readAllBytes(file.toPath());
                } else {
                    throw new NotSupportedException("unknown function " + spec.getFunctionName());
                }
                factory.log(Level.INFO, spec.getFunctionName() + " " + file + ": " + content.length + " bytes");
                return recordOf(input, content);
            } catch (IOException e) {
                throw new ResourceException(e.toString());
            }
        }

        public boolean execute(InteractionSpec spec, Record input, Record output) throws ResourceException {
            // This always throws. Only the execute form that returns a new output record is
            // supported, where a JCA adapter may offer both.
            throw new NotSupportedException("execute with an output record");
        }

        private byte[] contentOf(Record record) throws IOException {
            InputStream in;
            if (record instanceof WBIStructuredRecord)
                in = (InputStream) ((Map) ((WBIStructuredRecord) record).getEISRepresentation()).values().iterator().next();
            else
                in = ((InputStreamRecord) record).getInputStream();
            return in.readAllBytes();
        }

        private Record recordOf(Record request, byte[] content) throws IOException {
            if (request instanceof WBIStructuredRecord) {
                WBIStructuredRecord record = new WBIStructuredRecord();
                record.setXML(content);
                return record;
            }
            InputStreamRecord record = new InputStreamRecord();
            record.setInputStream(new ByteArrayInputStream(content));
            return record;
        }

        /**
         * The body is empty because nothing is held per interaction. The interaction still works
         * after this call, until its connection is closed.
         */
        public void close() {
        }

        public Connection getConnection() {
            return DirectoryConnection.this;
        }

        public ResourceWarning getWarnings() {
            return null;
        }

        public void clearWarnings() {
        }
    }
}

/*
 * Sample application (stand-in for an application's JCA resource adapter): the managed connection
 * factory of the directory application (-MCF:Directory). It runs unmanaged: its connection factory
 * opens connections directly.
 */
package sample.directory;

import java.io.PrintWriter;
import java.util.Set;

import javax.resource.NotSupportedException;
import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionFactory;
import javax.resource.spi.ResourceAdapter;
import javax.resource.spi.ResourceAdapterAssociation;
import javax.security.auth.Subject;

public class DirectoryManagedConnectionFactory implements ManagedConnectionFactory, ResourceAdapterAssociation {

    private final boolean transactional;
    private String directory;
    private DirectoryResourceAdapter adapter;
    private PrintWriter logWriter;

    DirectoryManagedConnectionFactory(boolean transactional) {
        this.transactional = transactional;
    }

    public String getDirectory() {
        return directory;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    boolean isTransactional() {
        return transactional;
    }

    public ResourceAdapter getResourceAdapter() {
        return adapter;
    }

    public void setResourceAdapter(ResourceAdapter adapter) {
        this.adapter = (DirectoryResourceAdapter) adapter;
    }

    void log(java.util.logging.Level level, String message) {
        if (adapter != null)
            adapter.log(level, message);
        else if (logWriter != null)
            logWriter.println(message);
    }

    public Object createConnectionFactory() throws ResourceException {
        if (directory == null)
            throw new ResourceException("no Directory");
        return new DirectoryConnectionFactory(this);
    }

    /**
     * The ConnectionManager is ignored. Under JCA, a connection factory created with a manager
     * gets each connection through that manager, so an application server's pooling and
     * transaction handling would take part; here they are bypassed.
     */
    public Object createConnectionFactory(ConnectionManager manager) throws ResourceException {
        return createConnectionFactory();
    }

    public ManagedConnection createManagedConnection(Subject subject, ConnectionRequestInfo info)
            throws ResourceException {
        // This always throws, so no JCA connection manager can get physical connections from this
        // factory.
        throw new NotSupportedException("the directory adapter runs unmanaged only");
    }

    public ManagedConnection matchManagedConnections(Set connections, Subject subject,
                                                     ConnectionRequestInfo info) {
        return null;
    }

    public void setLogWriter(PrintWriter out) {
        logWriter = out;
    }

    public PrintWriter getLogWriter() {
        return logWriter;
    }
}

/*
 * Sample application (stand-in for an application's JCA resource adapter): the CCI connection
 * factory of the directory application.
 */
package sample.directory;

import javax.naming.Reference;
import javax.resource.NotSupportedException;
import javax.resource.ResourceException;
import javax.resource.cci.Connection;
import javax.resource.cci.ConnectionFactory;
import javax.resource.cci.ConnectionSpec;
import javax.resource.cci.RecordFactory;
import javax.resource.cci.ResourceAdapterMetaData;

public class DirectoryConnectionFactory implements ConnectionFactory {

    private final DirectoryManagedConnectionFactory factory;
    private Reference reference;

    DirectoryConnectionFactory(DirectoryManagedConnectionFactory factory) {
        this.factory = factory;
    }

    public Connection getConnection() throws ResourceException {
        // This opens a connection directly, not through a JCA ConnectionManager as a managed
        // connection factory would.
        return new DirectoryConnection(factory);
    }

    public Connection getConnection(ConnectionSpec spec) throws ResourceException {
        // The ConnectionSpec is ignored, so per-request connection properties such as a user name
        // have no effect.
        return getConnection();
    }

    public RecordFactory getRecordFactory() throws ResourceException {
        throw new NotSupportedException("records are created by class name");
    }

    public ResourceAdapterMetaData getMetaData() throws ResourceException {
        throw new NotSupportedException("no metadata");
    }

    public void setReference(Reference reference) {
        this.reference = reference;
    }

    public Reference getReference() {
        return reference;
    }
}

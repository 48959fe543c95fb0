/*
 * Sample application (stand-in for an application's JCA resource adapter): a connection type of
 * the directory adapter, and the JavaBeans it creates for a connection.
 */
package sample.directory;

import commonj.connector.metadata.discovery.connection.InboundConnectionType;
import commonj.connector.metadata.discovery.connection.OutboundConnectionType;

import javax.resource.spi.ActivationSpec;
import javax.resource.spi.ManagedConnectionFactory;
import javax.resource.spi.ResourceAdapter;

public class DirectoryConnectionType implements InboundConnectionType, OutboundConnectionType {

    private final String id;
    private final boolean transactional;

    DirectoryConnectionType(String id, boolean transactional) {
        this.id = id;
        this.transactional = transactional;
    }

    public String getId() {
        return id;
    }

    public boolean isSupportedInMetadataService() {
        // This is fixed at false, so no connection type of this sample can be used for metadata
        // import.
        return false;
    }

    public InboundConnectionBeans createInboundConnectionBeans() {
        return new Beans(transactional);
    }

    public OutboundConnectionBeans createOutboundConnectionBeans() {
        return new Beans(transactional);
    }

    static class Beans implements InboundConnectionBeans, OutboundConnectionBeans {

        private final DirectoryResourceAdapter adapter = new DirectoryResourceAdapter();
        private final DirectoryManagedConnectionFactory factory;

        Beans(boolean transactional) {
            factory = new DirectoryManagedConnectionFactory(transactional);
        }

        public ResourceAdapter getResourceAdapterJavaBean() {
            return adapter;
        }

        public ActivationSpec getActivationSpecJavaBean() {
            return new DirectoryActivationSpec();
        }

        public ManagedConnectionFactory getManagedConnectionFactoryJavaBean() {
            return factory;
        }
    }
}

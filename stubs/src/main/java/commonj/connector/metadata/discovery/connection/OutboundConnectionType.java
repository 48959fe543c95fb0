/*
 * Stand-in for the Enterprise Metadata Discovery API: a way to connect to the application.
 */
package commonj.connector.metadata.discovery.connection;

import javax.resource.spi.ManagedConnectionFactory;
import javax.resource.spi.ResourceAdapter;

public interface OutboundConnectionType {

    String getId();

    boolean isSupportedInMetadataService();

    OutboundConnectionBeans createOutboundConnectionBeans();

    interface OutboundConnectionBeans {

        ManagedConnectionFactory getManagedConnectionFactoryJavaBean();

        ResourceAdapter getResourceAdapterJavaBean();
    }
}

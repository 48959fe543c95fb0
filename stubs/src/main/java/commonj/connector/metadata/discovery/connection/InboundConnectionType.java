/*
 * Stand-in for the Enterprise Metadata Discovery API: a way to receive events from the application.
 */
package commonj.connector.metadata.discovery.connection;

import javax.resource.spi.ActivationSpec;
import javax.resource.spi.ResourceAdapter;

public interface InboundConnectionType {

    String getId();

    InboundConnectionBeans createInboundConnectionBeans();

    interface InboundConnectionBeans {

        ResourceAdapter getResourceAdapterJavaBean();

        ActivationSpec getActivationSpecJavaBean();
    }
}

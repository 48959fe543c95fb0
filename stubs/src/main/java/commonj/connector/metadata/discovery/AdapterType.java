/*
 * Stand-in for the Enterprise Metadata Discovery API: a kind of adapter and its connection types.
 */
package commonj.connector.metadata.discovery;

import commonj.connector.metadata.discovery.connection.InboundConnectionType;
import commonj.connector.metadata.discovery.connection.OutboundConnectionType;

public interface AdapterType {

    InboundConnectionType[] getInboundConnectionTypes();

    OutboundConnectionType[] getOutboundConnectionTypes();
}

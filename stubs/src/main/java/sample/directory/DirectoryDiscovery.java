/*
 * Sample application for the adapter to talk to (stand-in for an application's JCA resource
 * adapter): a directory of files. This is its Enterprise Metadata Discovery class and its one
 * adapter type, with two outbound connection types ("Local", with a local transaction, and
 * "Plain", without) and one inbound connection type ("Events").
 */
package sample.directory;

import commonj.connector.metadata.discovery.AdapterType;
import commonj.connector.metadata.discovery.MetadataDiscovery;
import commonj.connector.metadata.discovery.connection.InboundConnectionType;
import commonj.connector.metadata.discovery.connection.OutboundConnectionType;
import commonj.connector.tool.ToolContext;

public class DirectoryDiscovery implements MetadataDiscovery, AdapterType {

    public static final String ADAPTER_TYPE = "Directory";

    private ToolContext context;

    public void setToolContext(ToolContext context) {
        this.context = context;
    }

    public AdapterType[] getAdapterTypeSummaries() {
        return new AdapterType[] {this};
    }

    public AdapterType getAdapterType(String id) {
        if (id != null && !id.isEmpty() && !id.equals(ADAPTER_TYPE))
            throw new IllegalArgumentException("unknown adapter type " + id);
        if (context != null)
            context.getLogger().fine("adapter type " + ADAPTER_TYPE);
        return this;
    }

    public InboundConnectionType[] getInboundConnectionTypes() {
        return new InboundConnectionType[] {new DirectoryConnectionType("Events", false)};
    }

    public OutboundConnectionType[] getOutboundConnectionTypes() {
        return new OutboundConnectionType[] {
            new DirectoryConnectionType("Local", true), new DirectoryConnectionType("Plain", false)};
    }
}

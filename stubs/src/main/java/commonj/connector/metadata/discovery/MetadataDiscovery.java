/*
 * Stand-in for the Enterprise Metadata Discovery API (commonj.connector), which cannot be had:
 * how a resource adapter describes itself to a tool or a runtime.
 */
package commonj.connector.metadata.discovery;

import commonj.connector.tool.ToolContext;

public interface MetadataDiscovery {

    void setToolContext(ToolContext context);

    AdapterType[] getAdapterTypeSummaries();

    /** The adapter type with this id; the only one when id is null or empty. */
    AdapterType getAdapterType(String id);
}

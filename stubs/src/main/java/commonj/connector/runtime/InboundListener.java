/*
 * Stand-in for the Enterprise Metadata Discovery API: an endpoint told of the application's events.
 */
package commonj.connector.runtime;

import javax.resource.cci.Record;

public interface InboundListener {

    void onNotification(Record record);
}

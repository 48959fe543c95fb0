/*
 * Creates message endpoints for an inbound resource adapter: each createEndpoint call returns a
 * new MessageListenerImpl bound to the shared EventList and logger, ignoring the XAResource, and
 * no delivery method is transacted.
 */
package com.ibm.websphere.dtx.j2ca;

import java.lang.reflect.Method;

import javax.resource.spi.endpoint.MessageEndpoint;
import javax.resource.spi.endpoint.MessageEndpointFactory;
import javax.transaction.xa.XAResource;

public class MessageEndpointFactoryImpl implements MessageEndpointFactory {
	private TXLogger logger;
	private EventList eventList;
public MessageEndpointFactoryImpl(EventList elist, TXLogger tracer){
	super();
	eventList = elist;
	logger = tracer;
}

public MessageEndpoint createEndpoint(XAResource arg0) {	
	return new MessageListenerImpl(eventList, logger);
}

public boolean isDeliveryTransacted(Method arg0) {	
	return false;
}

}

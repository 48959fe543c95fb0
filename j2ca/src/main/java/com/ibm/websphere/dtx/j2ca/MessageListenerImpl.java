/*
 * Receives inbound records from a resource adapter and queues each one, wrapped in an Event, on
 * the shared EventList, whether it arrives through onMessage or onNotification. onMessage also
 * traces the arrival and returns the same record; the delivery and release callbacks do nothing.
 */
package com.ibm.websphere.dtx.j2ca;

import commonj.connector.runtime.InboundListener;

import java.lang.reflect.Method;

import javax.resource.cci.MessageListener;
import javax.resource.cci.Record;
import javax.resource.spi.endpoint.MessageEndpoint;

public class MessageListenerImpl  implements MessageListener, InboundListener, MessageEndpoint {
	
	private EventList eventList;
	private TXLogger logger;
	
	public MessageListenerImpl(EventList events, TXLogger tracer) 
	{
		super();
		eventList = events;
		logger = tracer;
	}
	
	public Record onMessage(Record record) 
	{		
		log("Event happened");
		eventList.add(new Event(record));
		return record;
	}
	
	public void onNotification(Record record) {	
		eventList.add(new Event(record));
	}
	
	public void afterDelivery() 
	{
		
	}
	
	public void beforeDelivery(Method arg0) 
	{
		
	}
	
	public void release() 
	{
	
	}
	
	private void log(String s)
	{
		if (logger!=null) logger.tracePrintLn(s);
	}

}

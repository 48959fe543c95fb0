package com.ibm.websphere.dtx.j2ca;

import commonj.connector.runtime.InboundListener;

import java.lang.reflect.Method;

import javax.resource.cci.MessageListener;
import javax.resource.cci.Record;
import javax.resource.spi.endpoint.MessageEndpoint;

public class MessageListenerImpl  implements MessageListener, InboundListener, MessageEndpoint {
	
	private EventList eventList;
	private TXLogger logger;
	
	public MessageListenerImpl(EventList sys, TXLogger tracer) 
	{
		super();
		eventList = sys;
		logger = tracer;
	}
	
	public Record onMessage(Record arg0) 
	{		
		log("Event happened");
		eventList.add(new Event(arg0));
		return arg0;
	}
	
	public void onNotification(Record arg0) {	
		eventList.add(new Event(arg0));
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

/*
 * Wraps any object with a processed flag that starts false and, once set by setProcessed, cannot
 * be cleared.
 */
package com.ibm.websphere.dtx.j2ca;

public class Event {

	private Object object;
	private boolean processed;
	
	public Event(Object object)
	{
		this.object=object;
		this.processed=false;
	}
	
    public Object getObject() { return object; }  	
	
	public void setProcessed(){this.processed=true;}
	
	public boolean isProcessed() { return this.processed; }
	
}

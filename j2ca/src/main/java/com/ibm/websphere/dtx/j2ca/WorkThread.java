/*
 * Runs one Work on whichever thread calls run(), and keeps a static list of Work objects that have
 * been handed to a WorkThread but have not finished. The constructor adds the Work to that list.
 * run() then marks the instance started and wakes threads waiting on it, tells the listener the
 * work started, and runs the Work. Its finally block removes the Work, wakes waiters, and reports
 * completion with any failure wrapped in a WorkException. The static query and wait methods lock
 * the same list, so callers can take a snapshot of it or block until matching Work has finished.
 */
package com.ibm.websphere.dtx.j2ca;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.atomic.AtomicInteger;

import javax.resource.spi.work.Work;
import javax.resource.spi.work.WorkEvent;
import javax.resource.spi.work.WorkException;
import javax.resource.spi.work.WorkListener;

/**
 * Runs a Work on its own thread, notifying an optional listener and
 * keeping track of the Work instances that are still active.
 *
 */
public class WorkThread implements Runnable
{
    private static AtomicInteger nextId = new AtomicInteger();

    /**
     * Holds Work objects, not threads, and its monitor is both the lock and the wait/notify
     * channel for every method here.
     */
    private static LinkedList activeThreads = new LinkedList();
    /**
     * incrementAndGet makes the first id 1.
     */
    private int id = nextId.incrementAndGet();
    private boolean started = false;
    private WorkListener listener;
    private Work work;
    private TXLogger logger;
    private ResourceBundle resources;


    public static Collection getActiveThreads() {
        return getActiveThreads(null);
    }

    /**
     * Both branches return a new list, so callers can iterate it without holding the lock; a null
     * class copies everything.
     */
    public static Collection getActiveThreads(Class workClass) {
        synchronized(activeThreads) {
            if( workClass == null )
                return (List)activeThreads.clone();
            else {
                List copy = new LinkedList();
                for(Iterator iter = activeThreads.iterator(); iter.hasNext(); ) {
                    Work work = (Work)iter.next();
                    if( workClass.isInstance(work) )
                        copy.add( work );
                }
                return copy;
            }
        }
    }

    public static boolean waitForActiveThreads(long timeout) throws InterruptedException
    {
    	return waitForActiveThreads(null, timeout);
    }

    public static boolean waitForActiveThreads(Class workClass, long timeout) throws InterruptedException {
        long end = System.currentTimeMillis() + timeout;
        synchronized(activeThreads) {
            // The remaining time is recomputed after each wake-up against a fixed deadline: with a
            // timeout of 500 and a wake-up after 200, the next wait is about 300. A timeout of
            // zero or less never waits.
            while( !getActiveThreads(workClass).isEmpty() && (timeout = end - System.currentTimeMillis()) > 0 ) {
                    activeThreads.wait( timeout );
            }
            // The answer comes from a final check, so false means matching Work was still active
            // at the deadline.
            return getActiveThreads(workClass).isEmpty();
        }
    }
    public WorkThread(Work work)
    {
        this(work, null);
    }
    public WorkThread(Work work, WorkListener listener, TXLogger logger)
    {
        this(work, listener);
        this.logger = logger;
    }
    public WorkThread(Work work, WorkListener listener)
    {
        this.work = work;
        this.listener  = listener;
        this.resources = MResourceBundle.getBundle();
        synchronized( activeThreads ) {
            activeThreads.add(work);
            // Waiters wake, re-check, and keep waiting because the list is now non-empty.
            activeThreads.notifyAll();
        }
    }
    public boolean isStarted() {
        return this.started;
    }

    public void run() {
        Throwable exception = null;
        try {
            // Set under this instance's lock so a thread waiting on the instance for isStarted()
            // is woken reliably.
            synchronized(this) {
                started = true;
                this.notifyAll();
            }
            if( listener != null ) {
                WorkEvent evt = new WorkEvent(this, WorkEvent.WORK_STARTED, work, null);
                listener.workStarted(evt);
            }

            try {
                LOG( resources.getString("5001") );

                work.run(); // THIS IS THE CALL TO THE WORK !!!

            } catch (Throwable x) { 
                if( logger != null )
                    logger.traceException( x );
                exception = x;  // the listener is told about it on completion
            }
        } catch (Throwable x) {  // record the failure so the listener is told about it on completion
            exception = x;
        } finally {
            // Done in finally so the entry is cleared even when the work or the listener throws.
            synchronized( activeThreads ) {
                activeThreads.remove(work);
                activeThreads.notifyAll();
            }
            if( listener != null ) {
                WorkException wex = (exception != null ? new WorkException(exception) : null );
                WorkEvent evt = new WorkEvent(this, WorkEvent.WORK_COMPLETED, work, wex);
                listener.workCompleted(evt);
            }
        }
    }
    public String toString() {
        return "WorkThread#"+id+" ["+work+"]";
    }

    public void LOG(Object message)
    {
        if( logger != null && logger.isVerbose() )
            logger.tracePrintLn(message);
    }
}

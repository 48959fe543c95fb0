package com.ibm.websphere.dtx.j2ca;

import javax.resource.spi.work.ExecutionContext;
import javax.resource.spi.work.Work;
import javax.resource.spi.work.WorkEvent;
import javax.resource.spi.work.WorkException;
import javax.resource.spi.work.WorkListener;
import javax.resource.spi.work.WorkManager;

/**
 * <p>Implémentation du WorkManager
 * <p>
 *
 */
public class WorkManagerImpl implements WorkManager {
    /**
     * May be null; every use checks for null first.
     */
    TXLogger logger;

    /**
     * @param logger trace logger, may be null
     */
    public WorkManagerImpl(TXLogger logger ) {
        this.logger = logger;
    }
    /**
     * Accepts a unit of Work for execution.
     * 
     * @param work Work to be executed.
     * @exception WorkCompletedException Indicates any exception during the 
     *                                   Work execution.
     */
    public void doWork(Work work) throws WorkException 
    {
        // Long.MAX_VALUE means no start limit. This variant ignores the timeout, context and
        // listener anyway.
        doWork(work, Long.MAX_VALUE, null, null);
    }
    
    /**
     * Accepts a unit of Work for execution and waits until the work
     * is completed. 
     * 
     * @param work Work to be executed.
     * @param startTimeout not used.
     * @param execContext not used.
     * @param workListener not used.
     * @exception WorkCompletedException Indicates any exception during the 
     *                                   Work execution.
     */
    public void doWork(
    	Work work, 
    	long startTimeout, 
    	ExecutionContext execContext, 
    	WorkListener workListener) throws WorkException 
    {
        // The Work runs on the calling thread, so doWork returns only after run() returns. No
        // listener is notified.
        if( logger != null )
            logger.tracePrintLn(work);
        // short version - just run the work directly on the calling thread.
        work.run();
    }
    /**
     * Accepts a unit of Work for execution. When a unit of Work is
     * "started" to be executed, the startWork() method returns to 
     * the caller. Thus, startWork() does not wait until the Work
     * has been completed.
     * 
     * @param work Work to be executed.
     * 
     * @return WorkManager.UNKNOWN, the latency is not measured.
     */
    public long startWork(Work work) throws WorkException 
    {
        return startWork(work, Long.MAX_VALUE, null, null);
    }
    /**
     * Accepts a unit of Work for execution. When a unit of Work is
     * "started" to be executed, the startWork() method returns to 
     * the caller. Thus, startWork() does not wait until the Work
     * has been completed.
     * 
     * @param work Work to be executed.
     * @param startTimeout how long to wait (in ms) at a time for
     *                     the Work to start executing.
     * @param execContext not used.
     * @param workListener - WorkListener
     * 
     * @return WorkManager.UNKNOWN, the latency is not measured.
     */
    public long startWork( 
    	Work work, 
        long startTimeout, 
        ExecutionContext execContext,
        WorkListener workListener ) throws WorkException 
    {
        // Only this variant hands the logger to the WorkThread; scheduleWork builds its WorkThread
        // without one.
        WorkThread workThread  = new WorkThread(work, workListener, logger);
        Thread thread  = new Thread(workThread);
        // The name is "WorkThread#<id> [<work>]", where the id comes from a counter shared by all
        // WorkThreads.
        thread.setName(workThread.toString());
        thread.start();
        //Wait the thread to actually start 
        synchronized ( workThread) {
            while( !workThread.isStarted() ) {
                try {
                    // Long.MAX_VALUE waits with no limit. A finite timeout bounds only each single
                    // wait, and the loop waits again until the thread has started. A negative
                    // value makes Object.wait throw IllegalArgumentException.
                    if( startTimeout == Long.MAX_VALUE )
                        workThread.wait();
                    else
                        workThread.wait( startTimeout );
                }
                catch( InterruptedException e ) {
                    // Keep the interrupt flag for the caller and stop waiting. The Work may not
                    // have started yet.
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        // The start latency is not measured.
        return WorkManager.UNKNOWN;
    }
    /**
     * Accepts a unit of Work for execution on a new thread and returns
     * without waiting for the Work to start or complete.
     * 
     * @param work Work to be executed.
     */
    public void scheduleWork(Work work) throws WorkException 
    {
        scheduleWork(work, Long.MAX_VALUE, null, null);
    }
    /**
     * Accepts a unit of Work for execution on a new thread and returns
     * without waiting for the Work to start or complete. The listener,
     * if any, is notified that the Work was accepted.
     * 
     * @param work Work to be executed.
     * @param startTimeout not used.
     * @param execContext not used.
     * @param workListener - WorkListener
     */
    public void scheduleWork(
    	Work work, 
    	long startTimeout, 
    	ExecutionContext execContext, 
    	WorkListener workListener) throws WorkException 
    {
        // WORK_ACCEPTED is sent on the caller's thread before the worker exists, so it always
        // comes before WORK_STARTED.
        if( workListener != null ) {
            WorkEvent evt = new WorkEvent(this, WorkEvent.WORK_ACCEPTED, work, null);
            workListener.workAccepted( evt);
        }
        WorkThread workThread = new WorkThread(work, workListener);
        Thread thread  = new Thread(workThread);
        thread.setName(workThread.toString());
        thread.start();
    }
}

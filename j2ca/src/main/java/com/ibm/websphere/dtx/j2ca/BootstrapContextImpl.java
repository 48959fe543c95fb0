package com.ibm.websphere.dtx.j2ca;

import java.util.Timer;

import javax.resource.spi.BootstrapContext;
import javax.resource.spi.UnavailableException;
import javax.resource.spi.XATerminator;
import javax.resource.spi.work.WorkManager;

/**
 * BootstrapContext providing timers and a WorkManager; no XATerminator is available.
 */
public class BootstrapContextImpl implements BootstrapContext 
{

   /**
    * Starts true; while false, createTimer throws UnavailableException.
    */
   private boolean timerAvailable= true;
   private TXLogger logger;
   private WorkManager workMgr = null;

/**
 * Creates the context with a WorkManager that uses the given logger
 */
   public BootstrapContextImpl(TXLogger logger) 
   { 
      this.logger=logger;
      // One WorkManager is created per context and shares its logger.
      workMgr = new WorkManagerImpl(this.logger);
   }

/** 
 * Creates and returns a new instance of java.util.Timer
 *
 * @return Timer
 * @exception UnavailableException -
 *              thrown when the Timer
 *              is unavailable
 */
   public Timer createTimer() throws UnavailableException 
   { 
      // Each call returns a new Timer, which starts its own non-daemon thread, so the caller must
      // cancel it.
      if (timerAvailable) return (new Timer()); 
      else throw new UnavailableException();
   }
  
/**
 * @return WorkManager
 */
    public WorkManager getWorkManager() { return workMgr;}

/**
 * @return XATerminator - always null
 */
    public XATerminator getXATerminator() { return null; }

    public void setTimerAvailable(boolean timerAvailable) { this.timerAvailable = timerAvailable; }

    public boolean isTimerAvailable() { return timerAvailable; }

}

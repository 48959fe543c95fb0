/*
 * Provides the ToolContext a metadata discovery object needs at runtime: logging goes to the JDK
 * global logger, and each request gets a fresh progress monitor that only stores its bounds and
 * note.
 */
package com.ibm.websphere.dtx.j2ca;

import commonj.connector.tool.ToolContext;

import java.util.logging.Logger;

public class RuntimeToolContext implements ToolContext {
	
	class RuntimeProgressMonitor implements ProgressMonitor {

		private int	   min, max;
		private String note;
		private boolean cancelled;
		
		public RuntimeProgressMonitor(){}
		
		public void close() {
			// A closed monitor reports itself as cancelled through isCanceled.
			cancelled = true;
			
		}
		
		public int getMaximum() {
			return max;
		}
		
		public int getMinimum() {
			return min;
		}
		
		public String getNote() {
			return note;
		}
		
		public boolean isCanceled() {
			return cancelled;
		}
		
		public void setMaximum(int max) {
			this.max = max;
		}
		
		public void setMinimum(int min) {
			this.min = min;
		}
		
		public void setNote(String note) {
			this.note = note;
		}
		
		/**
		 * Progress values are discarded; only the bounds and the note are kept.
		 */
		public void setProgress(int current) {
		}
		
	}
	
	public RuntimeToolContext() {/*empty*/}
	
	public Logger getLogger() {
		return Logger.global;
	}
	
	public ProgressMonitor getProgressMonitor() {
	    return new RuntimeProgressMonitor();
	}
	
}

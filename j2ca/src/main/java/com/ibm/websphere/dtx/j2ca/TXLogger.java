/*
 * Writes timestamped trace lines to an MTrace file shared by every TXLogger opened on the same
 * path, tracking its users in static tables so the file closes only when the last one closes. In
 * trace-on-error mode the file is not opened at first and lines are buffered in memory;
 * setErrorOccurred opens the file and flushes the buffer. As a Writer it can serve as a connector
 * log writer, and setJCALogger attaches a TXHandler to a JCA logger so adapter records land in the
 * same file.
 */
package com.ibm.websphere.dtx.j2ca;

import com.ibm.websphere.dtx.dtxpi.MException;
import com.ibm.websphere.dtx.dtxpi.MTrace;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Calendar;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.logging.Logger;

final class TXLogger extends Writer {

	private MTrace trace;

	private boolean traceOnError;

	private boolean errorOccurred;

	private boolean verbose;

	private int logMode;

	private String path;

	private StringBuffer buffer;

	private ResourceBundle resources;

	/**
	 * Maps each open MTrace to its path; created lazily by the first constructor.
	 */
	private static Hashtable openTraceFiles;

	private static Hashtable traceUsers = new Hashtable();	// trace -> the loggers that write to it
	
	private Logger jca_logger;
	
	private TXHandler jca_handler;

	protected TXLogger(String path, int mode, boolean verbose, boolean traceOnError) throws MException {
		super();

		this.verbose = verbose;
		this.traceOnError = traceOnError;
		this.logMode = mode;
		this.path = path;
		jca_handler = new TXHandler(this);
		this.errorOccurred = false;
		this.buffer = new StringBuffer();
		// make sure we do not have duplicate instances
		if (openTraceFiles == null)
			openTraceFiles = new Hashtable();
		resources = MResourceBundle.getBundle();
		this.trace = null;
		// open the trace file
		if (!traceOnError)
			openTraceFile();
	}
	
    protected void setJCALogger(Logger logger)
    {
    	jca_logger = logger;
    	if (jca_logger != null) jca_logger.addHandler(jca_handler);
    }

	private void openTraceFile() throws MException {
		MTrace t;
		int count = 1;
		String sPath = null;

		// The count passed to MTrace is 1 normally and Integer.MAX_VALUE when verbose.
		if (verbose)
			count = Integer.MAX_VALUE;
		// An existing trace for the same path is reused and this logger joins its user set; build
		// info is printed only when a new trace is created.
		if (openTraceFiles.containsValue(path)) {
			// make sure I use the same instance for a given log file
			Enumeration keys = openTraceFiles.keys();
			while (keys.hasMoreElements()) {
				t = (MTrace) keys.nextElement();
				sPath = (String) openTraceFiles.get(t);
				if (path.equals(sPath)) {
					trace = t;
					break;
				}
			}
			((Set) traceUsers.get(trace)).add(this);
			return;
		}
        else {
            this.trace = new MTrace(path, logMode, count);
		    openTraceFiles.put(trace, path);
		    traceUsers.put(trace, new HashSet(Collections.singleton(this)));
	    	printBuildInfo();
        }
	}

	protected void tracePrintLn(Object o) {
		if (o != null) {
			this.tracePrintLn(o.toString());
		} else {
			this.tracePrintLn("null");
		}
	}

	/**
	 * Blank or whitespace-only text is dropped; a line goes to the file when it is open and either
	 * trace-on-error is off or an error has occurred, otherwise into the buffer with a line
	 * separator. Any Throwable while writing is swallowed.
	 */
	protected synchronized void tracePrintLn(String s) {
		String tmp;
		try {
			if (s != null && s.trim().length() > 0) {
				tmp = getTimeStamp();
				if (trace != null && (traceOnError == false || errorOccurred)) {
					trace.println(tmp + " " + s);
				} else {
					buffer.append(tmp).append(" ").append(s).append(System.getProperty("line.separator"));
				}
			}
		} catch (Throwable e) {			
		}
	}

	protected void printBuildInfo() {
		tracePrintLn(resources.getString("4001") + " " + BuildInfo.version);
		tracePrintLn(BuildInfo.copyright);
		tracePrintLn(resources.getString("4002") + " " + BuildInfo.buildDate + " " + resources.getString("4003") + " " + BuildInfo.buildTime);
	}

	/**
	 * The buffered lines, already timestamped, are written as one entry under a new timestamp; an
	 * empty buffer writes nothing because blank text is skipped.
	 */
	protected void setErrorOccurred() throws MException {
		if (trace == null)
			openTraceFile();
		this.errorOccurred = true;
		tracePrintLn(buffer.toString());
		buffer.setLength(0); // off to freedom little buffer
	}
	
	protected String getTimeStamp() {
		StringBuffer buff;

		Calendar gr = Calendar.getInstance();
		int h = gr.get(Calendar.HOUR_OF_DAY);
		int m = gr.get(Calendar.MINUTE);
		int s = gr.get(Calendar.SECOND);
		int ms = gr.get(Calendar.MILLISECOND);
		int mm = gr.get(Calendar.MONTH) + 1;
		int d = gr.get(Calendar.DAY_OF_MONTH);
		int y = gr.get(Calendar.YEAR);

		
		buff = new StringBuffer();
		buff.append(h<10 ? "0" : "").append(h).append(".");
		buff.append(m<10 ? "0" : "").append(m).append(".");
		buff.append(s<10 ? "0" : "").append(s).append(".");
		buff.append(ms<10 ? "00" : ms<100 ? "0" : "").append(ms);
		buff.append(" - ");
		buff.append(mm<10 ? "0" : "").append(mm).append("/");
		buff.append(d<10 ? "0" : "").append(d).append("/");
		buff.append(y);

		return buff.toString();
	}

	/**
	 * Stack traces are written only in verbose mode.
	 */
	protected void traceException(Throwable t) {
		StringWriter sw;

		if (verbose) {
			sw = new StringWriter();
			t.printStackTrace(new PrintWriter(sw));
			tracePrintLn(sw.toString());
		}
	}

	/**
	 * Removes this logger from its trace's user set; if that empties the set, the trace is closed
	 * and dropped from both tables. The handler is detached from the JCA logger either way, and
	 * MException is swallowed.
	 */
	public void close()
	{
		try {
			Set users = trace != null ? (Set) traceUsers.get(trace) : null;
			if (users != null && users.remove(this) && users.isEmpty()) {	// the last logger on this trace
				trace.close();
				openTraceFiles.remove(trace);				
				traceUsers.remove(trace);
			}
			if (jca_logger != null)jca_logger.removeHandler(jca_handler);
		} catch (MException e) {			
		}
	}

	protected boolean isVerbose() {
		return this.verbose;
	}

	protected boolean isTraceOnError() {
		return this.traceOnError;
	}
	
		
	public void flush() {/* ignore */}

	/**
	 * Each write call becomes its own timestamped line, so text written in several pieces is split
	 * across several lines.
	 */
	public void write(char[] cbuf, int off, int len) {
		this.tracePrintLn(new String(cbuf, off, len));
	}
	
}

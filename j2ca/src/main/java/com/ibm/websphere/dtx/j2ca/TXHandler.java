/*
 * Forwards java.util.logging records from a JCA adapter's logger into a TXLogger as lines prefixed
 * "JCA Tracing". publish looks the message up as a key in the record's resource bundle when one is
 * set, formats it with the record's parameters, then filters by level: severe, warning and fatal
 * lines are always written, while info, config, audit, detail and finer levels appear only when
 * the TXLogger is verbose.
 */
package com.ibm.websphere.dtx.j2ca;

import com.ibm.j2ca.extension.logging.LogLevel;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

public class TXHandler extends Handler
{
	private TXLogger logger;
	
	public TXHandler(TXLogger tracer)
	{
		super();
		logger = tracer;
	}

	public void publish(LogRecord aRecord)
	{
		String message = aRecord.getMessage();
		Object[] parms = aRecord.getParameters();
		Level aLogLevel = aRecord.getLevel();
		ResourceBundle bundle = aRecord.getResourceBundle();
		
		if (bundle != null) {
			try {
				// A missing key leaves the raw message text in place.
				message = bundle.getString(message);
			} catch (MissingResourceException mre) { /* ignore */}
		}
		// format the message if parms exist
		if (parms != null && parms.length != 0)
			message = MessageFormat.format(message, parms);
		 
		// LogLevel values are checked first; any LogLevel other than FATAL, AUDIT or DETAIL is
		// dropped.
		if (aLogLevel instanceof LogLevel) {
			if (aLogLevel == LogLevel.FATAL) {
				logger.tracePrintLn("JCA Tracing -- " + "FATAL" + ": " + message);
			} else if (aLogLevel == LogLevel.AUDIT) {
				if (logger.isVerbose())logger.tracePrintLn("JCA Tracing -- " + "AUDIT" + ": " + message);
			} else if (aLogLevel == LogLevel.DETAIL) {
				if (logger.isVerbose())logger.tracePrintLn("JCA Tracing -- " + "DETAIL" + ": " + message);
			}
		}
		else if (aLogLevel == Level.SEVERE) {
			logger.tracePrintLn("JCA Tracing -- " + "SEVERE" + ": " + message);
		} else if (aLogLevel == Level.WARNING) {
			logger.tracePrintLn("JCA Tracing -- " + "WARNING" + ": " + message);
		} else if (aLogLevel == Level.INFO || aLogLevel == Level.CONFIG) {
			if (logger.isVerbose())logger.tracePrintLn("JCA Tracing -- " + "INFO" + ": " + message);
		}else{
			// Levels such as FINE or FINEST end here, with a shorter prefix and no level name.
			if (logger.isVerbose())logger.tracePrintLn("JCA Tracing: " + message);
		}
			
	}

	public void flush() {/* ignore */}

	public void close() throws SecurityException { /* ignore */}
}

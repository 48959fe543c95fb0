/*
 * Holds the adapter's shared constants: the resource bundle name, file and encoding defaults, the
 * option prefixes and their ':' delimiter, the WTX command names built from them, listener types
 * and numeric codes. The private constructor keeps other classes from creating instances.
 */
package com.ibm.websphere.dtx.j2ca;

public final class Constants {

	protected static final boolean DEBUG=false;
	
	/**
	 * Built by creating an instance inside the class, which the private constructor allows, and
	 * appending .res.resource to this package's name.
	 */
	public static final String RESOURCE_BUNDLE= new Constants().getClass().getPackage().getName()+".res.resource";

	protected static final String DEBUGLOGFILENAME="j2ca.mtr";	//Name of the debug log file
	protected static final String DEFAULT_ENCODING="UTF-8";	//Default charset encoding
	protected static final int BUFFER_SIZE=22;
	protected static final int LISTEN_SLEEP=100;
	protected static final String PROP_PASSWORD="PASSWORD";	//Property name whose value is never traced

	//	Parsing tokens
	public static final String PREFIX_DELIMITER= ":";
	/**
	 * CommandLineParser treats the four commands built from this prefix as known options and
	 * leaves them out of the adapter-specific options.
	 */
	public static final String PREFIX_WTX="WTX";
	public static final String PREFIX_MCF="MCF";	//Managed connection factory
	public static final String PREFIX_AS="AS";	//Activation spec
	public static final String PREFIX_IS="IS";	//Interaction spec
	public static final String PREFIX_REC="REC";	//Record

	//Commands
	protected static final String CMD_SCHEMADIR="-" + PREFIX_WTX + PREFIX_DELIMITER +"SCHEMADIR";
	/**
	 * Each command joins '-', the WTX prefix, ':' and a name, giving for example
	 * -WTX:CONNECTIONTYPE.
	 */
	protected static final String CMD_CONN_TYPE="-" + PREFIX_WTX + PREFIX_DELIMITER +"CONNECTIONTYPE";
	protected static final String CMD_RECORD_CLASS="-" + PREFIX_WTX + PREFIX_DELIMITER +"RECORD";
	protected static final String CMD_ISPEC_CLASS="-" + PREFIX_WTX + PREFIX_DELIMITER +"ISPEC";

	//Listener types
	protected static final int OUTBOUND=0;
	protected static final int INBOUND=1;
	protected static final int INBOUND_MAP_EVENT=2;

	//Throwable processing numeric codes
	protected static final int MPIRC_E_J2C_PARSE_EXCEPTION=-1001;
	protected static final int MPIRC_E_J2C_IO_EXCEPTION=-1002;
	protected static final int MPIRC_E_J2C_RUNTIME_ERROR=-1003;

	//Generic numeric codes
	protected static final int MPIP_ADAPTER_J2C_SCHEMADIR=1000;
	protected static final int MPIP_ADAPTER_J2C_CONN_TYPE=1001;
	protected static final int MPIP_ADAPTER_J2C_RECORD_CLASS=1002;
	protected static final int MPIP_ADAPTER_J2C_ISPEC_CLASS=1003;
	protected static final int MPIP_ADAPTER_J2C_TRACE=1004;

	//Adapter mapping properties
	protected static final int[] J2CA_ADAPTER_PROPS=
	{
		2,
		2,
		2,
		2,
		2
	};

	private Constants()
	{
	}
}

/*
 * Bridges a Java connector (JCA) resource adapter into the MConnection interface, in inbound or
 * outbound mode as the adapter's mode decides. connect() loads a metadata discovery class by name
 * and picks a connection type from the adapter type. Inbound, it builds an activation spec and a
 * started resource adapter that feed an EventList; outbound, it builds a managed connection
 * factory with a CCI connection and an optional local transaction. Begin, Commit and Rollback act
 * only when that transaction exists, ping reports liveness, and disconnect stops the adapter or
 * closes the connection. Tracing goes through the TXLogger taken from the adapter, which
 * disconnect and failed connects close.
 */
package com.ibm.websphere.dtx.j2ca;

import com.ibm.j2ca.base.WBIResourceAdapter;
import com.ibm.j2ca.extension.logging.LogUtils;
import com.ibm.websphere.dtx.dtxpi.MAdapter;
import com.ibm.websphere.dtx.dtxpi.MBase;
import com.ibm.websphere.dtx.dtxpi.MConnection;
import com.ibm.websphere.dtx.dtxpi.MException;

import commonj.connector.metadata.discovery.AdapterType;
import commonj.connector.metadata.discovery.MetadataDiscovery;
import commonj.connector.metadata.discovery.connection.InboundConnectionType;
import commonj.connector.metadata.discovery.connection.OutboundConnectionType;

import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;

import javax.resource.NotSupportedException;
import javax.resource.ResourceException;
import javax.resource.cci.Connection;
import javax.resource.cci.ConnectionFactory;
import javax.resource.cci.LocalTransaction;
import javax.resource.spi.ActivationSpec;
import javax.resource.spi.BootstrapContext;
import javax.resource.spi.ManagedConnectionFactory;
import javax.resource.spi.ResourceAdapter;
import javax.resource.spi.ResourceAdapterInternalException;

public class MConnectionImpl extends MConnection
{

	// Data members
	// =============
	private TXLogger logger;
	/**
	 * m_connected becomes true only at the end of a successful connect, and disconnect resets it.
	 */
	private boolean m_connected=false;
	/**
	 * Guards startAdapter and stopAdapter so a repeated start or stop does nothing.
	 */
	private boolean m_started=false;

	/**
	 * True only when the outbound connection supplied a LocalTransaction; stays false in inbound
	 * mode, which turns Begin, Commit and Rollback into no-ops.
	 */
	private boolean m_doTransaction;
	/**
	 * True when the adapter's mode is Constants.INBOUND; selects the adapter-start path over the
	 * CCI-connection path in connect, disconnect and ping.
	 */
	private boolean m_bServer;
	
	private int m_mapInstance;
	private int m_scope;
	private int m_onFailure;
	private int m_onSuccess;
	private int m_mode;

	// J2CA connectivity data members:
	private LocalTransaction m_Transaction;
	private Connection m_cciConnection;
	private ConnectionFactory m_ConnectionFactory;
	private ManagedConnectionFactory m_factory;
	private ResourceAdapter m_ra;
	private ActivationSpec m_aspec;
	private MessageEndpointFactoryImpl m_epf;
	private BootstrapContext m_BootstrapContext;
	/**
	 * Fully qualified class name of the MetadataDiscovery implementation, instantiated
	 * reflectively in connect; stays null when the constructor received null.
	 */
	private String m_sDiscovery;
	/**
	 * Queue that inbound listeners add events to; created on the first inbound connect and kept
	 * across reconnects.
	 */
	private EventList m_eventList; 
	
	private ResourceBundle resources;

	// Constructors
	// ============

	public MConnectionImpl(long id) throws Exception
	{
		super(id);
		resources = MResourceBundle.getBundle();
	}
	
	public MConnectionImpl(String discoveryClass, long id) throws Exception 
	{
		super(id);
		resources = MResourceBundle.getBundle();
		// Slashes become dots, so a path-style name such as "a/b/Disc" loads as "a.b.Disc".
		if (discoveryClass != null)
			m_sDiscovery = discoveryClass.replace('/', '.');
	}

	// Public methods
	// ==============

	public void connect(MAdapter adapter) throws Exception
	{
		MetadataDiscovery md;
		MAdapterImpl adapterImpl=(MAdapterImpl)adapter;
		setLogger(adapterImpl.getLogger());
		String sType;
		InboundConnectionType oInbound;
		OutboundConnectionType oOutbound;
		InboundConnectionType.InboundConnectionBeans ib;
		OutboundConnectionType.OutboundConnectionBeans ob;
		
		try{		
			// Needs a public no-argument constructor; a null m_sDiscovery makes Class.forName
			// fail, which ends in the catch below as return code -13.
			md = (MetadataDiscovery)Class.forName(m_sDiscovery).newInstance();
			RuntimeToolContext rtc=new RuntimeToolContext();
			md.setToolContext(rtc);			
			// Summaries are fetched before the adapter type is looked up by the text property read
			// on the next line.
			md.getAdapterTypeSummaries();
			
			AdapterType at = md.getAdapterType(adapterImpl.getTextProperty(301,0));
			
			// if Id is not set, just take whatever comes first.
			sType = adapterImpl.getTextProperty(Constants.MPIP_ADAPTER_J2C_CONN_TYPE, 0);
			LOG(sType);
			
			m_bServer = adapterImpl.getMode()==Constants.INBOUND;
			if (m_bServer){
				// An existing list is reused, so events gathered earlier stay available.
				if (m_eventList==null)
					m_eventList = new EventList();				
				oInbound = findInboundConnectionType(at, sType);
				ib = oInbound.createInboundConnectionBeans();
				m_ra = ib.getResourceAdapterJavaBean();
				m_aspec = ib.getActivationSpecJavaBean();
				// Command-line settings go onto the activation spec before it is tied to the
				// adapter and activated, so activation sees the final values.
				adapterImpl.getCommandLineParser().applyCommandLine(m_aspec, getLogger());
				m_aspec.setResourceAdapter(m_ra);
				// resource adapter setup
				m_BootstrapContext = new BootstrapContextImpl(getLogger());
				// The endpoint factory shares the same EventList, so messages the adapter delivers
				// land where getEventList() readers look.
				m_epf = new MessageEndpointFactoryImpl(getEventList(), getLogger());
				startAdapter();
				// bExtra is false here because m_factory is null on the inbound path and must not
				// be given a log writer.
				setUpLogging(adapterImpl.getCommandLineParser().isTraceVerbose, false);
				m_connected=true;
				LOG(resources.getString("2006"));
			}else{
				// With bSupported true, only types whose isSupportedInMetadataService() returns
				// false are candidates.
				oOutbound = findOutboundConnectionType(at, sType, true);
				ob = oOutbound.createOutboundConnectionBeans();
				// Get the ManagedConnectionFactory
				m_factory = ob.getManagedConnectionFactoryJavaBean();
				m_ra = ob.getResourceAdapterJavaBean();
				adapterImpl.getCommandLineParser().applyCommandLine(m_factory, getLogger());
				// Logging is wired before the connection factory is created, so the factory and
				// connection can trace from the start.
				setUpLogging(adapterImpl.getCommandLineParser().isTraceVerbose, true);
				m_ConnectionFactory = (ConnectionFactory) m_factory.createConnectionFactory();
				try {    
					m_cciConnection = m_ConnectionFactory.getConnection();
				}catch (Throwable e) {
					// Logged and rethrown, so the outer catch still reports it and closes whatever
					// was opened.
					LOG(e);				
					throw e;
				}
				try{
					m_Transaction = m_cciConnection.getLocalTransaction();
				}catch (NotSupportedException ee){
					LOG(resources.getString("2002") + ": " + ee.getLocalizedMessage());
				}
				try{
					// Reflective call; an MCF lacking setResourceAdapter(ResourceAdapter), or any
					// failure inside it, is only logged and connect continues.
					this.setResourceAdapter(m_factory, m_ra);
				}catch (Throwable e){
					LOG(resources.getString("2011"));
				}
				m_connected=true;				
				m_doTransaction=(m_Transaction!=null);
				LOG(resources.getString("2003"));		
			}
			// These four integers are read after either branch and exposed through getScope,
			// getOnFailure, getOnSuccess and getMode.
			m_scope = adapterImpl.getIntegerProperty(311, 0);
			m_onFailure = adapterImpl.getIntegerProperty(307, 0);
			m_onSuccess = adapterImpl.getIntegerProperty(306, 0);
			m_mode = adapterImpl.getCard().getIntegerProperty(212, 0);
		}
		catch(Exception e)
		{
			// Stores the code and message on this object before cleanup, so callers can read them
			// although an MException is thrown too.
			reportException(e, -13);
			// Errors while closing are ignored so the original failure is what propagates.
			try { if (m_cciConnection!=null) m_cciConnection.close(); } catch (Exception ignore) { }
			if (logger!=null)logger.close();
			throw new MException(-13, e.getLocalizedMessage());
		}	
	}

	// called when the resource is closed
	public void disconnect() throws Exception
	{
		// A disconnect without a successful connect skips the teardown but still closes and drops
		// the logger in finally.
		if (isConnected()) 
			try
		{
			if (m_bServer){
				stopAdapter();
				LOG(resources.getString("2007"));
			}else{
				m_cciConnection.close();
				LOG(resources.getString("2004"));
			}
		}
		catch(Exception e)
		{
			reportException(e, -13);
			throw new MException(-13, e.getLocalizedMessage());
		}
		finally
		{
			// Runs even if stopping or closing failed, so the object always ends up disconnected,
			// and later LOG calls do nothing once logger is null.
			m_connected=false;
			if (logger!=null)logger.close();
			logger=null;
		}
	}

	public void onNotify(int nType, int nInfo, MBase map) throws Exception
	{
		// the resource could be interested in the notification
	}

	//========================================================
	// Internal methods.
	//========================================================

	protected boolean isConnected() { return m_connected; }

	protected TXLogger getLogger()
	{
		return logger;
	}

	private void  setLogger(TXLogger tracer)
	{
		logger = tracer;
	}

	protected int getScope()
	{
		return m_scope;
	}

	protected int getOnFailure()
	{
		return m_onFailure;
	}

	protected int getOnSuccess()
	{
		return m_onSuccess;
	}

	protected int getMode()
	{
		return m_mode;
	}

	protected Connection getCCIConnection()
	{
		return m_cciConnection;
	}

	protected ManagedConnectionFactory getManagedConnectionFactory()
	{
		return m_factory;
	}

	protected ActivationSpec getActivationSpec()
	{
		return m_aspec;
	}

	protected EventList getEventList()
	{
		return m_eventList;
	}

	/**
	 * Begin, Commit and Rollback each wrap a ResourceException as MException with code -33 and do
	 * nothing without a local transaction.
	 */
	protected void Begin() throws MException{
		if (m_doTransaction){
		try {
			m_Transaction.begin();
		} catch (ResourceException e) {
				throw new MException(-33,e.getMessage());
		}
	}
	}

	protected void Commit() throws MException{
		if (m_doTransaction){
		try {
			m_Transaction.commit();
		} catch (ResourceException e) {
				throw new MException(-33,e.getMessage());
		}
	}
	}

	protected void Rollback() throws MException{
		if (m_doTransaction){
		try {			
			m_Transaction.rollback();
		} catch (ResourceException e) {
				throw new MException(-33,e.getMessage());
		}
	}
	}

	/**
	 * Starts the adapter with the bootstrap context, then activates the endpoint; m_started makes
	 * a second call a no-op.
	 */
	protected void startAdapter() throws ResourceAdapterInternalException, ResourceException
	,MException{
		if (m_ra!=null) {
			if (!m_started) {
				m_ra.start(m_BootstrapContext);
				m_ra.endpointActivation(m_epf, m_aspec);
				m_started=true;
			}
		}
	}

	/**
	 * Reverses startAdapter, deactivating the endpoint before stopping the adapter, and only if it
	 * was started.
	 */
	protected void stopAdapter() throws MException{
		if (m_ra!=null) {
			if (m_started) {
				m_ra.endpointDeactivation(m_epf, m_aspec);
				m_ra.stop();
				m_started=false;
			}
		}
	}
	
	/**
	 * Inbound connections count as alive whenever connected; outbound ones are probed with
	 * getMetaData, and any Throwable there yields false.
	 */
	protected boolean ping() {
		boolean connected=false;
		if (isConnected()){
			if (m_bServer) {
				connected=true;
			}else{
				if (m_cciConnection!=null){
					try
					{
						m_cciConnection.getMetaData();
						connected=true;
					}catch (Throwable t){						
					}
				}
			}
		}
		return connected;
	}
	//========================================================
	// Private methods.
	//========================================================
	
	private void setUpLogging(boolean bTrace, boolean bExtra){
		// For a WBIResourceAdapter, installs a LogUtils at level ALL when tracing is verbose, else
		// SEVERE, and routes its logger into TXLogger; other adapters only get the TXLogger as the
		// factory's log writer, and only when bExtra is true. Any failure is logged as message
		// 2010 and swallowed.
		try{
			if (!(m_ra instanceof WBIResourceAdapter)) {
				if (bExtra){
					if (logger != null)
						m_factory.setLogWriter(new PrintWriter(logger,true));
				}
			}else{
				WBIResourceAdapter oRa=(WBIResourceAdapter)m_ra;
				LogUtils oLU = new LogUtils(oRa, false);
				if (bTrace){
					oLU.setLoggingLevel(Level.ALL);
				}else{
					oLU.setLoggingLevel(Level.SEVERE);
				}		
				try{
					setLogUtils(oRa, oLU);
				}catch (NoSuchMethodException e){
					if (bExtra){
						if (logger != null)
							m_factory.setLogWriter(new PrintWriter(logger,true));
					}
				}	
				if (logger!=null)
					logger.setJCALogger(oLU.getLogger());		
			}				
		}catch (Throwable t){
			LOG(resources.getString("2010"));
		}
	}
	
	/**
	 * Looks up a public setLogUtils(LogUtils) on the runtime class and invokes it;
	 * NoSuchMethodException reaches the caller when the method is absent.
	 */
	private void setLogUtils(Object oElem, LogUtils oLU) throws Exception {
		Class paramTypes[] = new Class[1];
		Object params[] = new Object[1];
		paramTypes[0] = LogUtils.class;
		params[0] = oLU;
		Method oM = oElem.getClass().getMethod("setLogUtils", paramTypes);
		oM.invoke(oElem, params);
	}
	
	private void setResourceAdapter(ManagedConnectionFactory oMCF, ResourceAdapter oRA) throws Exception {
		Class paramTypes[] = new Class[1];
		Object params[] = new Object[1];
		paramTypes[0] = ResourceAdapter.class;
		params[0] = oRA;
		Method oM = oMCF.getClass().getMethod("setResourceAdapter", paramTypes);
		oM.invoke(oMCF, params);		
	}
	
	/**
	 * Selection order: no types throws -9; a single type is returned even if its id differs from
	 * sID; a null or empty sID gives the first; otherwise an exact id match is required, or -9
	 * names sID.
	 */
	private InboundConnectionType findInboundConnectionType(AdapterType ait, String sID) throws MException {
		String ei;
		InboundConnectionType aeit[] = ait.getInboundConnectionTypes();
		if (aeit.length < 1)
			// there are non adequate connection types in the given adapter
			throw new MException(-9, resources.getString("2009"));

		// if there is just one connection type, select it
		if (aeit.length == 1){
			return aeit[0];
		}
		
		// if no preference given, select the first one 
		if (sID == null || "".equals(sID)) 
			return aeit[0];
		
		for (int i = 0; i < aeit.length; i++){
			ei = aeit[i].getId();
			if (sID.equals(ei))
				return aeit[i];
		}
		throw new MException(-9, resources.getString("2008") + " " + sID);
	}
	
	private OutboundConnectionType findOutboundConnectionType(AdapterType ait, String sID, boolean bSupported) throws MException {
		OutboundConnectionType aeit[] = ait.getOutboundConnectionTypes();
		// Filtered candidates; with bSupported true, types A (supported) and B (not) leave only B,
		// which is then returned without checking sID.
		Vector vt=new Vector();
		OutboundConnectionType eit;
		for (int i=0; i<aeit.length; i++){
			if (bSupported){
				if (!aeit[i].isSupportedInMetadataService())
					vt.add(aeit[i]);
			}else{
				if (aeit[i].isSupportedInMetadataService())
					vt.add(aeit[i]);
			}
		}
		
		if (vt.size()<1)
			// there are non adequate connection types in the given adapter
			throw new MException(-9, resources.getString("2009"));
		
		// if there is just one connection type, select it
		if (vt.size() == 1)
			return (OutboundConnectionType)vt.elementAt(0);
		
		// if no preference given, select the first one 
		if (sID == null || "".equals(sID)) 
			return (OutboundConnectionType)vt.elementAt(0);
		
		for (int i=0; i<vt.size(); i++) 
		{
			eit = (OutboundConnectionType)vt.elementAt(i);
			if (eit!=null)
				if (sID.equals(eit.getId()))
					return eit;
		}
		
		throw new MException(-9, resources.getString("2008") + " " + sID);
	}

	/**
	 * rc is only a default; an MException's own code overrides it. The code and message become
	 * integer property 0 and text property 1, and setErrorOccurred makes a trace-on-error logger
	 * flush its buffer first.
	 */
	private void reportException(Throwable t, int rc) throws MException
	{
		if (logger!=null)logger.setErrorOccurred();
		LOG_EXCEPTION(t);
		if (t instanceof MException) rc=((MException)t).getRC();
		LOG(resources.getString("1002") + " " + rc + " " + resources.getString("1003") + " " + t.getLocalizedMessage());
		setIntegerProperty(0, 0, rc);
		setTextProperty(1, 0, t.getLocalizedMessage());
	}

	/**
	 * Tracing is silently skipped when no logger is set, for example after disconnect.
	 */
	private void LOG(Object o)
	{
		if (logger!=null) logger.tracePrintLn(o);
	}

	private void LOG_EXCEPTION(Throwable t)
	{
		if (logger!=null) logger.traceException(t);
	}
}

/*
 * Moves data between a map card and a J2EE Connector (CCI) resource adapter. validateProperties
 * parses the card's command line into a CommandLineParser and fills the adapter properties; get
 * and put then build an InteractionSpec and a Record from the configured class names and run an
 * Interaction on the MConnectionImpl. Structured records are filled or read through SDO
 * DataObjects whose types come from XSD files that defineSchemas loads once per adapter. Inbound
 * events wait in the connection's EventList: listen turns an unprocessed event into a message
 * whose resource ID is the event's hash code, and get later pops that event by the same ID. Data
 * reaches the native engine through CoreEngineHandler: traverseInput walks a DataObject and emits
 * element events, while startDocument, startElement, endElement and docCharacters rebuild an
 * output DataObject on doStack.
 */
package com.ibm.websphere.dtx.j2ca;

import com.ibm.despi.DataExchangeFactory;
import com.ibm.despi.connector.InputStreamRecord;
import com.ibm.j2ca.base.WBIStructuredRecord;
import com.ibm.websphere.dtx.dtxpi.MAdapter;
import com.ibm.websphere.dtx.dtxpi.MAdapterCollection;
import com.ibm.websphere.dtx.dtxpi.MBase;
import com.ibm.websphere.dtx.dtxpi.MCard;
import com.ibm.websphere.dtx.dtxpi.MConnection;
import com.ibm.websphere.dtx.dtxpi.MException;
import com.ibm.websphere.dtx.dtxpi.MMap;
import com.ibm.websphere.dtx.dtxpi.MMessage;
import com.ibm.websphere.dtx.dtxpi.MMessageCollection;
import com.ibm.websphere.dtx.dtxpi.MStream;
import com.ibm.websphere.dtx.dtxpi.MUnexpectedException;
import com.ibm.websphere.dtx.dtxpi.MXDSAdapter;
import com.ibm.websphere.dtx.dtxpi.tools.commandline.MCommandOption;
import com.ibm.websphere.dtx.j2ca.data.TXDataExchangeFactory;
import com.ibm.websphere.wtx.extDataHandler.WtxExtDataHandler;
import com.ibm.websphere.wtx.extDataHandler.WtxItemInformation;
import com.ibm.websphere.wtx.extDataHandler.jni.CoreEngineHandler;

import commonj.sdo.DataObject;
import commonj.sdo.Property;
import commonj.sdo.Type;
import commonj.sdo.helper.DataFactory;
import commonj.sdo.helper.XMLDocument;
import commonj.sdo.helper.XMLHelper;
import commonj.sdo.helper.XSDHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Stack;

import javax.resource.cci.Interaction;
import javax.resource.cci.InteractionSpec;
import javax.resource.cci.Record;

/**
 * This class is the implementation of the MXDSAdapter for adapters that 
 * support the XDS data format. Some methods are left blank.
 *
 */

public class MAdapterImpl extends MXDSAdapter implements WtxExtDataHandler {

    //********** adapter specific variables **********
    private TXLogger logger;
    /**
     * Parsed adapter command line, null until validateProperties runs; getConnectionOptions,
     * compareWatches, compareConnection, put and the non-event part of get all dereference it, so
     * validateProperties must come first.
     */
    private CommandLineParser m_cmdLine;    
    private ResourceBundle resources;
    
    //********** adapter instance specific variables **********

    private String m_mapDirectory;
    private boolean m_traceUsedInConnection = false;
    /**
     * Set once defineSchemas has registered the schema directory, so later calls skip the work; it
     * is never reset, so XSD files added afterwards are not loaded by this adapter.
     */
    private boolean m_schemasDefined = false;
    private int     m_context;        // card mode parameter
    /**
     * validateProperties sets this to INBOUND, INBOUND_MAP_EVENT or OUTBOUND.
     */
    private int     m_mode;           // card mode
    
    /**
     * Native handle passed to every CoreEngineHandler call; it stays 0 until setCallbackPtr
     * receives the value that getCallbackPtr parses from the adapter property.
     */
    private long callbackPtr = 0;
    /**
     * DataObject that traverseInput walks; it is assigned only through setInputDataObject.
     */
    private DataObject inputDataObject = null;
    /**
     * Root built by startDocument during an output traversal and returned by
     * initiateOutputTraversal and getOutputDataObject.
     */
    private DataObject outputDataObject = null;
    /**
     * Path of open complex elements during an output traversal: startDocument pushes the root,
     * startElement pushes each complex child, endElement pops it, and docCharacters writes into
     * whatever is on top.
     */
    private Stack doStack = new Stack();
    /**
     * Gates the extra trace lines; it starts false and the constructor sets it false again.
     */
    private boolean bDebug =false;

    /**
     * Constructs an MAdapterImpl
     * 
     * @param card
     *            identifies the card object
     * @param ptrCard
     *            identifies the card
     * @throws MException
     */
    protected MAdapterImpl(MCard card, long ptrCard) throws MException {
        super(ptrCard);
        
        // Registers the adapter's own property set and then resets each J2C text property to
        // empty, so getSchemaDirectory's empty check falls back to the map directory until
        // validateProperties stores a schema directory.
        newPropertySet(Constants.MPIP_ADAPTER_J2C_SCHEMADIR,Constants.J2CA_ADAPTER_PROPS.length,Constants.J2CA_ADAPTER_PROPS);
        setIntegerProperty(321,0,1);
        
        setTextProperty(Constants.MPIP_ADAPTER_J2C_CONN_TYPE, 0, "");
        setTextProperty(Constants.MPIP_ADAPTER_J2C_RECORD_CLASS, 0, "");
        setTextProperty(Constants.MPIP_ADAPTER_J2C_ISPEC_CLASS, 0,"");
        setTextProperty(Constants.MPIP_ADAPTER_J2C_SCHEMADIR, 0,"");
        setTextProperty(Constants.MPIP_ADAPTER_J2C_TRACE, 0,"");
        resources= MResourceBundle.getBundle();
        bDebug=false;

    }
    
 /**
  * Null when no trace file was configured, when validateProperties failed, or for storage type 2,
  * until get adopts the connection's logger.
  */
 protected TXLogger getLogger() {
    return logger;
 }
    
    /**
     * @return array of connection options
     */
    protected MCommandOption[] getConnectionOptions() {
        // Throws NullPointerException before validateProperties has created the parser.
        return m_cmdLine.getAdapterSpecificOptions();
    }

    protected CommandLineParser getCommandLineParser() {
        return m_cmdLine;
    }

    protected int getMode() {
        return m_mode;
    }
    

    /**
     * @return Map instance
     */
    protected int getMapInstance() throws MException {
        // Passes the owning map's integer property through unchanged.
        return getCard().getMap().getIntegerProperty(101, 0);
    }

    /**
     * Checks whether the attributes of two J2CA adapter configurations are
     * equivalent, using the WATCH command
     * 
     * @param otherAdapter
     *            the adapter to be compared
     * @return 0 if the adapters are the same, -2 otherwise
     * @throws MException
     *             on error
     */

    public int compareWatches(MAdapter otherAdapter) throws MException {

        // Stays at the 'different' code unless the other adapter is an MAdapterImpl whose
        // command-line text matches this parser under the "AS" comparison.
        int rc = -2;

        try {
            if (otherAdapter instanceof MAdapterImpl)
            {
                MAdapterImpl ai = (MAdapterImpl) otherAdapter;

                // Compares the other adapter's raw command-line text with this adapter's already
                // parsed command line.
                String cmdOptsOther = ai.getTextProperty(318, 0);
                
                if (m_cmdLine.compareCommandLine(cmdOptsOther, "AS", logger)) {
                    rc = 0;
                }
            }
            return rc;

        } catch (Exception e) {
            LOG_EXCEPTION(e);
            // Any failure, including one raised before validateProperties has run, is logged and
            // rethrown through convertException, which lets an MException keep its own code.
            throw convertException(e);
        }
    }

    /**
     * Checks whether two adapters are interchangeable during runtime resource
     * management
     * 
     * @param otherAdapter
     *            the adapter to be compared
     * @return always -20
     */
    public int compareResources(MAdapter otherAdapter) throws MException {

        // Returns the fixed code -20 whatever otherAdapter is.
        return -20;

    }

    /**
     * Commits or rolls back a global transaction at the resource
     * 
     * @param connection
     *            identifies the adapter connection
     * @param mode
     *            0 to commit, any other value to roll back
     */
    public void endTransaction(MConnection connection, int mode)
            throws MException {
        
        // Only mode 0 commits; every other value, negatives included, rolls back. The cast throws
        // ClassCastException for a connection of another class.
        if (mode == 0)
        {
            LOG(resources.getString("1001") + " - "
                  + resources.getString("1006"));
            ((MConnectionImpl) connection).Commit();
        }
        else
        {
            LOG(resources.getString("1001") + " - "
                  + resources.getString("1007"));
            ((MConnectionImpl) connection).Rollback();
        }
    }

    /**
     * Starts a XA transaction at the resource
     * 
     * @param connection
     *            identifies the adapter connection
     */
    public void beginTransaction(MConnection connection) {
        LOG(resources.getString("1000"));
        // A failure to begin is logged and swallowed, so the caller gets no error and carries on.
        try
        {
            ((MConnectionImpl) connection).Begin();
        }
        catch (MException e)
        {
            LOG(resources.getString("1005"));
        }

    }

    /**
     * Checks whether the connections of two J2CA adapter configurations are
     * equivalent, comparing the command line, scope, on-failure and
     * on-success settings and the card mode.
     * 
     * @param connection
     *            the connection of the adapter to be compared
     * @return 0 if this connection and <code>connection</code> are the same, -2 otherwise
     * @throws MException
     *             on error
     */

    public int compareConnection(MConnection connection) throws MException {

        // An outbound connection, recognised by its managed connection factory, is compared on its
        // factory settings and an inbound one on its activation spec; either way scope,
        // on-failure, on-success and card mode must also be equal. A connection of another class,
        // or with neither object, leaves -2.
        int rc = -2;

        try
        {
            if (connection instanceof MConnectionImpl)
            {
                MConnectionImpl c = (MConnectionImpl) connection;
              
                // The factory check comes first, so a connection with both a factory and an
                // activation spec is compared only as outbound.
                if (c.getManagedConnectionFactory() != null)
                {
                	// Outbound connection
	                if (c.getManagedConnectionFactory() != null
							&& m_cmdLine.compareCommandLine(c.getManagedConnectionFactory(), logger)
							&& getIntegerProperty(311,0) == c.getScope()
							&& getIntegerProperty(307,0) == c.getOnFailure()
							&& getIntegerProperty(306,0) == c.getOnSuccess()
							&& this.getCard().getIntegerProperty(212, 0) == c.getMode())
	                    {
	                        rc = 0;
	                    }
                }
                else if (c.getActivationSpec() != null)
                {
                	// If there is an Inbound Adapter
	                if (c.getActivationSpec() != null
							&& m_cmdLine.compareCommandLine(c.getActivationSpec(), logger)
							&& getIntegerProperty(311,0) == c.getScope()
							&& getIntegerProperty(307,0) == c.getOnFailure()
							&& getIntegerProperty(306,0) == c.getOnSuccess()
							&& this.getCard().getIntegerProperty(212, 0) == c.getMode())
	                    {
	                        rc = 0;
	                    }
                }
            }
            return rc;

        }
        catch (Exception e)
        {
            LOG_EXCEPTION(e);
            throw convertException(e);
        }
    }

    /**
     * Listens to adapter watches from all cards
     * 
     * @param adapterColl
     *            the adapters to listen for
     * @param connection
     *            identifies the adapter connection
     * @return 0 when data is available, 2 when no data is available, -2 on failure
     * 
     */
    public static int combinedListen(MAdapterCollection adapterColl,
            MConnection connection) {
        // Results are merged with Math.min, so -2 beats 0 and 0 beats 2: adapters returning 2, 0,
        // 2 give 0, and a single -2 gives -2. Each listen waits up to its own timeout before the
        // next adapter is polled, so the wait times add up.
        int rc = 2;

        MConnectionImpl con = (MConnectionImpl) connection;
        MAdapterImpl adapter = null;
        
        int i = 0;
        try
        {
            // Rewinds the collection so every adapter is visited from the first.
            adapterColl.gotoFirst();
            
            while (!adapterColl.isEnd()) 
            {
                adapter = (MAdapterImpl) adapterColl.getNext();
                rc = Math.min(rc, adapter.listen(connection));   // a failure (-2) over data (0) over none (2)
            }
        }
        catch (Exception e1)
        {
            try
            {
                // The error is reported against the adapter fetched last, the one being polled
                // when the exception was thrown.
                adapter.reportException(connection, e1, -2 );
            }
            catch (Throwable e11)
            {
                adapter.LOG_EXCEPTION(e11);
            }
            rc = -2;
        }

        return rc;

    }

    /**
     * Listens to adapter watches of this card
     * 
     * @param connection
     *            identifies the adapter connection
     * @return 0 when data is available, 2 when no data is available, -2 on failure
     * 
     */
    public int listen(MConnection connection) {
        // Defaults to 2 (no data), which is the result when the timeout passes without any
        // unprocessed event.
        int rc = 2;

        if (bDebug) {
        	LOG("Start listen");
        }
        try {
	        // The list comes from the connection and is scanned while holding its monitor.
	        EventList list = ((MConnectionImpl) connection).getEventList();
	        // Registers schemas before waiting so that a later get can create DataObjects of the
	        // configured root type.
	        this.defineSchemas();
	        
	        // The property is treated as seconds: 5 gives 5000 ms. Zero or a negative value falls
	        // back to 1000 ms below.
	        long timeout=getIntegerProperty(315,0)*1000;
	        // poll time is read but not used
	        getIntegerProperty(314,0);
	        // Clears the flag that is set to 1 once an event has been turned into a message; get
	        // also sets it to 1 on success and 0 on failure.
	        setIntegerProperty(324, 0, 0);        

	        // default timeout is 1000
	        if (timeout <= 0)
	        	timeout=1000;
	        
	        // poll for receipt of events
	        long waitTime=0;
	        
	        // Each pass sleeps LISTEN_SLEEP ms and adds that to waitTime, so the loop makes about
	        // timeout/LISTEN_SLEEP passes; time spent scanning is not counted.
	        while (waitTime < timeout ) 
	        {
				synchronized (list) {
		 	        // when there is an event waiting build our MMessage.
			        if (!list.isEmpty()) 				        
			        {
			        	//        	 
			        	// Search for next unprocessed event
			        	// 
			        for (int elemCtr = 0; elemCtr < list.size(); elemCtr++) 
			        {
						// Processed events stay in the list until get pops them by ID, so the scan
						// must skip events it has already announced.
						Event e = (Event) list.get(elemCtr);
						if (!e.isProcessed()) 
						{
							// Create a unique identifier for the event 
							MMessageCollection msgColl = (MMessageCollection) getMpiObjectProperty(
									316, 0);
							
							// The hash code becomes the message's resource ID, and get parses it
							// back with Integer.parseInt to find the event: a hash of -12345
							// becomes the bytes "-12345", which parseInt accepts.
							String eventID = String.valueOf(e.hashCode());
							msgColl.newMsg(eventID.getBytes(), " ");
							// Marking the event before returning keeps the next listen call from
							// posting it twice.
							e.setProcessed();
							LOG(resources.getString("1019") + " " + eventID);
							setIntegerProperty(324, 0, 1);
							rc = 0;
							// Returns while still inside the synchronized block; the monitor is
							// released as the method exits.
							return rc;
						}
					}
			       }
				}
				// Sleeping outside the synchronized block lets other threads use the list between
				// polls.
				Thread.sleep(Constants.LISTEN_SLEEP);
			    waitTime+=Constants.LISTEN_SLEEP;		        
		        
	        }
	    }
	    catch (Exception e) {        			
			try {
				// Reported without a connection, so only this adapter's error properties are set.
				reportException(null, e, Constants.MPIRC_E_J2C_RUNTIME_ERROR );
			} catch (Exception e1) {
				// not an issue
	            LOG_EXCEPTION(e1);
			}
			rc = -2;	        
        }
        return rc;
    }

    
    /**
     * Validates an adapter connection before it is used
     * 
     * @param connection
     *            identifies the adapter connection
     * @return 0 (successful) any other value otherwise
     */
    public int validateConnection(MConnection connection) {

        int rc = 0;
        
        // A failed ping gives -13, the same code that get and put use for a connection that is not
        // open.
        if (!((MConnectionImpl) connection).ping()) 
        {
            rc = -13;
            LOG(resources.getString("1011"));
        }
        return rc;
    }

    /**
     * Validates card properties were set correctly
     * and creates the adapter's logger.
     */
    public void validateProperties() throws MException {

        try
        {
        
        	// Context 15 marks an inbound card; every other value, 14 included, is handled as
        	// outbound.
        	m_context = getIntegerProperty(305,0);

        	if( m_context == 15)
        	{
        		m_mode = Constants.INBOUND;
        		
        		//object created when watch is activated
	        	MMessageCollection msg = (MMessageCollection) getMpiObjectProperty(316,0);
	        	// A null collection leaves the mode at INBOUND; a collection holding at least one
	        	// message switches it to INBOUND_MAP_EVENT.
	        	if (msg !=null)
	        	{
	        		msg.gotoFirst();
	                if (!msg.isEnd()) { // new event available
	                	m_mode = Constants.INBOUND_MAP_EVENT;
	                }
	        	}
        	} 
        	else
        	{
        		m_mode = Constants.OUTBOUND;
        	}
            
            String commandLine = getTextProperty(318, 0);
                                   
            String docBuf = null;
            
            // if map storage = external then the document
            // parameter will be the absolute path to the map
            
            MMap map= this.getCard().getMap();
            
            // map storage type
            int mapStorageType = map.getIntegerProperty(165, 0);

            // Only storage type 3 supplies the document text that parseCommandLine receives as
            // docBuf; for every other type docBuf stays null.
            if( mapStorageType == 3)
            {
                 docBuf = map.getTextProperty(167, 0);
            }
        
            // A new parser replaces any earlier one, so calling validateProperties again re-reads
            // the whole command line.
            m_cmdLine = new CommandLineParser(Constants.DEBUGLOGFILENAME);
            m_cmdLine.parseCommandLine(commandLine,mapStorageType,docBuf);
            
            // open a logger if trace file is set and this is not MAP generation time
            
            if (m_cmdLine.traceFile != null) 
            {
                // The trace name is stored as given; only the logger receives the path expanded
                // against the map directory.
                setTextProperty(Constants.MPIP_ADAPTER_J2C_TRACE, 0, m_cmdLine.traceFile);
                
            	String fullTraceFilePath = expandPathToMapDir(m_cmdLine.traceFile);
            	// With storage type 2 the trace name is still recorded, but no logger is opened
            	// and logger keeps any earlier value.
            	if ( mapStorageType != 2)
            	{            		
            		int append = 0;            		
            		// TXLogger takes the append choice as an int: true becomes 1 and false stays
            		// 0.
            		if( m_cmdLine.isTraceAppend)
            			append=1;
            		logger = new TXLogger(fullTraceFilePath,append,m_cmdLine.isTraceVerbose,m_cmdLine.isTraceError);		
            	}
            }
            else
            {
            	// With no trace file, every LOG and LOG_EXCEPTION call does nothing.
            	logger=null;
            }
            

            if(bDebug)            LOG(getTextProperty(318, 0));
            
            
	        // connection definition class
	        if(m_cmdLine.conn_type!=null)
	        	setTextProperty(Constants.MPIP_ADAPTER_J2C_CONN_TYPE, 0, m_cmdLine.conn_type);

        	// schema directory

        	if(m_cmdLine.schemadir!=null)
        	  setTextProperty(Constants.MPIP_ADAPTER_J2C_SCHEMADIR, 0,m_cmdLine.schemadir);
        	else
              LOG(resources.getString("1012"));
        	
        	// Record and interaction-spec classes are stored only in outbound mode; otherwise
        	// those properties keep their earlier values, which are empty right after
        	// construction.
        	if(m_mode==Constants.OUTBOUND)
	        {
		        if(m_cmdLine.recordClass!=null)
		        	setTextProperty(Constants.MPIP_ADAPTER_J2C_RECORD_CLASS, 0, m_cmdLine.recordClass);
		        else
		              LOG(resources.getString("1014"));
		           
		        // interaction spec class
		        if(m_cmdLine.ispecClass!=null)
		        	setTextProperty(Constants.MPIP_ADAPTER_J2C_ISPEC_CLASS, 0,m_cmdLine.ispecClass);
		        else
		            LOG(resources.getString("1015"));
	        }


    	}
        catch (Exception e)
        {
			// The failure is reported before the logger is closed, so it still reaches the trace.
			reportException(null, e, Constants.MPIRC_E_J2C_RUNTIME_ERROR );
            MException me = convertException(e);
            try {
                if (logger != null) {
                    logger.close();
                    logger = null;
                }
            }
            catch (Exception ignore) {
            }
            // The converted exception is thrown only after any open logger has been closed and
            // cleared.
            throw me;
        }
    }

    /**
     * Reads data from the application and returns it to the server
     * 
     * @param connection
     *            identifies the adapter connection
     */

    public int get(MConnection connection) throws MException {

        // Returns 0 on success, 2 when the response carried no data, -3 when no response record
        // came back, -21 for an empty input card, -13 when not connected, and
        // MPIRC_E_J2C_RUNTIME_ERROR after any thrown failure, which is reported instead of
        // rethrown.
        int rc = 0;

        MConnectionImpl con = (MConnectionImpl) connection;

        if (con.isConnected())
        {
            try
            {
                
                DataObject mdRead = null;     // Inbound: data object for not stream            	
                Record request = null;
                // helper to define schema
                String rootElementURI = null;
                String rootElementName = null;
                boolean isXMLDoc = false;
                
                // Adopts the connection's logger, so from here on LOG calls in every method of
                // this adapter write to the connection's trace.
                this.logger = con.getLogger();
                
                Record response=null;
                int context = getIntegerProperty(305,0);

                // Context 15 consumes a queued event, context 14 executes an interaction with an
                // empty request, and any other context sends the input card as the request.
                if (context == 15)
                {
                	// Get the event object from the connection                	
                	EventList eventList = con.getEventList();
                    
                    // Only the first message is read; its resource ID holds the event hash code
                    // that listen stored.
                    MMessageCollection msgColl = (MMessageCollection) getMpiObjectProperty(316,0);
                    msgColl.gotoFirst();
                    
                    MMessage msg = (MMessage)msgColl.getNext();
                    
                    // A resource ID that is not a decimal int throws NumberFormatException, which
                    // ends in the runtime-error path below.
                    int eventId = Integer.parseInt(new String (msg.getResourceID()));
                
                    if(bDebug)
                    	LOG("Processing event " + eventId);                
                    
                    // A null result, meaning no event matches the ID, is turned into a runtime
                    // error below.
                    Event e = (Event)eventList.pop(eventId);

                    if(bDebug)
                    	LOG("Event processed");
                    
                    if (e !=null)
                    {
	                    response=(Record)e.getObject();  // Message from External Application - Inbound data
	                    // ************************
	                    // Inbound: Event
	                    // ************************
		                if (response instanceof WBIStructuredRecord){
		            		// metadata object
		    			    if(bDebug) {
		    			    	LOG("WBIStructuredRecord ");
		    			    }
		                	// Only namespaces with an '&' after the first character are cut at it:
		                	// "urn:a&x" becomes "urn:a", while "&x" is left whole.
		                	rootElementURI = getCard().getTextProperty(218, 0);
		        			rootElementName = getCard().getTextProperty(217, 0);
		            		if(rootElementURI!=null && rootElementURI.indexOf("&")>0)
		        				rootElementURI = rootElementURI.substring(0, rootElementURI.indexOf("&"));
	            			if (bDebug){ 
	            				LOG("outputRecord is instanceof WBIStructuredRecord");
	            				LOG("rootElementURI : "+ rootElementURI);
	            				LOG("rootElementName1 : "+ rootElementName);
		        			}
		        			
		                	// If SDO does not know the type, mdRead stays null, and a
		                	// WBIStructuredRecord response then goes down the raw-stream branch
		                	// further on.
		                	if ((rootElementURI != null) && (rootElementName != null))
		                    {
		                		try {
			                		mdRead = DataFactory.INSTANCE.create(rootElementURI,	rootElementName);
		                	    }catch (IllegalArgumentException e2) {
		                	    	// DataObject not found
		                			mdRead = null;
		                	    }
		                    }
		                }
                    }
                    else
                    {
                    	throw new MException(Constants.MPIRC_E_J2C_RUNTIME_ERROR, resources.getString("1013"));
                    }

                }
                else
                {
                		                    
                	// Get the configuration properties
                                      
		            Class ispcl = Class.forName(getTextProperty(Constants.MPIP_ADAPTER_J2C_ISPEC_CLASS, 0));
					// The spec class is loaded by name on each call and needs an accessible
					// no-argument constructor.
					InteractionSpec spec = (InteractionSpec)ispcl.newInstance(); 
		            m_cmdLine.applyCommandLine(spec,logger);
		            
		            // Get the connection and create interaction
		            Interaction iact = con.getCCIConnection().createInteraction();
		            // The finally block closes the interaction on every exit, including the early
		            // -21 return.
		            try {
	                
					// Context 14 sends an empty request configured only from the command line; no
					// card data is read.
					if (context == 14)
	                {
	                	//  create an empty request record
	                	request = createRecord(getTextProperty(Constants.MPIP_ADAPTER_J2C_RECORD_CLASS, 0));
	                	m_cmdLine.applyCommandLine(request,logger);

		                if (!(request instanceof InputStreamRecord))
		                {
		                    // ************************
		                    // Inbound: Not Stream
		                    // ************************
		                    if(bDebug) {
		                    	LOG("not stream");
		                    }
		                    // element in the application
							rootElementURI = getCard().getTextProperty(218, 0); // outbound  target namespace
							rootElementName = getCard().getTextProperty(217, 0); //outbound TOP-LEVELELEMENT

	                		// Same '&' cut as in the event branch.
	                		if(rootElementURI!=null && rootElementURI.indexOf("&")>0)
	            				rootElementURI = rootElementURI.substring(0, rootElementURI.indexOf("&"));
	                				                		
	    	    			if(bDebug) {
	    	    				LOG("rootElementURI: " + rootElementURI);
	    	    				LOG("rootElementName: " + rootElementName);
	    	    			}

	                		if ((rootElementURI != null) && (rootElementName != null))
	                        {
	                			// Schemas must be registered before DataFactory can create the
	                			// root type named by the card.
	                			defineSchemas();
	                			mdRead = DataFactory.INSTANCE.create(rootElementURI,	rootElementName);
	                        }
		                }
		                // mdRead is not sent with the request; it serves only to read the
		                // structured response.
		                response = iact.execute(spec, request);
		                
		            }
		            else
		            {
		                // raw stream
		                MStream rawInput = getInputStream();
						// An empty input card stops here with -21 before any request record is
						// built.
						if(rawInput.getSize()==0)
						{
							LOG(resources.getString("1004"));
							return -21;
						}
						if(bDebug)
								LOG("Output card");

						////  Input STREAM processing ****   ////
	                	request = createRecord(getTextProperty(Constants.MPIP_ADAPTER_J2C_RECORD_CLASS, 0));	                	
		                if(request instanceof InputStreamRecord)
		                {
		                    // The whole card is read into memory at once, in a buffer sized from
		                    // getSize.
		                    byte[] bytes = new byte[rawInput.getSize()];
		                    rawInput.read(bytes);
		                    ((InputStreamRecord)request).setInputStream(new AdapterInputStream(bytes));
			            }
		                else
			            {
		                	// Record is not a stream, so the card data is read as an XML document
							isXMLDoc = true;
		                	
							//Define schema
							defineSchemas();
							
							// The card text is decoded with DEFAULT_ENCODING and parsed as an SDO
							// XML document; its root URI and name are kept so the response can be
							// saved under the same root.
							String docData = rawInput.readString(Constants.DEFAULT_ENCODING);
							XMLDocument xmlDoc = XMLHelper.INSTANCE.load(docData);
							rootElementURI = xmlDoc.getRootElementURI(); // outbound  target namespace
							rootElementName = xmlDoc.getRootElementName(); //outbound TOP-LEVELELEMENT
		                	if(bDebug) {
										LOG("Mapdata:"+docData);
										LOG("rootElementURI: "+ rootElementURI);
										LOG("rootElementName: "+ rootElementName);
		                	}
							// A missing root URI or name in the parsed document is reported as an
							// error.
							if((rootElementURI==null) | (rootElementName==null))
								throw new MException( Constants.MPIRC_E_J2C_RUNTIME_ERROR,resources.getString("1018"));
							
							// create the metadata object
							DataObject dataObject = xmlDoc.getRootObject();
							
							// mdRead names the root type for initializeRecord, while the parsed
							// root object is bound to the factory as the data to send.
							mdRead = DataFactory.INSTANCE.create(rootElementURI,rootElementName); // Outbound
							TXDataExchangeFactory factory =	new TXDataExchangeFactory();
							factory.setBoundObject(dataObject);
												
							initializeRecord(request, factory, mdRead,true); // Outbound: Input
							
			            }
		                response = iact.execute(spec, request);
		                // Empties the input card once the request has been sent.
		                rawInput.setSize(0);
		                rawInput.finalize();
		            }
		            } finally {
					iact.close();
		            }
                }
                
	                if (response != null)
	                {
	                	 AdapterOutputStream  buffer = null;
	                	 
	                	 // A stream response is copied into the buffer in BUFFER_SIZE chunks until
	                	 // read returns -1; a record with no stream gives rc 2 and an empty output
	                	 // card.
	                	 if (response instanceof InputStreamRecord){
		    			    if(bDebug) {
		    			    	LOG("InputStreamRecord ");
		    			    }

		            		
		                	buffer = new AdapterOutputStream();
		                    InputStream stream = ((InputStreamRecord) response).getInputStream();
		                    if (stream != null)
		                    {
		                    	int len = Constants.BUFFER_SIZE;
			                    byte [] varBuf = new byte[len];
			                    while ( (len = stream.read(varBuf)) >=0 )
			                    	buffer.write(varBuf, 0, len);
		                    }
		                    else
		                    {
		                    	rc = 2;      // Inbound: response has no input stream
		                    }
		                    getCard().overrideAdapter(null, 31);
	                	 }
	                	 else if (mdRead == null && response instanceof WBIStructuredRecord) { 
	                		 if (bDebug) { LOG("CQ 3097"); }
	                		buffer = new AdapterOutputStream();
	     		            int len = Constants.BUFFER_SIZE;
	                        byte [] varBuf = new byte[len];
	                            
	                        if(bDebug) {
		    			    	LOG("WBIStructuredRecord");
		    			    }
	                   	    HashMap map = (HashMap)((WBIStructuredRecord)response).getEISRepresentation();
	                   	    
	                   	    Iterator iter = map.keySet().iterator();
	                   	    while(iter.hasNext())
	                   	    {

	                   	     String nextKey = (String)iter.next();
	                   	     InputStream value = (InputStream)map.get(nextKey);
		                     while ( (len = value.read(varBuf)) >=0 )
		                    	buffer.write(varBuf, 0, len);
	                   	    }
		                    getCard().overrideAdapter(null, 31);
	                	 }
		                else{
		            		buffer = null;
		    			    if(bDebug) {
		    			    	LOG("XDS processing ");
		    			    }
		
		    				TXDataExchangeFactory factory1 = new TXDataExchangeFactory();
		    				if(bDebug) {
		    					LOG("initialize record ");
		    				}

		                	initializeRecord(response, factory1, mdRead,false); // XDS: Output
		                	
		    				if(bDebug) {
		    					LOG("advance record ");
		    				}
		    				advanceRecord(response);
		
		    				//  This method only returns the LAST data object.
		    				if(bDebug) {
		    					LOG("get outbound object ");
		    				}
		    				DataObject bo =  (DataObject)factory1.getBoundObject();
		
		    				if (bo != null)
		    				{
		    					// isXMLDoc is true only when the request came from an XML card, so
		    					// the response is written back as XML under that same root URI and
		    					// name.
		    					if (isXMLDoc){	
		    						// XML helper methods
		    						if(bDebug) {
		    							LOG("Get rule - use XML helper ");
		    						}
									buffer = new AdapterOutputStream();
									XMLHelper.INSTANCE.save(bo, rootElementURI, rootElementName, buffer);
		    					}
		    					else{
		    						// CCI
		    						if(bDebug) {
		    							LOG("setCallbackPtr ");
		    						}
		    						// The callback handle must be refreshed before the traversal
		    						// starts. buffer stays null on this branch, so the output card
		    						// is not written below.
		    						setCallbackPtr(getCallbackPtr());

		    						if(bDebug) {
		    							LOG("setInputDataObject ");
		    						}
		    						setInputDataObject(bo);
		    						if(bDebug) {
		    							LOG("initiateInputTraversal ");
		    						}
		    						initiateInputTraversal();
									if(bDebug)
										LOG("performing traverseInput ");
		    					}
		    						
		    				}
		    				else
		    				{
		    					rc = 2;    // Inbound: "Bound Object is null after Initialize"
		    				}
		    
		                }
	                	 
	                	 // Only the raw branches and the XML branch fill buffer; the output card
	                	 // is truncated first and written only when the buffer holds bytes.
	                	 if (buffer != null)
	                	 {
	                		 //send the resulting (inbound) response
	    					if(bDebug)
	    						LOG("write output to stream ");
	    					MStream rawOutput = getOutputStream();
	    					rawOutput.setSize(0);
	    					if (buffer.size() > 0)
	    					{
	    						rawOutput.write(buffer.toByteArray());
	    					}
	    					rawOutput.finalize();

	                			if(bDebug)
	                			{
	                				byte buff[] = buffer.getData();
	                				
									String s = new String(buff);
									
               						LOG ("Output: "+ s);

	                			}
	                			
	                	 }

	                }
	                else
	                {
	                	// A null response clears the flag and returns -3 without touching the
	                	// output card.
	                	setIntegerProperty(324, 0, 0);
	                	LOG(resources.getString("1009"));
	                	return -3;    // Inbound: "No adapter get response and record empty." 
	                }

                // Success is flagged only after the output card has been written.
                setIntegerProperty(324, 0, 1);
            }
            catch (Throwable e)
            {
            	// Any Throwable is caught. reportException records an MException's own code, such
            	// as -21, in the error property, yet get still returns MPIRC_E_J2C_RUNTIME_ERROR.
            	setIntegerProperty(324, 0, 0);
            	rc = Constants.MPIRC_E_J2C_RUNTIME_ERROR;
                
    			reportException(connection, e, rc);

            }
        }
        else
        {
        	// Not connected: no interaction is attempted, nothing is reported, and -13 is
        	// returned.
        	rc = -13;
        }
        
        return rc;
    }

    /**
     * Sends the request buffer to the application.
     * 
     * @param connection
     *            identifies the adapter connection
     */
    public void put(MConnection connection) throws MException {

        // Unlike get, put throws: MException(-13) when not connected, and
        // MException(MPIRC_E_J2C_RUNTIME_ERROR) after reporting any failure, even an MException
        // with its own code such as -21.
        MConnectionImpl con = (MConnectionImpl) connection;

        int rc = 0;

        if (con.isConnected())
        {
            try
            {
                Class ispcl = Class.forName(getTextProperty(Constants.MPIP_ADAPTER_J2C_ISPEC_CLASS, 0));
				InteractionSpec spec = (InteractionSpec)ispcl.newInstance();    
                m_cmdLine.applyCommandLine(spec,logger);
				
				// get the JCA connection and create the interaction
				Interaction iact = con.getCCIConnection().createInteraction();
				try {

				Record request = null;
				
				request = createRecord(getTextProperty(Constants.MPIP_ADAPTER_J2C_RECORD_CLASS, 0));
				m_cmdLine.applyCommandLine(request,logger);
				
                // A stream record is filled from the raw input card unless its class name contains
                // "EmailStructured"; such a record takes the structured path even though it is a
                // stream record.
                if ((request instanceof InputStreamRecord) && getTextProperty(Constants.MPIP_ADAPTER_J2C_RECORD_CLASS, 0).indexOf("EmailStructured") == -1)
                {
	            	if (bDebug)
	            	{
	            		// ************************
	            		// Inbound: STREAM
	            		// ************************
	            		LOG("Stream");
	            	}
					MStream istream = getInputStream();
					if (istream.getSize() == 0)
					{
						LOG(resources.getString("1004"));
						throw new MException( -21,resources.getString("1004"));
					}
					byte[] bytes = new byte[istream.getSize()];
					istream.read(bytes);
					((InputStreamRecord)request).setInputStream(new AdapterInputStream(bytes));
					istream.setSize(0);
					istream.finalize();
                }
				else
                {
					if(bDebug)
                		LOG("not stream");

                	// Card number 0 takes the inbound path, which parses the input card as XML;
                	// any other number builds the request from the engine's output traversal.
                	int cardnumber =this.getCard().getIntegerProperty(201,0);
	                if(bDebug) {
	                	LOG("Card number: "+ cardnumber);
	                }

					DataObject mdWrite = null;
					
                	//Define schema
					defineSchemas();

					DataObject bo = null;
					


	                if(cardnumber!=0)
	                {
	                	// Outbound request
	                	String rootElementURI = null;
						String rootElementName = null;
						
		            	// Get root element URI and Name from configuration for outbound.
						rootElementURI = getCard().getTextProperty(218, 0); // outbound  target namespace
						rootElementName = getCard().getTextProperty(217, 0); //outbound TOP-LEVELELEMENT
	        			if(rootElementURI!=null && rootElementURI.indexOf("&")>0)
	        				rootElementURI = rootElementURI.substring(0, rootElementURI.indexOf("&"));
						
						if(bDebug) {
		        			LOG("rootElementURI: "+ rootElementURI);
		        			LOG("rootElementName: "+ rootElementName);
						}

				  		// The handle has to be set before initiateOutputTraversal, which clears
				  		// outputDataObject and passes this adapter to CoreEngineHandler as the
				  		// handler; startDocument is the method that assigns a new root.
				  		setCallbackPtr(getCallbackPtr());
 
					    initiateOutputTraversal();
					    if(bDebug)
	                        LOG("Output traverse succeded");
						// The root type is checked only after the traversal, so a missing URI or
						// name is an error even when the traversal succeeded.
						if((rootElementURI!=null) && (rootElementName!=null))
						{
							mdWrite = DataFactory.INSTANCE.create(rootElementURI,rootElementName);
							if(bDebug)
								LOG("Metadata created");
						}
						else
							throw new MException( Constants.MPIRC_E_J2C_RUNTIME_ERROR,resources.getString("1018"));
						
							// Null if no startDocument ran during the traversal; a null object is
							// then bound to the factory.
							bo = (DataObject)getOutputDataObject();
						
					}
		 	        else
		 	        {
		 	        	// ******** Inbound Request *********
						MStream rawInput = getInputStream();
						if (rawInput.getSize() == 0)
						{
							LOG(resources.getString("1004"));
							throw new MException( -21,resources.getString("1004"));
						}
						
						String docData = rawInput.readString(Constants.DEFAULT_ENCODING);
						XMLDocument xmlDoc = XMLHelper.INSTANCE.load(docData);
						
						// Inbound request: both the root type and the data come from the parsed
						// XML document, not from card properties.
						mdWrite = DataFactory.INSTANCE.create(xmlDoc.getRootElementURI(), xmlDoc.getRootElementName());
						
						bo = xmlDoc.getRootObject();
						// clear the buffer
						rawInput.setSize(0);
						rawInput.finalize();

		        }

					// Both paths meet here: the data object is bound to a new factory and the
					// request is filled through the record's initializeInput method.
					TXDataExchangeFactory factoryWrite = new TXDataExchangeFactory();
					factoryWrite.setBoundObject(bo);
					
					initializeRecord(request, factoryWrite, mdWrite,true); // Outbound: Input
                }

                
				// The result of execute is discarded; put only sends.
				iact.execute(spec, request);
				} finally {
                iact.close();
				}

            }
            catch (Throwable e)
            {
                rc = Constants.MPIRC_E_J2C_RUNTIME_ERROR;
    			reportException(connection, e, rc);
                throw new MException(rc);
            }
        }
        else
        {
            throw new MException( -13);
        }

    }

    /**
     * Receives adapter property notifications
     * 
     * @param property
     *            identifies the property
     * @param mode
     *            indicates the type of operation
     * @param object
     *            identifies the serialized property instance
     */
    public void onNotify(int property, int mode, MBase object)
            throws MException {
    }

    // ********** local methods  **********

        
    protected String expandPathToMapDir(String pathValue) throws MException, IOException
    {
    	// Absolute paths are only made canonical. A relative path resolves against the map
    	// directory: with a map in /maps, "log/t.txt" becomes /maps/log/t.txt.
    	File file = new File(pathValue);
    	if (file.isAbsolute())
    	{
    		// return canonical
    		
    		return file.getCanonicalPath();
    	}
    	else
    	{
    		String mapDir = this.getMapDirectory();
    		
    		file = new File(mapDir,pathValue);    		    	
    		return file.getCanonicalPath(); // full path
    	}
    }
    
    
    protected String getSchemaDirectory() throws MException
    {
        // An empty property falls back to the map directory. A value starting with the file
        // separator, or whose second character is ':' as in "C:\xsd", is used as it is; anything
        // else, a one-character name included, is appended to the map directory, so "xsd" becomes
        // "/maps/xsd" for a map in /maps.
        String schemaDir = getTextProperty(Constants.MPIP_ADAPTER_J2C_SCHEMADIR, 0); // schema directory
        
        if ( (schemaDir==null) || ("".equals(schemaDir)) ) // schema directory not defined
        {
        	// Use the map directory
        	schemaDir = this.getMapDirectory();
        }
        else
        {
        	// Schema Directory has value
            if (!schemaDir.startsWith(System.getProperty("file.separator")) ) // not UNIX root path
            {
            	// Path does not start with Root
            	if (schemaDir.length() > 1 )
            	{
            		if (schemaDir.charAt(1) != ':') // not WINNT :
            		{
            			schemaDir = this.getMapDirectory() + System.getProperty("file.separator") + schemaDir;            			
            		}
            	}
            	else
            	{
                	// Use the map directory
        			schemaDir = this.getMapDirectory() + System.getProperty("file.separator") + schemaDir;
            	}            	
               
            }
        }
        
        return schemaDir;
    }
    /**
     * @return the directory where the map resides
     */
    protected String getMapDirectory() throws MException {
       	// Cached after the first call. A map path with no parent part, such as a bare file name,
       	// gives null.
       	if (m_mapDirectory == null) {
    		String mapFileAbsPath = this.getCard().getMap().getTextProperty(100, 0);
    		File f = new File(mapFileAbsPath);
    		m_mapDirectory = f.getParent();
    	}
        return m_mapDirectory;
    }    
	private Record createRecord(String className) throws Exception
	{
		// Needs an accessible no-argument constructor; an unknown name fails with
		// ClassNotFoundException and a class that is not a Record fails with ClassCastException.
		return (Record)Class.forName(className).newInstance();
	}

	/**
	 * Calls the record's public getNext(boolean) with true. A record without that method fails
	 * with NoSuchMethodException, and errors inside it arrive wrapped in
	 * InvocationTargetException, which reportException unwraps for the message.
	 */
	private void advanceRecord(Record response) throws Exception
	{           
		Class parameterTypes[] = {boolean.class};
		Object arguments[] = { new Boolean(true) } ; 
		response.getClass().getMethod("getNext", parameterTypes).invoke(response, arguments);	
	}
	/**
	 * Picks initializeInput when filling a request and initializeOutput when reading a response;
	 * getMethod requires parameters declared exactly as (DataExchangeFactory, Object).
	 */
	private void initializeRecord(Record request,TXDataExchangeFactory factoryWrite,DataObject mdWrite, boolean inbound) throws Exception
	{
		Object[] args = new Object[] { factoryWrite, mdWrite };
		Class[] argsCls = new Class[] { DataExchangeFactory.class, Object.class } ;
		String methodName = "initializeOutput";
		if (inbound)
			methodName="initializeInput";
		request.getClass().getMethod(methodName, argsCls).invoke(request,args);
	}
    /**
     * Registers with XSDHelper each file that XSDFilter accepts in the schema directory. A
     * directory that is missing or cannot be listed makes list return null, so nothing is loaded
     * and the flag is still set.
     */
    private void defineSchemas() throws Exception 
    {
    	
        if (m_schemasDefined == false)
        {

        	XSDFilter schemaFilter = new XSDFilter(); 
            String dirName = getSchemaDirectory();

            String[] files = new File(dirName).list(schemaFilter);
            
            if (files != null){
	            for (int i = 0; i < files.length; i++)
	            {
	
	            	// getSchemaDirectory is called again for each file and returns the same path
	            	// as dirName.
	            	String fileName = getSchemaDirectory() + System.getProperty("file.separator") + files[i];
	            	
	            	StringBuffer buffer = new StringBuffer(fileName);
	                
	            	for (int j = 0; j < fileName.length(); j++) {
	            	    if (fileName.charAt(j) == '\\') {
	            	        buffer.setCharAt(j, '/');
	            	    }
	            	}
	
	            	
	            	String uri = "file://" + buffer.toString();

	            	LOG(resources.getString("1008")+" " + uri);
	            	FileInputStream fi = new FileInputStream(fileName);
	            	try {
	            	XSDHelper.INSTANCE.define(fi,uri);
	            	} finally {
	            	// The stream is closed even when define fails. That failure propagates with
	            	// m_schemasDefined still false, so the next call retries every file.
	            	fi.close();
	            	}
	                
	            }
            }

        	m_schemasDefined = true;
        }
        

    }

    /**
     * An MException's own code replaces rc, and an InvocationTargetException is unwrapped so the
     * message is the target's. The adapter, and the connection when one is given, receive the code
     * and the message, and the logger is marked as having seen an error.
     */
    private void reportException(MConnection connection, Throwable e, int rc) throws MException {
        String rs = null;
        if (e instanceof MException) {
            MException me = (MException) e;
            rc = me.getRC();
        }
        if (e instanceof InvocationTargetException) 
        {
            InvocationTargetException it = (InvocationTargetException) e;
            rs = it.getTargetException().getLocalizedMessage();
        } else 
        {
            rs = e.getLocalizedMessage();
        }

        LOG(resources.getString("1002")+ " " + rc   + " " +
                  resources.getString("1003") + " " + rs);
		LOG_EXCEPTION(e);

        setTextProperty(1, 0, rs);
        setIntegerProperty(0, 0, rc);

        if (connection != null) {
            connection.setIntegerProperty(0, 0, rc);
            connection.setTextProperty(1, 0, rs);            
        }

        if (logger != null)            
            logger.setErrorOccurred();
 
    }


    /**
     * An MException is returned unchanged so its code reaches the caller; anything else is wrapped
     * in MUnexpectedException.
     */
    protected static MException convertException(Exception e) {
        MException ret = null;
        if (e instanceof MException)
            ret = (MException) e;
        else
            ret = new MUnexpectedException(e);
        return ret;
    }

    /**
     * Messages are dropped when no logger is open.
     */
    private void LOG(Object message) {
        if (logger != null)
            logger.tracePrintLn(message);
    }

    private void LOG_EXCEPTION(Throwable e) {
        if (logger != null)
            logger.traceException(e);
    }

    
	/**
	 * Long.decode accepts decimal, 0x-prefixed hex and leading-0 octal: "0x1F" gives 31 and "017"
	 * gives 15. On any failure the flag property is set to -2 with the message and 0 is returned
	 * instead of thrown.
	 */
	private long getCallbackPtr() throws MException {
		long callbackPtr = 0;
		try
		{
			String sTmp=getTextProperty(330,0);
			callbackPtr = Long.decode(sTmp).longValue();			
		}
		catch (Throwable e)
		{
            setIntegerProperty(324, 0, -2);
            setTextProperty(1, 0, e.getLocalizedMessage());
		}
		return callbackPtr;
	}
	
	/**
	 * @param callbackPtr The callback pointer to set.
	 */
	public final void setCallbackPtr(long callbackPtr) {
		this.callbackPtr = callbackPtr;
	}

	/**
	 * Arguments that are not DataObjects are ignored and the previous value stays.
	 */
	public void setInputDataObject(Object object) {

		if(object instanceof DataObject){
			inputDataObject = (DataObject)object;
		}
	}

	public Object getInputDataObject() {
		return inputDataObject;
	}

	/**
	 * Hands this adapter to the engine together with the current callbackPtr, so setCallbackPtr
	 * has to come first, as get does.
	 */
	public void initiateInputTraversal() throws Exception {
			CoreEngineHandler.initiateInputTraversal(callbackPtr, this);
		
	}

	/**
	 * Emits one document: it refreshes the handle, sends startDocument, walks inputDataObject
	 * depth first and sends endDocument. get sets inputDataObject before initiateInputTraversal.
	 */
	public void traverseInput() throws Exception {
  		setCallbackPtr(getCallbackPtr());
		//start document
		CoreEngineHandler.startDocument( callbackPtr );
		//process
		handleDataObject(inputDataObject);
		//end document
		CoreEngineHandler.endDocument( callbackPtr );		
	}

	/**
	 * Properties are visited by index in instance-property order and unset ones are skipped, so
	 * absent optional elements emit nothing; each entry of a many-valued property is emitted on
	 * its own, so a list of three gives three element events.
	 */
	public void handleDataObject(DataObject dataObject) {
		
		List propList = dataObject.getInstanceProperties();			
		
	
		for ( int i = 0; i < propList.size(); i++ ) 
		{
			if(dataObject.isSet(i)){
				Property prop = (Property)propList.get(i);
				if(prop.isMany()  ){				
					List list = dataObject.getList(i);
					for(int l = 0; l < list.size(); l++){
						if(bDebug)
						LOG("Property " + l);
						handleValue(list.get(l), prop);
					}
				}
				else{				
					Object value = dataObject.get(i);
					handleValue(value, prop);
				}
			}	        
	
		}// end of for
	}
	/**
	 * A non-null contained value becomes an element named after the property's type, not the
	 * property, and wraps a recursive walk. Every other value becomes an element named after the
	 * property, holding value.toString() with its character count as the length.
	 */
	public void handleValue(Object value, Property prop) {

	    // Get the Property's name		
		String name = prop.getName();
		if(bDebug)
		LOG("Property Name = " + name);

	    // Determine if the property is contained by the type
       	if ( (value != null) && (prop.isContainment() ) )
		{	    		
	    	// If so, invoke startElement on the handler with the Type's name
			Type insType = prop.getType();
			if(bDebug)
		    	LOG("Type Name = " + insType.getName());
			CoreEngineHandler.startElement(callbackPtr, insType.getName(),null );
	    	// and invoke handleDataObject on the value object.
			handleDataObject((DataObject)value);
	    	// Invoke endElement						
			CoreEngineHandler.endElement(callbackPtr, insType.getName(),null );
		}
		else
		//	otherwise the property is a simple type
		{
			CoreEngineHandler.startElement(callbackPtr, name,null );
			if(bDebug)
				LOG("Value = " + value.toString());
			CoreEngineHandler.docCharacters(callbackPtr, value.toString(),value.toString().length( ) );
			CoreEngineHandler.endElement(callbackPtr, name,null );
		}	    	 	    	
	}
	/**
	 * Anything other than a DataObject is rejected with a logged message and leaves the current
	 * value.
	 */
	public void setOutputDataObject(Object object) {
		if(object instanceof DataObject){
			outputDataObject = (DataObject)object;
		}
		else
			LOG(resources.getString("1017"));

		
	}

	public Object getOutputDataObject() {
		return outputDataObject;
	}

	public Object initiateOutputTraversal() throws Exception {

		// Cleared first, so the return value is null unless startDocument assigns a new root
		// during the call.
		outputDataObject = null;
			CoreEngineHandler.initiateOutputTraversal(callbackPtr, this);
		return outputDataObject;
	}

	 /**
	  * Creates the root DataObject from the card's namespace and element name, with the same '&'
	  * cut as in get, and makes it the only entry on doStack. Returns 1 to continue, or 0 after
	  * logging when the root URI or name is missing.
	  */
	 public int startDocument(WtxItemInformation ni)
	    {
		 	if(bDebug) LOG("startDocument -- begin");
	        
		    try{
		    	// create the root data object (of type rootElementName)
					String rootElementURI = getCard().getTextProperty(218, 0);
		    		String rootElementName = getCard().getTextProperty(217, 0);
		    		if(rootElementURI!=null && rootElementURI.indexOf("&")>0)
		        		rootElementURI = rootElementURI.substring(0, rootElementURI.indexOf("&")); 
		        	if(bDebug) {
	    				LOG("startDocument -- rootElementURI: " + rootElementURI);
	    				LOG("startDocument -- rootElementName: " + rootElementName);
	    			}
		        	if ((rootElementURI != null) && (rootElementName != null))
		        	{
						outputDataObject = DataFactory.INSTANCE.create(rootElementURI,
																	   rootElementName);
		        	}
		        	else
		        		throw new MException( Constants.MPIRC_E_J2C_RUNTIME_ERROR,resources.getString("1018"));
		    	
		        // clear stack
		        doStack.clear();
		        
		        // put data object on stack
		        doStack.push(outputDataObject);
		        
		        if(bDebug) LOG("startDocument -- end");
		        
			}
			catch(MException e)
			{
				if(bDebug) LOG("startDocument -- exception");
				LOG_EXCEPTION(e);
				return 0;
			}

	        return 1;
	    }

	    /**
	     * Nothing is removed here; a non-empty stack is only reported in the message log and the
	     * traversal is not failed.
	     */
	    public void endDocument(WtxItemInformation ni)
	    {
	    	if(bDebug) LOG("endDocument -- begin");
	    	if(doStack.size()!=0){
	    		if(bDebug) LOG("endDocument -- stack size: " + doStack.size());
	        	LOG (resources.getString("1016"));
	    	}
	    	if(bDebug) LOG("endDocument -- end");
	    }

	    /**
	     * Accepts every prolog; returning 1 lets the traversal continue.
	     */
	    public int startProlog(WtxItemInformation ni)
	    {
            return 1;
	    }

	    public void endProlog(WtxItemInformation ni)
	    {
	    }

	    
	    /**
	     * A complex item becomes a new child DataObject of the current top, created by the item's
	     * type name, and is pushed so later values land in it. Simple items push nothing and leave
	     * their value to docCharacters. Exceptions from createDataObject are not caught here.
	     */
	    public int startElement(WtxItemInformation wtxItemInfo)
	    {
	    	if(bDebug) LOG("startElement -- begin");
	    	
	        // complex data item (datamodel node)
	        if(wtxItemInfo.getIsComplex())
	        {
	        	if(bDebug) LOG("startElement -- processing complex element: "+ wtxItemInfo.getTypeName());
	        	
	        	DataObject obj = ((DataObject) doStack.peek()).createDataObject(wtxItemInfo.getTypeName());
	        		        	
	        	// put new datamodel node on stack
	        	if(bDebug) LOG("startElement -- put on stack: ");
	        	doStack.push(obj);
	        }
	    	else{
	    		if(bDebug) LOG("startElement -- simple element --> doing nothing");
	    		if(bDebug) LOG("startElement -- type: " + wtxItemInfo.getTypeName());
	    	}
	    	if(bDebug) LOG("startElement -- end");
	        return 1;
	    }

	    /**
	     * Pops only for complex items, mirroring startElement, so pushes and pops stay paired as
	     * long as start and end events match.
	     */
	    public int endElement(WtxItemInformation wtxItemInfo)
	    {
	    	if(bDebug) LOG("endElement -- begin");
	        // complex data item (datamodel node)
	        if(wtxItemInfo.getIsComplex())
	        {
	        	if(bDebug) LOG("endElement -- pop from stack: "+ wtxItemInfo.getTypeName());
	        	// remove the finished object from the stack
	        	doStack.pop();
	        	

	        }
	        if(bDebug) LOG("endElement -- end");
	        return 1;
	    }
	    
	    /**
	     * Simple values are written into the DataObject on top of the stack, and complex items
	     * carry no text here. Any failure, such as a number that does not parse, is logged and
	     * gives 0 instead of propagating.
	     */
	    public int docCharacters(WtxItemInformation ni, byte data[], int isCData, int length)
	    {
	        if(bDebug) LOG("docCharacters -- begin");
	    	try{
		    	// only put simple data into data model
		        if (ni.getIsComplex() == false)
		        {
		        	if(bDebug) LOG("docCharacters -- write");
		            int nCodePage = ni.getCodePage();
		            
		            if(bDebug) {
		            	LOG("docCharacters -- nCodePage: " + nCodePage);
		            	LOG("docCharacters -- full item name: " + ni.getTypeName());
		            	LOG("docCharacters -- convert data into string");
		            }
		            String s = new String(data);
		            if(bDebug) LOG("docCharacters -- data: " + s);

					writeItemToDataObject((DataObject) doStack.peek(), ni, data);
		        }
		        if(bDebug) LOG("docCharacters -- end");
			}
			catch(Throwable e)
			{
				if(bDebug) LOG("docCharacters -- exception");
				LOG_EXCEPTION(e);
				return 0;
			}
	        return 1;
	    }
	    
	    private String codePageToJavaEncoding(int nCodePageID)
	    {
	    	// look up the java encoding for the code page ID
	    	String cp = Integer.toString(nCodePageID);
	    	return  resources.getString(cp);

	    }

	    // Main method to write characters into appropriate data model node
	    private void writeItemToDataObject(DataObject data, WtxItemInformation ni, byte[] bv) throws UnsupportedEncodingException {
		   
		    // The property name is the part after the first '~': "Order~Amount" gives "Amount",
		    // and a name without '~' is used whole because indexOf returns -1 and substring then
		    // starts at 0.
		    String tempTypeName=ni.getTypeName();
		    String name=tempTypeName.substring(tempTypeName.indexOf("~")+1,tempTypeName.length());
		    if(bDebug) {
		    	LOG("writeItemToDataObject -- real item name: "+ name);
		    }
		    
		    String s = null;
		    BigInteger integer;
		    BigDecimal f;
		    
			  // The SDO setter depends on the item's data type: binary text is kept as bytes,
			  // integers become BigInteger and decimals BigDecimal, and character, datetime,
			  // unknown and other types are stored as strings decoded with the platform default
			  // charset.
			  switch(ni.getDataType())
			  {
			      case WtxItemInformation.TI_TEXT_BINARY:
			    	  {
			    		  if(bDebug) {
			    			  LOG("writeItemToDataObject -- TI_TEXT_BINARY -- data: " + new String(bv));
			    		  }
			    		  data.set(name,bv);
			    		  break;			    		 
			    	  }
				  case WtxItemInformation.TI_TEXT_CHARACTER:
				      {
					      s = new String(bv);
					      if(bDebug) {
					    	  LOG("writeItemToDataObject -- TI_TEXT_CHARACTER -- data: " + s);

					      }
					      data.set(name,s);    					  
				    	  break;
				      }
				  case WtxItemInformation.TI_NUMBER_INTEGER:
				      {
			    	      // Integer text must be plain decimal digits with an optional sign;
			    	      // "12.0" or " 12" throws NumberFormatException, which docCharacters
			    	      // turns into a 0 return.
			    	      integer = new BigInteger(new String(bv));
					      if(bDebug) {
			    	      	LOG("writeItemToDataObject -- TI_NUMBER_INTEGER -- data: " + integer);
					      }
			    	      data.set(name,integer);
			    	      break;
				      }
				  case WtxItemInformation.TI_NUMBER_DECIMAL:
				      {
			    	      // Decimal text accepts forms such as "-12.50" or "1.5E3", and the value
			    	      // is stored through setBigDecimal.
			    	      f = new BigDecimal(new String(bv));
			    	      if(bDebug) {
			    	      	LOG("writeItemToDataObject -- TI_NUMBER_DECIMAL -- data: " + f);
			    	      }
			    	      data.setBigDecimal(name,f);
			    	      break;
				      }
				  case WtxItemInformation.TI_CHAR_DATETIME:
				      {
				    	  s = new String(bv);
				    	  if(bDebug) {
				    		  LOG("writeItemToDataObject -- TI_CHAR_DATETIME -- data: " + s);
				    	  }
			    	      data.set(name,s);
					      break;
				      }
				  case WtxItemInformation.TI_BINNUMBER_INTEGER:
				      {
			    	      // Binary integer items are also parsed as decimal text, the same way as
			    	      // TI_NUMBER_INTEGER.
			    	      integer = new BigInteger(new String(bv));
					      if(bDebug) {
			    	      	LOG("writeItemToDataObject -- TI_BINNUMBER_INTEGER -- data: " + integer);
					      }
			    	      data.set(name,integer);
			    	      break;
				      }
				  case WtxItemInformation.TI_BINNUMBER_DECIMAL:
				      {
				    	  f = new BigDecimal(new String(bv));
				    	  if(bDebug) {
					    	  LOG("writeItemToDataObject -- TI_BINNUMBER_DECIMAL -- data: " + f);
				    	  }
				    	  data.setBigDecimal(name, f);
					      break;
				      }
				  case WtxItemInformation.TI_TYPE_UNKNOWN:
				  {
					  s = new String(bv);
					  if(bDebug) {
						LOG("writeItemToDataObject -- TI_TYPE_UNKNOWN -- data: " + s);
					  }
					  data.set(name,s);
					  break;
				  }
				  default:
				  {
					  s = new String(bv);
					  if(bDebug) {
						LOG("writeItemToDataObject -- default -- data: " + s);
					  }
					  data.set(name,s);
				  }		  
			  } 
	        
	    }


}

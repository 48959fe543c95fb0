/*
 * Parses an adapter command line, keeps the WTX settings and trace flags it finds in fields, and
 * uses reflection to apply the remaining options to adapter objects or check them against those
 * objects. parseCommandLine resets the fields, lets MCommandLineParser split the text, rejects
 * more than one trace option and then fills the fields, so every other member sees the last parsed
 * line. Options shaped like -MCF:field, -AS:field, -IS:field or -REC:field are mapped to setField
 * or getField on a connection factory, activation spec, interaction spec or record. A second
 * instance can parse another line so that the options sharing one prefix can be compared between
 * the two lines.
 */
package com.ibm.websphere.dtx.j2ca;

import com.ibm.websphere.dtx.dtxpi.MException;
import com.ibm.websphere.dtx.dtxpi.tools.commandline.MCommandLineParser;
import com.ibm.websphere.dtx.dtxpi.tools.commandline.MCommandOption;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.resource.cci.InteractionSpec;
import javax.resource.cci.Record;
import javax.resource.spi.ActivationSpec;
import javax.resource.spi.ManagedConnectionFactory;

public class CommandLineParser 
{
    /**
     * These fields hold the result of the last parseCommandLine and are null or false until a
     * parse sets them, because each parse starts by resetting them.
     */
    protected String schemadir;
    protected String conn_type;
    protected String recordClass;	
    protected String ispecClass;	
    protected String traceFile;
    protected boolean isTraceAppend;
    protected boolean isTraceError;
    protected boolean isTraceVerbose;
    /**
     * Message bundle for trace text, loaded last in the constructor and read by applyCommandLine
     * and compareCommandLine through keys such as 3002 and 2012.
     */
    private ResourceBundle resources;

    /**
     * The single trace option chosen by validateTraceOptions, or null; populateTraceOptions reads
     * its short form and argument.
     */
    private MCommandOption m_traceOption ;
    /**
     * Created with the field, so the constructor can register commands on it first; it keeps the
     * options of the most recent parse, which every lookup below reads.
     */
    protected MCommandLineParser m_parser = new MCommandLineParser(true);
    /**
     * Trace file used when the chosen trace option has no argument; may be null, as in the second
     * parser built by the string form of compareCommandLine.
     */
    protected String m_defaultTraceFile;

    /**
     * Registers the four WTX commands and sixteen trace spellings, then resets the fields and
     * loads the message bundle. The trace spellings cover every way of combining an optional E and
     * V, in either order, with an optional '+' at any position after -T.
     */
    public CommandLineParser(String defaultTraceFile) throws MException 
	{
// Schema Directory
        m_parser.addCommand(Constants.CMD_SCHEMADIR, Constants.CMD_SCHEMADIR, "Schema Directory", 
                                                    false, false, 1, 1);
// Connection Type
        m_parser.addCommand(Constants.CMD_CONN_TYPE, Constants.CMD_CONN_TYPE, "Connection Type", 
                                                    false, false, 1, 1);           
// Record Class
        m_parser.addCommand(Constants.CMD_RECORD_CLASS, Constants.CMD_RECORD_CLASS, "Record Class", 
                                                    false, false, 1, 1);           
// Interaction Spec Class
        m_parser.addCommand(Constants.CMD_ISPEC_CLASS, Constants.CMD_ISPEC_CLASS, "Interaction Spec Class", 
                                                    false, false, 1, 1);           
// Trace Level Options
        m_parser.addCommand("-T", "-T", "Trace Option",  false, false, 0, 1);
        // In the trace short forms, E turns on error tracing, V turns on verbose tracing and '+'
        // appends to the trace file; populateTraceOptions decodes them.
        m_parser.addCommand("-T+", "-T+", "Trace Option",false, false, 0, 1);
        m_parser.addCommand("-TE", "-TE", "Trace Option", false, false, 0, 1);
        m_parser.addCommand("-TE+", "-TE+", "Trace Option", false, false, 0, 1);
        m_parser.addCommand("-T+E", "-T+E", "Trace Option", false, false, 0, 1);
        m_parser.addCommand("-TV", "-TV", "Trace Option", false, false, 0, 1);
        m_parser.addCommand("-TV+", "-TV+", "Trace Option", false, false, 0, 1);
        m_parser.addCommand("-T+V", "-T+V", "Trace Option", false, false, 0, 1);
        m_parser.addCommand("-TEV", "-TEV", "Trace Option", false, false, 0, 1);
        m_parser.addCommand("-TEV+", "-TEV+", "Trace Option", false, false, 0, 1);
        m_parser.addCommand("-TE+V", "-TE+V", "Trace Option", false, false, 0, 1);
        m_parser.addCommand("-T+EV", "-T+EV", "Trace Option", false, false, 0, 1);
        m_parser.addCommand("-TVE", "-TVE", "Trace Option", false, false, 0, 1);
        m_parser.addCommand("-TVE+", "-TVE+", "Trace Option", false, false, 0, 1);
        m_parser.addCommand("-TV+E", "-TV+E", "Trace Option", false, false, 0, 1);
        m_parser.addCommand("-T+VE", "-T+VE", "Trace Option", false, false, 0, 1);
        m_defaultTraceFile = defaultTraceFile;
        // Calls the private reset, because calling the overridable setDefaultValues here would run
        // a subclass override before that subclass's own fields are initialized.
        setDefaultValuesInternal();
		this.resources=MResourceBundle.getBundle();
    } 
 
    private void setDefaultValuesInternal()
    {
        conn_type  = null;
        traceFile  = null;
        isTraceAppend  = false;
        isTraceError   = false;
        isTraceVerbose = false;
        m_traceOption = null;
        schemadir = null;
        recordClass=null;
        ispecClass=null;
    }

    /**
     * Hook for subclasses with their own fields; parseCommandLine calls it before each parse, so
     * an override that skips this version leaves the previous line's trace option and WTX values
     * in place.
     */
    protected void setDefaultValues()
    {
        setDefaultValuesInternal();
    }

    /**
     * The order matters: the reset clears values left by an earlier line, validation sets the
     * m_traceOption that populateFields reads, and population reads the options the parser has
     * just stored. listenerType and userMTR_FILE affect only the trace settings.
     */
    public void parseCommandLine(String commandline, int listenerType, String userMTR_FILE) 
                                                                            throws MException
    {
        setDefaultValues();
        m_parser.parseCommandLine(commandline);
        validateCommandOptionCombinations();
        populateFields(listenerType, userMTR_FILE);
    }

    /**
     * Returns, in the parser's order, every parsed option whose short form is not one of the WTX
     * or trace commands registered in the constructor; these are the prefix:field options used by
     * the reflection methods, and the array is empty when there are none.
     */
    public MCommandOption[] getAdapterSpecificOptions()
    {
        Vector adapterSpecificOptions = new Vector();
        MCommandOption[] allOptions = m_parser.getAllCommandOptions();

        for (int i = 0; i < allOptions.length; i++)
		{
            if (!isKnownCommand(allOptions[i]))
                adapterSpecificOptions.add(allOptions[i]);
		}
        return (MCommandOption[])adapterSpecificOptions.toArray(new MCommandOption[0]);
    }

    /**
     * Compares the short form exactly, so this list must match the constructor's registrations; a
     * command registered there but missing here would be handed to the reflection code as
     * adapter-specific.
     */
    private boolean isKnownCommand(MCommandOption option)
    {
        String shortForm = option.getInfo().getShortForm();
        if (Constants.CMD_CONN_TYPE.equals(shortForm) || 
             Constants.CMD_SCHEMADIR.equals(shortForm) || 
             Constants.CMD_RECORD_CLASS.equals(shortForm) || 
             Constants.CMD_ISPEC_CLASS.equals(shortForm) ||             
            "-T".equals(shortForm) || "-T+".equals(shortForm) ||
            "-TE".equals(shortForm) || "-TE+".equals(shortForm) || "-T+E".equals(shortForm) ||
            "-TV".equals(shortForm) || "-TV+".equals(shortForm) || "-T+V".equals(shortForm) ||
            "-TEV".equals(shortForm) || "-TEV+".equals(shortForm) || "-TE+V".equals(shortForm)||
            "-T+EV".equals(shortForm) ||
            "-TVE".equals(shortForm) || "-TVE+".equals(shortForm) || "-TV+E".equals(shortForm) ||
            "-T+VE".equals(shortForm))
        {
            return true;
        }
        return false;
    }
    
    /**
     * Each trace option that is present overwrites m_traceOption and bumps the count. With none,
     * m_traceOption stays null from the reset; with one, it is that option; with two, for example
     * -T and -TV, the count reaches 2 and MException(-4) is thrown.
     */
    protected void validateTraceOptions() throws MException
    {
        MCommandOption optionT;
        MCommandOption optionT_plus;
        MCommandOption optionTE;
        MCommandOption optionTE_plus;
        MCommandOption optionT_plusE;
        MCommandOption optionTV;
        MCommandOption optionTV_plus;
        MCommandOption optionT_plusV;
        MCommandOption optionTEV;
        MCommandOption optionTEV_plus;
        MCommandOption optionTE_plusV;
        MCommandOption optionT_plusEV;
        MCommandOption optionTVE;
        MCommandOption optionTVE_plus;
        MCommandOption optionTV_plusE; 
        MCommandOption optionT_plusVE;
        int count = 0;

        optionT        = m_parser.getCommandOption("-T");
        optionT_plus   = m_parser.getCommandOption("-T+");
        optionTE       = m_parser.getCommandOption("-TE");
        optionTE_plus  = m_parser.getCommandOption("-TE+");
        optionT_plusE  = m_parser.getCommandOption("-T+E");
        optionTV       = m_parser.getCommandOption("-TV");        
        optionTV_plus  = m_parser.getCommandOption("-TV+");
        optionT_plusV  = m_parser.getCommandOption("-T+V");
        optionTEV      = m_parser.getCommandOption("-TEV");
        optionTEV_plus = m_parser.getCommandOption("-TEV+");
        optionTE_plusV = m_parser.getCommandOption("-TE+V");
        optionT_plusEV = m_parser.getCommandOption("-T+EV");
        optionTVE      = m_parser.getCommandOption("-TVE");
        optionTVE_plus = m_parser.getCommandOption("-TVE+");
        optionTV_plusE = m_parser.getCommandOption("-TV+E");
        optionT_plusVE = m_parser.getCommandOption("-T+VE");

        if (optionT != null) { m_traceOption = optionT; count++; }
        if (optionT_plus != null) { m_traceOption = optionT_plus; count++; }
        if (optionTE != null) { m_traceOption = optionTE; count++; }
        if (optionTE_plus != null) { m_traceOption = optionTE_plus; count++; }
        if (optionT_plusE != null) { m_traceOption = optionT_plusE; count++; }
        if (optionTV != null) { m_traceOption = optionTV; count++; }
        if (optionTV_plus != null) { m_traceOption = optionTV_plus; count++; }
        if (optionT_plusV != null) { m_traceOption = optionT_plusV; count++; }
        if (optionTEV != null) { m_traceOption = optionTEV; count++; }
        if (optionTEV_plus != null) { m_traceOption = optionTEV_plus; count++; }
        if (optionTE_plusV != null) { m_traceOption = optionTE_plusV; count++; }
        if (optionT_plusEV != null) { m_traceOption = optionT_plusEV; count++; }
        if (optionTVE != null) { m_traceOption = optionTVE; count++; }
        if (optionTVE_plus != null) { m_traceOption = optionTVE_plus; count++; }
        if (optionTV_plusE != null) { m_traceOption = optionTV_plusE; count++; }
        if (optionT_plusVE != null) { m_traceOption = optionT_plusVE; count++; }

        if (count > 1)  /* More than one trace option specified */
        {
           throw new MException(-4);
        }
    }

    protected void validateCommandOptionCombinations() throws MException
    {
        validateTraceOptions();
    }

    /**
     * Listener type 3 ignores any trace option on the line and appends to userMTR_FILE with error
     * and verbose tracing off. Otherwise the flags come from the chosen option's short form; with
     * no trace option, every flag keeps its reset value and traceFile stays null.
     */
    protected void populateTraceOptions(int listenerType, String userMTR_FILE) throws MException
    {  
        if (listenerType == 3)
        {
            traceFile  = userMTR_FILE;
            isTraceAppend  = true;
            isTraceError   = false;
            isTraceVerbose = false;
        }
        else if (m_traceOption != null)
        {
            String buff;
            // Falls back to the default trace file when the option was given without an argument.
            traceFile =  m_traceOption.getArgument(0, m_defaultTraceFile);
            buff = m_traceOption.getInfo().getShortForm();
            if (buff != null)
            {
                buff = buff.toUpperCase();
                // Positions are tested with > 0 because index 0 holds '-'. For -TE+V, E is at 2,
                // '+' at 3 and V at 4, so all three flags are set, while plain -T sets none.
                if (buff.indexOf("E") > 0)
                    isTraceError = true;
                if (buff.indexOf("+") > 0)
                    isTraceAppend = true;
                if (buff.indexOf("V") > 0)
                    isTraceVerbose = true;
            }
        }
    }

    /**
     * Trace settings are filled first; each WTX field then takes its option's first argument, and
     * stays null when that option is absent.
     */
    protected void populateFields(int listenerType, String userMTR_FILE) throws MException
    {
        MCommandOption uOption = null;
        populateTraceOptions(listenerType, userMTR_FILE);

        uOption = m_parser.getCommandOption(Constants.CMD_SCHEMADIR);
        if (uOption != null)
            schemadir = uOption.getArgument(0, null);
            
        uOption = m_parser.getCommandOption(Constants.CMD_CONN_TYPE);
        if (uOption != null)
            conn_type = uOption.getArgument(0, null);

        uOption = m_parser.getCommandOption(Constants.CMD_RECORD_CLASS);
        if (uOption != null)
            recordClass = uOption.getArgument(0, null);

        uOption = m_parser.getCommandOption(Constants.CMD_ISPEC_CLASS);
        if (uOption != null)
            ispecClass = uOption.getArgument(0, null);
    }

/****************************************************************************************
*** Method's Name: compareCommandLine
*** Description   : Checks that the properties of the managed connection factory match
***                  the MCF options of the command line.
*** Input param(s): mcf (ManagedConnectionFactory) - the connection factory to check.
***		         logger (TXLogger) - trace logger, may be null.
*** Output param(s): -
*** Return code   : true if the command line options match the properties,
***                 false otherwise.
****************************************************************************************/
    protected boolean compareCommandLine(ManagedConnectionFactory mcf, TXLogger logger)
            throws Exception
    {
        // The prefix passed here limits the check to MCF options; the activation spec overload
        // below uses AS options.
        return compareCommandLine((Object)mcf, Constants.PREFIX_MCF, logger);
    }

/****************************************************************************************
*** Method's Name: compareCommandLine
*** Description   : Checks that the properties of the activation spec match
***                  the AS options of the command line.
*** Input param(s): aspec (ActivationSpec) - the activation spec to check.
***		         logger (TXLogger) - trace logger, may be null.
*** Output param(s): -
*** Return code   : true if the command line options match the properties,
***                 false otherwise.
****************************************************************************************/
    protected boolean compareCommandLine(ActivationSpec aspec, TXLogger logger)
            throws Exception
    {
        return compareCommandLine((Object)aspec, Constants.PREFIX_AS, logger);
    }

    /**
     * Each applyCommandLine overload only picks the prefix for its object type: records take REC
     * options, activation specs AS, interaction specs IS and connection factories MCF.
     */
    protected void applyCommandLine(Record rec, TXLogger logger)
            throws Exception
    {
        applyCommandLine((Object)rec, Constants.PREFIX_REC, logger);
    }   

    protected void applyCommandLine(ActivationSpec aspec, TXLogger logger)
            throws Exception
    {
        applyCommandLine((Object)aspec, Constants.PREFIX_AS, logger);
    }   

    protected void applyCommandLine(InteractionSpec ispec, TXLogger logger)
            throws Exception
    {
        applyCommandLine((Object)ispec, Constants.PREFIX_IS, logger);
    }   

    protected void applyCommandLine(ManagedConnectionFactory mcf, TXLogger logger)
            throws Exception
    {
        applyCommandLine((Object)mcf, Constants.PREFIX_MCF, logger);
    }   

    /**
     * For every adapter-specific option whose short form, without '-', starts with flavor
     * case-insensitively and contains ':', finds a public setter for the field named after the
     * prefix and calls it with the option's argument converted to the setter's parameter type.
     * Options with no matching setter are skipped; conversion errors such as NumberFormatException
     * propagate to the caller.
     */
    private void applyCommandLine(Object object, String flavor, TXLogger logger) throws Exception
	{
		// A null object is logged with message 3002 and nothing is set.
		if (object==null)
		{
			LOG(this.resources.getString("3002"), logger);
			return;
		}
        MCommandOption adapterSpecificOptions[] = getAdapterSpecificOptions();
        if (adapterSpecificOptions==null) return;

        // Example: with flavor MCF the prefix is MCF:, so the short form -MCF:UserName gives
        // command MCF:UserName, field UserName and setter setUserName.
        String methodName, command, shortForm, prefix = flavor + Constants.PREFIX_DELIMITER;
        Class paramTypes[], paramClasses[];
        Object params[]=null;
        Method method=null;
        Constructor constructor;

        // getMethods lists public methods only, inherited ones included, so protected or private
        // setters are never found.
        Method methods[] = object.getClass().getMethods();
        for (int i = 0; i < adapterSpecificOptions.length; i++)
        {
            shortForm = adapterSpecificOptions[i].getInfo().getShortForm();
    
            // A short form of two characters or less cannot hold a prefix, a ':' and a field, so
            // it is skipped.
            if (shortForm == null || shortForm.length() <= 2)
                continue;
            command = shortForm.substring(1);   // Remove '-'
/**************************************************************************************
*** Check if the command has the correct prefix.
**************************************************************************************/        
            if (command.toUpperCase().startsWith(flavor) && command.indexOf(":") > 0)
            {
                // null when the option was given without an argument.
                String argument = adapterSpecificOptions[i].getArgument(0, null);
                // The prefix test above ignores case, but the field keeps the case it was typed
                // with; makeSetMethodName upper-cases only its first letter.
                String field = command.substring(prefix.length());
                // Signature of a constructor that takes one String, used to build arguments of
                // object type.
                paramClasses=new Class[1];
                paramClasses[0]=String.class;
                
                String parameters[] = {argument};
                // Reset for each option so that values from the previous option never reach this
                // option's invoke.
                paramTypes=null;
                params=null;
				method = null;
                
				methodName = makeSetMethodName(field);
                int j=0;

                // Stops at the first public method with the setter's name, whatever its parameter
                // count, so with overloads the choice depends on the order getMethods returns them
                // in.
                for ( ; j< methods.length; j++)
                {
                    if (!methods[j].getName().equals(methodName))
                        continue;
                        
                    method = methods[j];
                    paramTypes=methods[j].getParameterTypes();
                    
                    if (paramTypes.length==1)
                    {
                        // Object parameter types are built through their public one-String
                        // constructor, so String copies the text and Integer parses it, and a null
                        // argument is passed as null; a type without such a constructor makes
                        // getConstructor throw NoSuchMethodException out of this method.
                        if (!paramTypes[0].isPrimitive() || argument==null )
                        {
                            constructor = paramTypes[0].getConstructor(paramClasses);
                            params=new Object[1];
                            params[0]=argument!=null ? constructor.newInstance(parameters) : null;
                        }
                        else if (paramTypes[0].getName().equals("int"))
                        {
                            params = new Object[1];
                            // Primitive setters get a boxed value that reflection unboxes on
                            // invoke; the wrapper constructors throw NumberFormatException for
                            // text that is not a number, such as abc for an int.
                            Integer p = new Integer(argument);
                            params[0] = argument != null ? p : null;
                        }
                        else if (paramTypes[0].getName().equals("short"))
                        {     
                            params = new Object[1];
                            Short p = new Short(argument);
                            params[0] = argument != null ? p : null;
                        }
                        else if (paramTypes[0].getName().equals("long"))
                        {
                            params = new Object[1];
                            Long p = new Long(argument);
                            params[0] = argument != null ? p : null;
                        }
                        else if (paramTypes[0].getName().equals("double"))
                        {
                            params = new Object[1];
                            Double p = new Double(argument);
                            params[0] = argument != null ? p : null;
                        }
                        else if (paramTypes[0].getName().equals("float"))
                        {
                            params = new Object[1];
                            Float p = new Float(argument);
                            params[0] = argument != null ? p : null;
                        }
                        else if (paramTypes[0].getName().equals("boolean"))
                        {
                            params = new Object[1];
                            // Boolean is true only for the text true, in any case; any other text
                            // gives false rather than an error.
                            Boolean p = new Boolean(argument);
                            params[0] = argument != null ? p : null;
                        }
                        else if (paramTypes[0].getName().equals("byte"))
                        {
                            params = new Object[1];
                            Byte p = new Byte(argument);
                            params[0] = argument != null ? p : null;
                        }
                        else if (paramTypes[0].getName().equals("char"))
                        {
                            params = new Object[1];
                            // A char setter receives only the first character, so xyz sets 'x'.
                            Character p = new Character(argument.charAt(0));
                            params[0] = argument != null ? p : null;
                        }
                    }
                    break;
                }
                // The setter is looked up again by name and the parameter types found above, then
                // invoked; a NoSuchMethodException from this lookup only skips the option.
                if (method!=null)
                    try
                    {
                        Class c=object.getClass();
                        Method method2=c.getMethod(methodName, paramTypes);
                    
                        method2.invoke(object, params);
                        // With verbose tracing, each value set is logged, except that a field
                        // named password, in any case, has its value masked.
                        if (isTraceVerbose)
                            if  ((Constants.PROP_PASSWORD).equals(field.toUpperCase()))   
                                LOG(field + " = " + "******", logger);
                            else 
                                LOG(field + " = " + argument, logger);
                    }
                    catch( NoSuchMethodException n1 ) 
                    {
                    } // No such method in adapter setup
            } 
        }
	}

	/**
	 * Returns false at the first adapter option of this flavor whose getter value, as text,
	 * differs from the option's argument, and logs the mismatch. Getters that return null and
	 * fields with no public getter count as matches, and with no such options the result is true.
	 * Example: a getter returning Integer 5 matches the argument 5 but not 05.
	 */
	private boolean compareCommandLine(Object object, String flavor, TXLogger logger) throws Exception
	{
		boolean retval=true;
        if (object==null)
        {
            LOG(this.resources.getString("3002"), logger);
            // A null object is logged and treated as matching.
            return true;
        }
        MCommandOption adapterSpecificOptions[] = getAdapterSpecificOptions();
        if (adapterSpecificOptions==null) return true;

        String methodName, command, shortForm, prefix = flavor + Constants.PREFIX_DELIMITER;

        for (int i = 0; i < adapterSpecificOptions.length; i++)
        {
/**************************************************************************************
*** The command must not have a '-' to receive properly the substring to compare later
*** on.
**************************************************************************************/
            shortForm = adapterSpecificOptions[i].getInfo().getShortForm();
    
            if (shortForm == null || shortForm.length() <= 2)
                continue;
            command = shortForm.substring(1);   // Remove '-'

/**************************************************************************************
*** Check if the command has the correct prefix.
**************************************************************************************/       
            if (command.toUpperCase().startsWith(flavor) && command.indexOf(":") > 0)
            {
                String argument = adapterSpecificOptions[i].getArgument(0, null);
/**************************************************************************************
*** Take the data member name out of the command.
**************************************************************************************/
               String field = command.substring(prefix.length()); 

/**************************************************************************************
*** Look for the respective getXXX method. If there is no such method, the option
*** is ignored.
**************************************************************************************/
               methodName = makeGetMethodName(field);
                try
                {
                    Object val=null;
                    Class c=object.getClass();
                    // Only a no-argument getter is found; if the field has none, the option is
                    // ignored.
                    Method method=c.getMethod(methodName, (Class[])null);
                    val = method.invoke(object, (Object[])null);
					// A null argument never equals the text of a non-null value, so an option
					// without an argument fails against any getter that returns a value.
					if (val!=null && !val.toString().equals(argument))
                    {
                        // For the password field only the field name and the message are traced,
                        // never the value.
                        if ((Constants.PROP_PASSWORD).equals(field.toUpperCase()))
                        {
                            LOG(field + "s " + this.resources.getString("2012"), logger);
                        }
                        else
                        {
                            LOG(field + ": " + argument + " - " + val + " " + this.resources.getString("2012"), logger);
                        }
                        return false;
                    }
                }
                catch (NoSuchMethodException nsme) // Commands can be shared,
                {
                }

            } // End if command
        }
		return retval;
	}

/**************************************************************************************
*** Method's Name: getSubsetOfCommands
*** Description   : Extracts the subset of the command line options
***		         having as prefix the flavor parameter.
*** Input param(s): flavor (String)
*** Output param(s): -
*** Return code   : an Hashtable with key and values of the parameters passed in the
***				 command line having the specified flavor.
**************************************************************************************/
    private Hashtable getSubsetOfCommands(String flavor) throws Exception
    {
        // Unlike the reflection methods, keeps every option whose short form minus '-' starts with
        // flavor, WTX and trace options included, with no ':' or length check. Keys keep the
        // '-'-stripped spelling as typed, and values are the first arguments.
        String command, shortForm;
        Hashtable commands = new Hashtable();

        MCommandOption allCommands[] = m_parser.getAllCommandOptions();
        for (int i = 0; i < allCommands.length; i++)
        {
            if (allCommands[i] != null)
            {
/**************************************************************************************
*** The command must not have a '-' to receive properly the substring to compare later
*** on.
**************************************************************************************/
                shortForm = allCommands[i].getInfo().getShortForm();
                if (shortForm == null)
                    continue;
                command = shortForm.substring(1);   // Remove '-'

/**************************************************************************************
*** Check if the command has the correct prefix, add the key-value to the table
*** to be returned back.
**************************************************************************************/        
           	    if (command.toUpperCase().startsWith(flavor))
                    commands.put(command, allCommands[i].getArgument(0, null));
            }
        }
        return commands;
    }

/**************************************************************************************
*** Method's Name: compareCommandLine
*** Description   : Compares the options having the flavor prefix in the given
***		         command line with the ones of the current command line.
*** Input param(s): commandLine (String)
*** Output param(s): -
*** Return code   : true if both contains the same flavor parameters with the same
***		         values, false otherwise.
**************************************************************************************/
    protected boolean compareCommandLine(String commandLine, String flavor, TXLogger logger) 
       throws Exception
    {
		// Parses commandLine with a second parser and compares the flavor subsets of the two
		// lines; they are equal only when both hold the same keys with equal values.
		boolean retval=true;
/**************************************************************************************
*** Extract current subset of commands, as specified by flavor string.
**************************************************************************************/
        Hashtable myCommandTable = getSubsetOfCommands(flavor);  
        
/**************************************************************************************
*** Parse and extract subset of commands for command line passed.
**************************************************************************************/
        CommandLineParser parser = new CommandLineParser(null);
        // INBOUND_MAP_EVENT is not listener type 3, so the other line's trace options are read
        // from that line, and more than one of them throws MException(-4) here.
        parser.parseCommandLine(commandLine, Constants.INBOUND_MAP_EVENT, null);
        Hashtable taggedCommandTable = parser.getSubsetOfCommands(flavor);

/**************************************************************************************
*** Do both subsets have the same number of properties?
**************************************************************************************/
        if (myCommandTable.size() != taggedCommandTable.size())
		{
			retval=false;
			return retval;
		}

/**************************************************************************************
*** Are the subsets equal in keys and values?
**************************************************************************************/
        Enumeration keys = myCommandTable.keys();
        // Equal sizes, plus every key of this line being present in the other, mean the two key
        // sets are the same, so one pass over this table suffices.
        while (keys.hasMoreElements())
        {
            String key = (String)keys.nextElement();
            String myValue = (String)myCommandTable.get(key);
            if (!taggedCommandTable.containsKey(key))
			{
				retval=false;
				return retval;
			}
            String taggedValue = (String)taggedCommandTable.get(key);
            // Two null values match; a null on only one side does not.
            if (myValue != null)
            {
                if (!myValue.equals(taggedValue))
				{
					retval=false;
					return retval;
				}
            }
            else
                if (taggedValue != null)
				{
					retval=false;
					return retval;
				}
        }
		return retval;
	}

    /**
     * Upper-cases only the first character and prefixes set, so userName and UserName both give
     * setUserName; null or empty input gives null.
     */
    public static String makeSetMethodName(String p)
	{
      String name=null;

      if( p != null && p.length() > 0 )
	  {
        String firstChar = p.substring(0, 1).toUpperCase();
        String tail = p.substring(1);
        name = "set" + firstChar + tail;
      }

      return name;
    }
    
	/**
	 * Same rule with get, so the field Port gives getPort.
	 */
	public static String makeGetMethodName(String p)
	{
      String name=null;

      if( p != null && p.length() > 0 )
	  {
        String firstChar = p.substring(0, 1).toUpperCase();
        String tail = p.substring(1);
        name = "get" + firstChar + tail;
      }

      return name;
    }
    
/** Writes a line to the trace logger, if any.*/
	private void LOG(Object text, TXLogger logger)
    {
       // Tracing is skipped when no logger is given, so callers may pass null.
       if(logger!=null) logger.tracePrintLn(text);
    }	//End-LOG
}

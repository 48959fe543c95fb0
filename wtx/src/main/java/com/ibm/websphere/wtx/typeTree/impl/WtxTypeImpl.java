package com.ibm.websphere.wtx.typeTree.impl;

import com.ibm.websphere.wtx.typeTree.TypeTreePackage;
import com.ibm.websphere.wtx.typeTree.WtxActionList;
import com.ibm.websphere.wtx.typeTree.WtxType;
import com.ibm.websphere.wtx.typeTree.jni.StructComponent;
import com.ibm.websphere.wtx.typeTree.jni.StructControlChar;
import com.ibm.websphere.wtx.typeTree.jni.StructDateTimeAttributes;
import com.ibm.websphere.wtx.typeTree.jni.StructImpliedAttributes;
import com.ibm.websphere.wtx.typeTree.jni.StructMember;
import com.ibm.websphere.wtx.typeTree.jni.StructNumberAttributes;
import com.ibm.websphere.wtx.typeTree.jni.StructTextAttributes;
import com.ibm.websphere.wtx.typeTree.jni.StructTypeInfo;

/**
 * Defines the base generic type.
 *
 * The type is the parent to items and groups.
 * A node represents a type in the type tree.
 */
public class WtxTypeImpl extends WtxObjectImpl implements WtxType {
	
	// Static table of characters that are replaced in type names
	public static final char restrictedChars[] = {'-'};
	
    /**
     * Mangled form of the schema name, set through setName(); compare xsdName, which is kept
     * unchanged.
     */
    protected String name = null;
    protected String xsdName = null;
    protected int typeID = 0;
    /**
     * Stays 0 until setHashCode() runs. setHashCode() folds every character into the current
     * value.
     */
    protected int hashCode = 0;
    protected boolean hasAttributes = false;
    protected int level = 0;
    protected int documentType = TypeTreePackage.TYPE_INFO__XML_ELEMENT;
    protected WtxType parent = null;
    protected WtxComponentList components = null;
    protected String namespace = null;
    protected String xsdTypeName = null;
    /**
     * Defaults of 1 are kept when the setters receive null, "" or "1".
     */
    protected long minOccurs = 1;
    /**
     * 0 here means "unbounded", not zero occurrences.
     */
    protected long maxOccurs = 1;
    protected boolean hasMixedContent = false;
    protected boolean isAbstract = false;
    protected boolean isRecursive = false;
    protected boolean isFormQualified = false;
    protected boolean isNillable = false;
    protected boolean isSubstitutionGroup = false;
    
    /**
     * These three are created on first use by their getters, so read them through the getters
     * rather than the fields.
     */
    protected WtxTransitionTable transitionTable = null;
    protected WtxActionList startupActions = null;
    protected WtxActionList returnActions = null;

    public WtxTypeImpl() {
        super();
    }
    
    /**
     * Returns the name of the type in Transformation Server format.<br>
     * This name is based on the type name in the XML Schema.<br>
     * The Transformation Server internal name does not include namespace information<br>
     * and therefore may not be unique.
     * @return The Transformation Server name of the type
     */
    public final String getName() {
        return name;
    }
    
    /**
     * Sets the type name, from the XML Schema, to the internal wtxAPI format.<br>
     * Restricted characters in the XML name are replaced by underscores.
     * @param xsdName A type name from the XML Schema 
     */
    public final void setName(String xsdName) {
    	
    	// Parse the string and get the transformation server compliant string
    	this.name = createWtxName(xsdName);
    }
    
    /**
     * Returns the type name from the XML Schema for this type.
     * @return The full name from the XML schema.
     */
    public final String getXSDName() {
        return xsdName;
    }
    
    /**
     * Sets the type name from the XML Schema.
     * For example, in the context of a SOAP message this would be the SOAP Element name.
     * @param xsdName A String name of the type
     */
    public final void setXSDName(String xsdName) {
        this.xsdName = xsdName;
    }
    
    /**
     * Returns a reference to the parent type object.
     * @return The object associated with the parent `type space', for the XML type it's the parent element.
     */
    public final WtxType getParent() {
        return parent;
    }
    
    /**
     * Adds the parent reference to a type.
     * @param value A valid parent type for this type.
     */
    public final void setParent(WtxType value) {
        parent = value;
    }
    
    /**
     * Returns a reference to the type components(elements).
     * May return NULL in some cases.
     * @return A table of components present for the type.
     */
    public final WtxComponentList getComponents() {
    	return components;
    }
    
    /**
     * Returns the system ID of the type.
     * @return The integer uniquely identifying this type.
     */
    public final int getTypeID() {
        return typeID;
    }
    
    /**
     * Sets the system ID of the type.
     * @param value Type for this id
     */
    public final void setTypeID(int value) {
        typeID = value;
    }
    
    /**
     * Returns the type hashcode for the type namespace.<br>
     * The hashcode is used internally to quickly compare type reference names such as during transitions in parsers.
     * @return The hashcode of this type for locatingits position in the type tree.
     */
    public final int getHashCode() {
        return hashCode;
    }
    
    /**
     * Sets the type hashcode for the type namespace.
     */
    public final void setHashCode() {
    	
    	// Without an XSD name the hash is left as it is.
    	if(this.xsdName == null) {
    		return;
    	}
    	
        for (int i = 0; i < this.xsdName.length(); i++) {
            char curCh = this.xsdName.charAt(i);
            // Each character multiplies by 38, adds the top byte (the shift carries the sign) and
            // adds the char code, wrapping on int overflow. Starting from 0, "ab" gives 97 after
            // 'a' and 97*38 + 0 + 98 = 3784 after 'b'.
            hashCode = hashCode * 38 + (hashCode >> 24) + curCh;
        }

        // A null namespace hashes the name only. create() passes "" instead, which adds no
        // characters and gives the same result.
        if (namespace == null) {
            if (hashCode < 0) {
            	hashCode = -hashCode;
            }
            return;
        }

        for (int i = 0; i < namespace.length(); i++) {
            char curCh = namespace.charAt(i);
            hashCode = hashCode * 38 + (hashCode >> 24) + curCh;
        }
        
        // The sign is flipped so callers normally see a non-negative hash.
        if (hashCode < 0) {
        	hashCode = -hashCode;
        }
    }

    /**
     * Returns the level in the type tree.
     * @return The level in the tree where one is the root of all objects.
     */
    public final int getLevel() {
        return level;
    }
    
    /**
     * Sets the level in the type tree.
     * @param value An integere indicating the level of the type in the tree.
     */
    public final void setLevel(int value) {
        level = value;
    }
    
    /**
     * Returns the XML Schema namespace associated with the type.
     * For example: a SOAP element in the envelope body would be described accordingly<br>
     * (http://schemas.xmlsoap.org/soap/envelope)
     * @return The namespace of the type
     */
    public final String getNamespace() {
        return namespace;
    }
    
    /**
     * Sets the namespace of the type.<br>
     * Sets the XML Schema namespace of the containing XSD of the type.
     * @param ns A string representation of the namespace
     */
    public final void setNamespace(String ns) {
        namespace = ns;
    }
    
    /**
     * Returns the XML Schema type name associated with this type.<br>
     * For example: the SOAP envelope would be (Envelope). The XML type does not have to be unique.
     * @return The XML Type
     */
    public final String getXSDTypeName() {
        return xsdTypeName;
    }
    
    /**
     * Sets the XML Schema type name associated with this type.
     * @param name The XML Schema type name
     */
    public final void setXSDTypeName(String name) {
    	xsdTypeName = name;
    }
    
    /**
     * Returns the document type for the type.
     * @return The document type for the type.
     */
    public int getDocumentType() {
    	return documentType;
    }
    
    /**
     * Sets the document type for the type.<br>
     * Default type is 0x103.
     * @param value The document type for the type.
     */
    public void setDocumentType(int value) {
    	this.documentType = value;
    }
    
    /**
     * Returns the xsd minOccurs counter value from the associated XML schema.<br>
     * The default is 1.
     * @return The minOccurs value from the XML Schema
     */
    public final long getMinOccurs() {
        return minOccurs;
    }
    
    /**
     * Sets the xsd minOccurs counter value from the XML Schema reference.<br>
     * Processors may use the counter to determine presence of a type in the underlying data.<br>
     * The default is 1, indicating the type must exist at least once in the data.
     * @param minOccursStr The minimum number of occurrences an element must be present.
     */
    public final void setMinOccurs(String minOccursStr) {
        // null, "" and "1" keep the current value. Any other text is parsed as a long, and
        // non-numeric text throws NumberFormatException.
        if (minOccursStr == null || minOccursStr.equals("") || minOccursStr.equals("1")) {
            return;
        } else {
            minOccurs = new Long(minOccursStr).longValue();
        }
    }
    
    /**
     * Returns the xsd maxOccur value from the XML schema.<br>
     * Default is 1, the value can be 0 for `unbounded'.
     * @return The maxOccurs value from the XML Schema
     */
    public final long getMaxOccurs() {
        return maxOccurs;
    }
    
    /**
     * Sets the maximum count for a given type.<br>
     * If 0, the type is unbounded in the XML Sheama.
     * @param maxOccursStr The maximum number of times an element can occur.
     */
    public final void setMaxOccurs(String maxOccursStr) {
        if (maxOccursStr == null || maxOccursStr.equals("") || maxOccursStr.equals("1")) {
            return;
        } else {
            // "unbounded" is stored as 0, the value getMaxOccurs() documents for no upper limit.
            if (maxOccursStr.equals("unbounded")) {
                maxOccurs = 0;
            } else {
                maxOccurs = new Long(maxOccursStr).longValue();
            }
        }
    }
    
    /**
     * Returns a flag indicating if the type/item has mixed content.
     * @return A boolean indicating if the type/item has mixed content (i.e. both element and text).
     */
    public final boolean hasMixedContent() {
        return hasMixedContent;
    }
    
    /**
     * Sets a flag for mixed content.<br>
     * The flag is set if the value is "true" or "1".
     * @param mixedContentStr The mixed content value from the XML Schema.
     */
    public final void hasMixedContent(String mixedContentStr) {
        // Only the exact strings "true" and "1" count. Any other text, including "TRUE", leaves
        // the flag unchanged.
        if (mixedContentStr == null || (!mixedContentStr.equals("true") && !mixedContentStr.equals("1"))) {
        	// data has not mixedContent
            return;
        } else { //data has mixed content, set the following to put a "pcdata" for this type
            hasMixedContent = true;

            // Marks the type with three implied attributes: comment text "pcdata", its length 6,
            // and comment type 2.
            String pcdata = new String("pcdata");
            this.getAllAttributes().add(new WtxAttributeImpl(TypeTreePackage.IMPLIED_ATTR__COMMENT, pcdata));
            this.getAllAttributes().add(new WtxAttributeImpl(TypeTreePackage.IMPLIED_ATTR__COMMENT_LENGTH, pcdata.length()));
            this.getAllAttributes().add(new WtxAttributeImpl(TypeTreePackage.IMPLIED_ATTR__COMMENT_TYPE, 2));
        }
    }
    
    /**
     * Returns a flag to indicate the type is abstract.
     * @return A boolean indicating if the type is abstract.
     */
    public final boolean isAbstract() {
        return isAbstract;
    }
    
    /**
     * Sets a flag for abstract types.<br>
     * The flag is set when the type element is identified in the XML Schema.
     * @param value Boolean indicating if true and false indicating otherwise.
     */
    public final void isAbstract(boolean value) {
        isAbstract = value;
    }
    
    /**
     * Returns a flag to indicate the current type is recursive.
     * @return A boolean indicating if the type is recursive.
     */
    public final boolean isRecursive() {
        return isRecursive;
    }
    
    /**
     * Sets a flag for recursive types.<br>
     * The flag is set when the type element is identified in the XML Schema.
     * @param value Boolean indicating if true and false indicating otherwise.
     */
    public final void isRecursive(boolean value) {
        isRecursive = value;
    }
    
    /**
     * Indicates if local named elements must be qualified in the XML instance data.<br>
     * If the global attribute elementFormDefault="qualified" was specified.
     * @return A boolean indicating if local named elements must be qualified in the XML instance data.
     */
    public final boolean getForm() {
        return isFormQualified;
    }
    
    /**
     * Sets the flag indicating if local named elements must be qualified in the XML instance data.<br>
     * I.e. elementFormDefault="qualified".
     *@param isQualified Flag to indicate form qualification of elements.
     */
    public final void setForm(boolean isQualified) {
        this.isFormQualified = isQualified;
    }
    
    /**
     * Reflects the xsd:nillable="true" attribute specification for set elements.
     * @return A boolean indicating if the type is nillable.
     */
    public final boolean isNillable() {
        return isNillable;
    }
    
    /**
     * Sets a flag for nillable types.<br>
     * The flag is set when the xsd:nillable attribute is identified in the XML Schema.
     * @param value Boolean indicating if true and false indicating otherwise.
     */
    public final void isNillable(boolean value) {
        isNillable = value;
    }
    
    /**
     * Returns an indication if the type is in the substitution group of another type in the type tree.
     * @return A boolean indicating if the type is part of a substitution group.
     */
    public final boolean isSubstitutionGroup() {
        return isSubstitutionGroup;
    }
    
    /**
     * Sets a flag for substitution group types.<br>
     * The flag is set when the xsd substitution group identified in the XML Schema.
     * @param value Boolean indicating if true and false indicating otherwise.
     */
    public final void isSubstitutionGroup(boolean value) {
        isSubstitutionGroup = value;
    }
    
    /**
     * Returns the table that describes the requirements to be in a particular state in the interest of the type.
     */
    public WtxTransitionTable getTransitionTable() {
        // Created on first request, so this getter never returns null.
        if (transitionTable == null) {
            //Lazy Memory Allocation
            transitionTable = new WtxTransitionTable();
        }
        return transitionTable;
    }
    
    /**
     * Returns the table that describes the actions to be performed when a type matching the state is found in the data.
     */
    public WtxActionList getStartupActions() {
        // Same lazy creation as the transition table; an empty list is returned rather than null.
        if (startupActions == null) {
            // Lazy Memory Allocation
            startupActions = new WtxActionListImpl();
        }
        return startupActions;
    }
    
    /**
     * Returns the table that describes the actions to be performed when a type matching the state has completed in the data.
     */
    public WtxActionList getReturnActions() {
        if (returnActions == null) {
            // Lazy Memory Allocation
            returnActions = new WtxActionListImpl();
        }
        return returnActions;
    }
    
    /**
     * Returns the information list of the type in the native Transformation Server JNI Struct format.
     */
    public StructTypeInfo getTypeInfoStruct() {
    	
        // The document type is written after the struct is built from the attributes, so this
        // field's value is what the struct carries.
        StructTypeInfo ti = StructTypeInfo.create(getAllAttributes());
        ti.TYPE_INFO__DOCUMENT_TYPE = documentType;
        
        return ti;
    }
    
    /**
     * Returns the number of components in the component table.
     */
    public int getComponentCount() {
    	
        // A type with no component list reports zero components.
        if (components == null)
            return 0;
        else
            return components.size();
    }
    
    /**
     * Returns a reference to the component list identified by the componentIndex.<br>
     * The index value should fall in the range 0...N-1 for the N components.
     */
    public StructComponent getComponentStruct(int componentIndex) {
        // null when there is no component list or no component at that index.
        if(components == null || components.get(componentIndex) == null) {
            return null;
        }
        return components.get(componentIndex).getComponentStruct();
    }
    
    /**
     * Returns the text attribute list for an item in the type tree.
     * @return A struct of the attributes, indexes and sizes used by the type.
     */
    public StructTextAttributes getTextAttributes() {
        // The base type supplies none of these attribute structs and throws; only types that
        // override these methods return one.
        throw new UnsupportedOperationException();
    }
    
    /**
     * Returns number attributes for an item in the type tree.
     * @return A struct of the attributes used by the number type.
     */
    public StructNumberAttributes getNumberAttributes() {
        throw new UnsupportedOperationException();
    }
    
    /**
     * Returns the datetime attribute struct.
     * @return A struct of the attributes used by the date type.
     */
    public StructDateTimeAttributes getDateTimeAttributes() {
        throw new UnsupportedOperationException();
    }
    
    /**
     * Returns the implied attribute struct.
     * @return A struct of the attributes used by the implied type.
     */
    public StructImpliedAttributes getImpliedAttributes() {
        throw new UnsupportedOperationException();
    }
    
    /**
     * Returns the control-character attribute list for items in the type tree..
     * @return A struct of the attributes used by the control character type.
     */
    public StructControlChar getControlCharStruct() {
        throw new UnsupportedOperationException();
    }
    
    /**
     * Returns the number of struct members.
     * @return The number of members in the group.
     */
    public int getMemberCount() {
        throw new UnsupportedOperationException();
    }
        
    /**
     * Returns the members belonging to a group item.
     * @return A struct of attributes for the member requested.
     */
    public StructMember getMemberStruct(int memberID) {
        throw new UnsupportedOperationException();
    }
    
    /**
     * Returns a string of all action list entries
     * @return String of xml tagged action list pairs
     */
    public String getActionList() {
    	
        int startupActionsCount = 0;
        int returnActionsCount = 0;

        // Counts stay 0 for a null or empty list. The output is then an element with count="0" and
        // no entries.
        WtxActionList startupActions = getStartupActions();
        if (startupActions != null && startupActions.size() > 0) {
            startupActionsCount = startupActions.size();
        }
        
        WtxActionList returnActions = getReturnActions();
        if (returnActions != null && returnActions.size() > 0) {
            returnActionsCount = returnActions.size();
        }

        // Shape: <actions>, then <startupActions count="N"> with N entries, then <returnActions
        // count="M"> with M entries, then </actions>, each tag on its own line.
        StringBuffer buffer = new StringBuffer();        
        buffer.append("<actions>\n");
        buffer.append("<startupActions");
        buffer.append(" count=\"");
        buffer.append(startupActionsCount);
        buffer.append("\">\n");
        
        for (int s = 0; s < startupActionsCount; s++) {
            buffer.append(startupActions.get(s).toXml());
        }
        buffer.append("</startupActions>\n");
            
        buffer.append("<returnActions");
        buffer.append(" count=\"");
        buffer.append(returnActionsCount);
        buffer.append("\">\n");
        
        for (int r = 0; r < returnActionsCount; r++) {
            buffer.append(returnActions.get(r).toXml());
        }
       
        buffer.append("</returnActions>\n");
        buffer.append("</actions>\n");        
        
        return buffer.toString();
    }
    
    /**
     * Returns the type string formatted in XML.
     * @return String of xml tagged description of the type.
     */
    public String toXml() {
    	
        // Values are appended as they stand. A null name or namespace appears as the text "null",
        // and an unbounded maxOccurs appears as 0.
        StringBuffer buffer = new StringBuffer();
        buffer.append("<type");
        buffer.append(" typeID=\"");
        buffer.append(getTypeID());
        
        buffer.append("\" name=\"");
        buffer.append(getName());
        
        buffer.append("\" xsdName=\"");
        buffer.append(getXSDName());
        
        buffer.append("\" ns=\"");
        buffer.append(getNamespace());
        
        buffer.append("\" xsdType=\"");
        buffer.append(getXSDTypeName());
        
        buffer.append("\" level=\"");
        buffer.append(getLevel());
        
        buffer.append("\" maxOccurs=\"");
        buffer.append(getMaxOccurs());
        
        buffer.append("\" minOccurs=\"");
        buffer.append(getMinOccurs());
        
        buffer.append("\" mixed=\"");
        buffer.append(hasMixedContent());
        
        buffer.append("\" abstract=\"");
        buffer.append(isAbstract());
        
        buffer.append("\" recursive=\"");
        buffer.append(isRecursive());
        
        buffer.append("\" substitutionGroup=\"");
        buffer.append(isSubstitutionGroup());
        
        buffer.append("\" formQualified=\"");
        buffer.append(getForm());
        buffer.append("\">\n");
        
        return buffer.toString();

    }

    /**
     * Defines the function that name mangles the names of types.
     * <p>It replaces the restricted characters that are declared for the type space with underscores.</p>
     */
    private final String createWtxName(String ovalue) {
    	
    	// null stays null, so setName(null) leaves the name null.
    	if(ovalue == null) {
    		return null;
    	}
    	
        String tmpStr = new String();

        // Each '-' becomes '_' and every other character is kept, so "order-line" becomes
        // "order_line" with the same length.
        for (int i = 0; i < ovalue.length(); i++)	{
            char curCh = ovalue.charAt(i);
            for (int r = 0; r < restrictedChars.length; r++)	{
            	if( curCh != restrictedChars[r]) {
                    tmpStr = tmpStr + curCh;
            	} else {
                    tmpStr = tmpStr + '_';
            	}
            }
        }
        
        return tmpStr;
    }
}

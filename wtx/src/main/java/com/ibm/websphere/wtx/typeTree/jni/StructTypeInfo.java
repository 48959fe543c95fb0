/*
 * Collects type-information settings into one object whose public fields can be read directly to
 * recreate the ObjectLib struct. A single static instance is kept. Each call to create first calls
 * reset to restore the defaults. It then walks a WtxAttributeTable and copies each recognised
 * attribute into the matching field, read as a boolean, byte or int. Fields that no attribute
 * names keep their defaults. Every call returns the same object, so a caller must read its fields
 * before the next create call resets and overwrites them.
 */
package com.ibm.websphere.wtx.typeTree.jni;

import com.ibm.websphere.wtx.typeTree.TypeTreePackage;
import com.ibm.websphere.wtx.typeTree.WtxAttribute;
import com.ibm.websphere.wtx.typeTree.WtxAttributeTable;

import java.util.Iterator;

//--------------------------------------------------------------------------
/** class 
  *     StructTypeInfo
  *-------------------------------------------------------------------------
  * <p>
  *     JavaClass that provides a container for all TypeInfo data when 
  *     building the ObjectLib representation.  Fields in this class
  *     can used to directly recreate the ObjectLib struct.
  * </p>
  *
  *-------------------------------------------------------------------------
  */
public class StructTypeInfo
{

    //--( PROPERTIES )-----------------------------------------------------
    
    public boolean TYPE_INFO__IS_OPEN = true;
    
    public boolean TYPE_INFO__IS_READ_ONLY = true;
    
    public boolean TYPE_INFO__IS_PARTITIONED = false;
    
    /**
     * Each initializer in this block must match the value reset assigns. Since create always calls
     * reset first, callers see reset's values, and a mismatch would only show in an instance read
     * before its first reset.
     */
    public byte TYPE_INFO__TYPE_CLASS = TypeTreePackage.TI_ITEM;
    
    /**
     * In create, byte-typed fields are filled through getAsByte and int-typed ones through
     * getAsInt, so changing a field's type means changing its case there too.
     */
    public byte TYPE_INFO__GROUP_SUB_CLASS = 0;
    
    public int TYPE_INFO__GROUP_FORMAT = 0;
    
    public int TYPE_INFO__ITEM_FORMAT = 0;
    
    public byte TYPE_INFO__ITEM_TYPE = TypeTreePackage.IT_TEXT;
    
    public byte TYPE_INFO__RESTRICTION_TYPE = 0;
    
    public byte TYPE_INFO__TYPE_ORDER = TypeTreePackage.TO_ASCENDING;
    
    public boolean TYPE_INFO__DO_IGNORE_CASE = false;
    
    public boolean TYPE_INFO__IS_RULE_EXCLUDE = false;
    
    public boolean TYPE_INFO__DO_ADD_TRACK = false;
    
    public int TYPE_INFO__DOCUMENT_TYPE = TypeTreePackage.TYPE_INFO__XML_ELEMENT;
    
    public int TYPE_INFO__METADATA = TypeTreePackage.TYPE_INFO__MD_SCHEMA;
    
    public boolean TYPE_INFO__IS_XML_TYPE = true;
    
    /** property
    * a reference to a persisent class instance so we can avoid creating a
    * new object each time we want to build the ObjectLib representation.
    */
    protected static StructTypeInfo typeInfoInst = new StructTypeInfo();
    
// end( PROPERTIES )

    //--( CONSTRUCTORS )---------------------------------------------------
    
    /** constructor
    * prevent direct instancing..
    */
    protected StructTypeInfo()
    {
    }
    
// end( CONSTRUCTORS )

    //--------------------------------------------------------------------------
    /** method 
    *   reset
    *-------------------------------------------------------------------------
    * <p>
    *     reset all internal data back to the default state
    * </p>
    *
    *-------------------------------------------------------------------------
    * @return (void)
    */
    protected void reset()
    {
        // Every field is reassigned here, so no value from an earlier create call survives into
        // the next one.
        TYPE_INFO__IS_OPEN = true;
        TYPE_INFO__IS_READ_ONLY = true;
        TYPE_INFO__IS_PARTITIONED = false;
        TYPE_INFO__TYPE_CLASS = TypeTreePackage.TI_ITEM;
        TYPE_INFO__GROUP_SUB_CLASS = 0;
        TYPE_INFO__GROUP_FORMAT = 0;
        TYPE_INFO__ITEM_FORMAT = 0;
        TYPE_INFO__ITEM_TYPE = TypeTreePackage.IT_TEXT;
        TYPE_INFO__RESTRICTION_TYPE = 0;
        TYPE_INFO__TYPE_ORDER = TypeTreePackage.TO_ASCENDING;
        TYPE_INFO__DO_IGNORE_CASE = false;
        TYPE_INFO__IS_RULE_EXCLUDE = false;
        TYPE_INFO__DO_ADD_TRACK = false;
        TYPE_INFO__DOCUMENT_TYPE = TypeTreePackage.TYPE_INFO__XML_ELEMENT;
        TYPE_INFO__METADATA = TypeTreePackage.TYPE_INFO__MD_SCHEMA;
        TYPE_INFO__IS_XML_TYPE = true;
    }
    
// end( reset )


    //--------------------------------------------------------------------------
    /** method 
    *   create
    *-------------------------------------------------------------------------
    * <p>
    *     Reset the shared StructTypeInfo instance and populate its fields with 
    *     WTX data from WtxAttributeTable.
    * </p>
    *
    *-------------------------------------------------------------------------
    * @param attrs - collection of WtxAttributes
    * @return (StructTypeInfo) the shared instance filled from data in WtxAttributeTable
    */
    public static StructTypeInfo create(WtxAttributeTable attrs)
    {
        // Resetting first means attributes absent from this table do not inherit values from the
        // previous call. For example, if the last table set IS_PARTITIONED to true and this one
        // has no such attribute, the result reads false again.
        typeInfoInst.reset();
        
        // A null table is allowed and yields the shared instance holding only the defaults.
        if( attrs != null )
        {
            WtxAttribute attr = null;
                    
            // read attrs.. and push data into the StructTypeInfo
            for( Iterator i = attrs.iterator(); i.hasNext(); )
            {
                attr = (WtxAttribute)i.next();
                // Null entries are skipped instead of failing the whole build.
                if( attr == null ) {
                    continue;
                }
                
                int attrKey = attr.getKey();
                
                // only keys 101..116 carry type info data
                if( attrKey < TypeTreePackage.TYPE_INFO__IS_OPEN || attrKey > TypeTreePackage.TYPE_INFO__IS_XML_TYPE )
                {
                    // The bounds are the first and last type-info key constants, so a key added
                    // outside them would be dropped here before reaching the switch.
                    continue;
                }
                
                // There is no default branch, so a key inside the range that matches no case
                // changes no field. If the table holds the same key twice, the later attribute in
                // iteration order overwrites the earlier one.
                switch( attrKey )
                {
                    case TypeTreePackage.TYPE_INFO__IS_OPEN :
                        typeInfoInst.TYPE_INFO__IS_OPEN = attr.getAsBoolean();
                    break;
                    case TypeTreePackage.TYPE_INFO__IS_READ_ONLY :
                        typeInfoInst.TYPE_INFO__IS_READ_ONLY = attr.getAsBoolean();
                    break;
                    case TypeTreePackage.TYPE_INFO__IS_PARTITIONED :
                        typeInfoInst.TYPE_INFO__IS_PARTITIONED = attr.getAsBoolean();
                    break;
                    case TypeTreePackage.TYPE_INFO__TYPE_CLASS :
                        typeInfoInst.TYPE_INFO__TYPE_CLASS = attr.getAsByte();
                    break;
                    case TypeTreePackage.TYPE_INFO__GROUP_SUB_CLASS :
                        typeInfoInst.TYPE_INFO__GROUP_SUB_CLASS = attr.getAsByte();
                    break;
                    // ITEM_FORMAT and GROUP_FORMAT are read as int, matching their declared types,
                    // while the class, sub-class, item-type, restriction and order fields are read
                    // as bytes.
                    case TypeTreePackage.TYPE_INFO__ITEM_FORMAT :
                        typeInfoInst.TYPE_INFO__ITEM_FORMAT = attr.getAsInt();
                    break;
                    case TypeTreePackage.TYPE_INFO__GROUP_FORMAT :
                        typeInfoInst.TYPE_INFO__GROUP_FORMAT = attr.getAsInt();
                    break;
                    case TypeTreePackage.TYPE_INFO__ITEM_TYPE :
                        typeInfoInst.TYPE_INFO__ITEM_TYPE = attr.getAsByte();
                    break;
                    case TypeTreePackage.TYPE_INFO__RESTRICTION_TYPE :
                        typeInfoInst.TYPE_INFO__RESTRICTION_TYPE = attr.getAsByte();
                    break;
                    case TypeTreePackage.TYPE_INFO__TYPE_ORDER :
                        typeInfoInst.TYPE_INFO__TYPE_ORDER = attr.getAsByte();
                    break;
                    case TypeTreePackage.TYPE_INFO__DO_IGNORE_CASE :
                        typeInfoInst.TYPE_INFO__DO_IGNORE_CASE = attr.getAsBoolean();
                    break;
                    case TypeTreePackage.TYPE_INFO__IS_RULE_EXCLUDE :
                        typeInfoInst.TYPE_INFO__IS_RULE_EXCLUDE = attr.getAsBoolean();
                    break;
                    case TypeTreePackage.TYPE_INFO__DO_ADD_TRACK :
                        typeInfoInst.TYPE_INFO__DO_ADD_TRACK = attr.getAsBoolean();
                    break;
                    case TypeTreePackage.TYPE_INFO__DOCUMENT_TYPE :
                        typeInfoInst.TYPE_INFO__DOCUMENT_TYPE = attr.getAsInt();
                    break;
                    case TypeTreePackage.TYPE_INFO__METADATA :
                        typeInfoInst.TYPE_INFO__METADATA = attr.getAsInt();
                    break;
                    case TypeTreePackage.TYPE_INFO__IS_XML_TYPE :
                        typeInfoInst.TYPE_INFO__IS_XML_TYPE = attr.getAsBoolean();
                    break;
                }//end( switch )
            }//end( for )
        }//end if
        
        // This is the shared static instance, not a copy. Its fields stay valid only until the
        // next create call resets them.
        return typeInfoInst;
    }//end() create
    
// end( create )


}//end( class StructTypeInfo )

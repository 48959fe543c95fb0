package com.ibm.websphere.wtx.typeTree.jni;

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
    
    public byte TYPE_INFO__TYPE_CLASS = 1;
    
    public byte TYPE_INFO__GROUP_SUB_CLASS = 0;
    
    public int TYPE_INFO__GROUP_FORMAT = 0;
    
    public int TYPE_INFO__ITEM_FORMAT = 0;
    
    public byte TYPE_INFO__ITEM_TYPE = 1;
    
    public byte TYPE_INFO__RESTRICTION_TYPE = 0;
    
    public byte TYPE_INFO__TYPE_ORDER = 1;
    
    public boolean TYPE_INFO__DO_IGNORE_CASE = false;
    
    public boolean TYPE_INFO__IS_RULE_EXCLUDE = false;
    
    public boolean TYPE_INFO__DO_ADD_TRACK = false;
    
    public int TYPE_INFO__DOCUMENT_TYPE = 259;
    
    public int TYPE_INFO__METADATA = 1;
    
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
        TYPE_INFO__IS_OPEN = true;
        TYPE_INFO__IS_READ_ONLY = true;
        TYPE_INFO__IS_PARTITIONED = false;
        TYPE_INFO__TYPE_CLASS = 1;
        TYPE_INFO__GROUP_SUB_CLASS = 0;
        TYPE_INFO__GROUP_FORMAT = 0;
        TYPE_INFO__ITEM_FORMAT = 0;
        TYPE_INFO__ITEM_TYPE = 1;
        TYPE_INFO__RESTRICTION_TYPE = 0;
        TYPE_INFO__TYPE_ORDER = 1;
        TYPE_INFO__DO_IGNORE_CASE = false;
        TYPE_INFO__IS_RULE_EXCLUDE = false;
        TYPE_INFO__DO_ADD_TRACK = false;
        TYPE_INFO__DOCUMENT_TYPE = 259;
        TYPE_INFO__METADATA = 1;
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
        typeInfoInst.reset();
        
        if( attrs != null )
        {
            WtxAttribute attr = null;
                    
            // read attrs.. and push data into the StructTypeInfo
            for( Iterator i = attrs.iterator(); i.hasNext(); )
            {
                attr = (WtxAttribute)i.next();
                if( attr == null ) {
                    continue;
                }
                
                int attrKey = attr.getKey();
                
                // only keys 101..116 carry type info data
                if( attrKey < 101 || attrKey > 116 )
                {
                    continue;
                }
                
                switch( attrKey )
                {
                    case 101 :
                        typeInfoInst.TYPE_INFO__IS_OPEN = attr.getAsBoolean();
                    break;
                    case 102 :
                        typeInfoInst.TYPE_INFO__IS_READ_ONLY = attr.getAsBoolean();
                    break;
                    case 103 :
                        typeInfoInst.TYPE_INFO__IS_PARTITIONED = attr.getAsBoolean();
                    break;
                    case 104 :
                        typeInfoInst.TYPE_INFO__TYPE_CLASS = attr.getAsByte();
                    break;
                    case 105 :
                        typeInfoInst.TYPE_INFO__GROUP_SUB_CLASS = attr.getAsByte();
                    break;
                    case 106 :
                        typeInfoInst.TYPE_INFO__ITEM_FORMAT = attr.getAsInt();
                    break;
                    case 107 :
                        typeInfoInst.TYPE_INFO__GROUP_FORMAT = attr.getAsInt();
                    break;
                    case 108 :
                        typeInfoInst.TYPE_INFO__ITEM_TYPE = attr.getAsByte();
                    break;
                    case 109 :
                        typeInfoInst.TYPE_INFO__RESTRICTION_TYPE = attr.getAsByte();
                    break;
                    case 110 :
                        typeInfoInst.TYPE_INFO__TYPE_ORDER = attr.getAsByte();
                    break;
                    case 111 :
                        typeInfoInst.TYPE_INFO__DO_IGNORE_CASE = attr.getAsBoolean();
                    break;
                    case 112 :
                        typeInfoInst.TYPE_INFO__IS_RULE_EXCLUDE = attr.getAsBoolean();
                    break;
                    case 113 :
                        typeInfoInst.TYPE_INFO__DO_ADD_TRACK = attr.getAsBoolean();
                    break;
                    case 114 :
                        typeInfoInst.TYPE_INFO__DOCUMENT_TYPE = attr.getAsInt();
                    break;
                    case 115 :
                        typeInfoInst.TYPE_INFO__METADATA = attr.getAsInt();
                    break;
                    case 116 :
                        typeInfoInst.TYPE_INFO__IS_XML_TYPE = attr.getAsBoolean();
                    break;
                }//end( switch )
            }//end( for )
        }//end if
        
        return typeInfoInst;
    }//end() create
    
// end( create )


}//end( class StructTypeInfo )

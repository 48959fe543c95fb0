package com.ibm.websphere.wtx.typeTree;

import com.ibm.websphere.wtx.typeTree.impl.WtxComponentList;
import com.ibm.websphere.wtx.typeTree.impl.WtxTransitionTable;
import com.ibm.websphere.wtx.typeTree.jni.StructComponent;
import com.ibm.websphere.wtx.typeTree.jni.StructControlChar;
import com.ibm.websphere.wtx.typeTree.jni.StructDateTimeAttributes;
import com.ibm.websphere.wtx.typeTree.jni.StructImpliedAttributes;
import com.ibm.websphere.wtx.typeTree.jni.StructMember;
import com.ibm.websphere.wtx.typeTree.jni.StructNumberAttributes;
import com.ibm.websphere.wtx.typeTree.jni.StructTextAttributes;
import com.ibm.websphere.wtx.typeTree.jni.StructTypeInfo;

/**
 * The type interface.
 * <p>
 * This represents a type in a type tree.
 */
public interface WtxType extends WtxObject {

  /**
   * Get structure name
   * <p>
   * @return <code>String</code> the Name of the object..
   */
  public String getName();

  /**
   * Set structure name
   * <p>
   * @param name
   *          the Name of the object..
   */
  public void setName(String name);

  /**
   * Get the uniquely qualified XSD-like name
   * 
   * @return <code>String</code> the XSD-like name
   */
  public String getXSDName();

  /**
   * Set the uniquely qualified XSD-like name
   * 
   * @param xsdName
   *          The XSD-like name to be set
   */
  public void setXSDName(String xsdName);

  /**
   * Gets the type ID of this type.
   * 
   * @return <code>int</code> the type ID
   */
  public int getTypeID();

  /**
   * Sets the type ID of this type.
   * 
   * @param typeID
   *          - the ID of this type.
   */
  public void setTypeID(int typeID);

  /**
   * Get hash code
   * <p>
   * @return <code>int</code> the Hash code of this type.
   */
  public int getHashCode();

  /**
   * Set structure hash code
   * <p>
   * This method is used to assign a hash code to this type.
   */
  public void setHashCode();

  /**
   * Gets the level of this type in the type tree.
   * <p>
   * @return <code>int</code> the Level of this type in the type tree.
   */
  public int getLevel();

  /**
   * Sets the level of this type in the type tree.
   * <p>
   * @param level
   *          The Level of this type in the type tree.
   */
  public void setLevel(int level);

  /**
   * Gets the parent of this type in the type tree.
   * <p>
   * @return <code>WtxType</code> the Parent of this type.
   */
  public WtxType getParent();

  /**
   * Sets the parent of this type in the type tree.
   * <p>
   * @param parent
   *          - the parent of this type.
   */
  public void setParent(WtxType parent);

  /**
   * Gets the components of this type. These are the sub-types that make up this type.
   * <p>
   * @return <code>WtxComponentList</code> the collection of components of this type.
   */
  public WtxComponentList getComponents();

  /**
   * Gets the namespace associated with this type.
   * <p>
   * @return <code>String</code> the Namespace associated with this type.
   */
  public String getNamespace();

  /**
   * Sets the namespace of this type.
   * <p>
   * @param namespace
   *          - the XML generation namespace value.
   */
  public void setNamespace(String namespace);

  /**
   * Gets the XSD type name of this type.
   * <p>
   * @return <code>String</code> the XSD Type Name
   */
  public String getXSDTypeName();

  /**
   * Sets the XSD type name of this type.
   * <p>
   * @param xsdTypeName
   *          The XSD Type Name
   */
  public void setXSDTypeName(String xsdTypeName);

  /**
   * Gets the document type where this type is defined.
   * <p>
   * @return <code>int</code> the Document type where this type is defined.
   */
  public int getDocumentType();

  /**
   * Sets the document type where this type is defined.
   * <p>
   * @param documentType
   *          the documentType of the object.
   */
  public void setDocumentType(int documentType);

  /**
   * Gets the minOccurs associated with this type.
   * <p>
   * @return <code>long</code> the Min Number occurrences of the object.
   */
  public long getMinOccurs();

  /**
   * Sets the minOccurs attribute of this type.
   * <p>
   * @param minOccurs
   *          the minOccurs of the object.
   */
  public void setMinOccurs(String minOccurs);

  /**
   * Gets the maxOccurs associated with this type.
   * <p>
   * @return <code>long</code> the Max Number occurences value of this type.
   */
  public long getMaxOccurs();

  /**
   * Set max Occurs
   * <p>
   * @param maxOccurs
   *          The Max Number occurrences of the object.
   */
  public void setMaxOccurs(String maxOccurs);

  /**
   * Gets whether this type has mixed content (text and element substructures).
   * <p>
   * @return <code>boolean</code> whether this type has mixed context.
   */
  public boolean hasMixedContent();

  /**
   * Overrides the mixed content.
   * <p>
   * @param mixed
   *          whether or not this type should have mixed content.
   */
  public void hasMixedContent(String mixed);

  /**
   * Allows the structure to indicate if it is abstract.
   * <p>
   * @return <code>boolean</code> abstract or not.
   */
  public boolean isAbstract();

  /**
   * Allows the structure to indicate if it is abstract.
   * <p>
   * @param isAbstract
   *          The isAbstract of the object.
   */
  public void isAbstract(boolean isAbstract);

  /**
   * Gets whether this type is recursive.
   * <p>
   * @return <code>boolean</code> whether this type is recursive or not.
   */
  public boolean isRecursive();

  /**
   * Sets whether this type is recursive.
   * <p>
   * @param isRecursive
   *          the isRecursive of the object.
   */
  public void isRecursive(boolean isRecursive);

  /**
   * getter for elementof attribute
   * <p>
   * @return <code>boolean</code> element or none.
   */
  public boolean getForm();

  /**
   * Setter method for elementOf Attribute
   * <p>
   * @param elementForm
   *          the elementForm of the object.
   */
  public void setForm(boolean elementForm);

  /**
   * Allows the structure to indicate if it is nillable.
   * <p>
   * @return <code>boolean</code> nillable or not.
   */
  public boolean isNillable();

  /**
   * Allows the structure to indicate if it is nillable.
   * <p>
   * @param isNillable
   *          the isNillable of the object.
   */
  public void isNillable(boolean isNillable);

  /**
   * Allows the structure to indicate if it belongs to a substitution group.
   * <p>
   * @return <code>boolean</code> true if this structure belongs to a substitution group.
   */
  public boolean isSubstitutionGroup();

  /**
   * Allows the structure to indicate if it is a Substitution group.
   * <p>
   * @param isSubGroup
   *          The isSubstitutionGroup of the object.
   */
  public void isSubstitutionGroup(boolean isSubGroup);

  /**
   * Gets the action list string of this type.
   * <p>
   * @return <code>String</code> the Action list of this type.
   */
  public String getActionList();

  /**
   * Gets the transition table for this type.
   * <p>
   * @return <code>WtxTransitionTable</code> the Transition table.
   */
  public WtxTransitionTable getTransitionTable();

  /**
   * Gets the startup actions for this type.
   * <p>
   * @return <code>WtxActionList</code> the Action list of this type.
   */
  public WtxActionList getStartupActions();

  /**
   * Gets the return actions for this type.
   * <p>
   * @return <code>WtxActionList</code> the Action list of this type.
   */
  public WtxActionList getReturnActions();

  /**
   * Get the raw type info structure that is passed to jni calls.
   * <p>
   * @return <code>StructTypeInfo</code> the Type info struct associated with this type.
   */
  public StructTypeInfo getTypeInfoStruct();

  /**
   * Return the number of components contained in this type.
   * <p>
   * @return <code>int</code> the Component count associated with this type.
   */
  public int getComponentCount();

  /**
   * Gets the raw component structure that describes the subrecords contained in this type.
   * <p>
   * @param index
   *          The index to get a component item from.
   * @return <code>StructComponent</code> the component structure associated with the index.
   */
  public StructComponent getComponentStruct(int index);

  /**
   * Returns the number of flat-file properties in this type.
   * <p>
   * @return <code>int</code> the Member count of this type.
   */
  public int getMemberCount();

  /**
   * Returns a structure of properties in this type.
   * <p>
   * @param index
   *          The index into the list of flat-file properties for this type.
   * @return <code>StructMember</code> the member structure associated with the index.
   */
  public StructMember getMemberStruct(int index);

  /**
   * Gets the text attributes associated with this type.
   * <p>
   * @return <code>StructTextAttributes</code> the Text attributes associated with this type.
   */
  public StructTextAttributes getTextAttributes();

  /**
   * Gets the number attributes associated with this type.
   * <p>
   * @return <code>StructNumberAttributes</code> the Number attributes associated with this type.
   */
  public StructNumberAttributes getNumberAttributes();

  /**
   * Gets the date/time attributes associated with this type.
   * <p>
   * @return <code>StructDateTimeAttributes</code> the Date/Time attributes associated with this type.
   */
  public StructDateTimeAttributes getDateTimeAttributes();

  /**
   * Gets implied attributes the associated with this type.
   * <p>
   * @return <code>StructImpliedAttributes</code> the Implied attributes associated with this type.
   */
  public StructImpliedAttributes getImpliedAttributes();

  /**
   * Get the control information for a control char
   * <p>
   * @return <code>StructControlChar</code> the control info associated with the controlChar.
   */
  public StructControlChar getControlCharStruct();

}

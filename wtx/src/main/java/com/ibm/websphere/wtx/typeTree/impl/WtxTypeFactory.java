package com.ibm.websphere.wtx.typeTree.impl;

import com.ibm.websphere.wtx.typeTree.TypeTreePackage;
import com.ibm.websphere.wtx.typeTree.WtxType;

import java.util.ArrayList;

/**
 * Factory for creating types and building the type tree.
 */
public class WtxTypeFactory {
    

    // Next TypeID to assign for unique assignment. Increases monotonically
    public int lastTypeID = 1;
    
    /**
     * Indexed by type ID. Slot 0 holds null and create() appends each new type in ID order, so the
     * type with ID 1 sits at index 1, ID 2 at index 2, and so on.
     */
    protected ArrayList typeList = null;

    /**
     * Starts with the null placeholder in slot 0, matching lastTypeID = 1.
     */
    public WtxTypeFactory() {
        super();
        typeList = new ArrayList(100);
        typeList.add(0, null);
    }

    /**
     * The ID counter and the null placeholder must be restored together. Otherwise getType() would
     * map IDs to the wrong list slots.
     */
    public void reset() {
        lastTypeID = 1;
        typeList.clear();
        typeList.add(0, null);
    }

    /**
     * Create and add to parent specifying a name and type
     */
    public WtxType create(byte typeClass, String name, String namespace, String xsdTypeName, WtxType parent) {
        WtxType type = null;
        
        // Empty strings rather than null, so the hash and the XML output always see a string here.
        if(namespace == null) {
            namespace = "";
        }
        
        if(xsdTypeName == null) {
        	xsdTypeName = "";
        }
        
        // createItem/createGroup take the next type ID here, before the type is appended below,
        // which keeps the ID and the list index in step.
        switch (typeClass) {
            case TypeTreePackage.TYPE_TREE__ITEM: // item
            	type = createItem(parent);
                break;

            case TypeTreePackage.TYPE_TREE__GROUP: // group
            	type = createGroup(parent);
                break;

            default:
                type = null;
        }
        
        // Set the internal and xsd names of the type
        type.setName(name);
        // Both names come from the same schema name. getName() holds the mangled form with '-'
        // turned into '_'; the XSD name keeps it unchanged.
        type.setXSDName(name);
        type.setXSDTypeName(xsdTypeName);
        type.setNamespace(namespace);
        // Must run after setXSDName and setNamespace, because the hash is built from both values.
        type.setHashCode();
        
        // The root is level 1 and each child is one deeper, so a grandchild of the root is level
        // 3.
        if (parent == null) {
        	// No parent, this is the root
        	type.setLevel(1);
        } else {
            // Level is 1 from root.
        	type.setLevel(parent.getLevel() + 1);
        }
        
        typeList.add(type);
        
        return type;
    }

    /**
     * Create a new item is added to the parent as a child.
     * The type hierarchy is also updated.
     */
    private WtxItem createItem(WtxType parent) {
    	
        WtxItem item = new WtxItem();
        // Post-increment: this item takes the current counter value and the next type gets one
        // more.
        item.setTypeID(lastTypeID++);
        
        if (parent != null) {
        	// Link parent to new child, and new child to parent
        	item.setParent(parent);
            parent.getComponents().add(new WtxComponentImpl(item));
        }
        
        return item;
    }

    /**
     * Get type with specified TypeId.
     * Returns null for invalid typeId
     */
    public final WtxType getType(int typeID) {
        // ID 0 returns the null placeholder; IDs at or past the list size also return null.
        if (typeID < typeList.size()) {
            return (WtxType)typeList.get(typeID); 
        } else {
            return null;
        }
    }

    /**
     * Create a new group is added to the parent as a child.
     * The type hierarchy is also updated.
     */
    private WtxGroup createGroup(WtxType parent) {
        WtxGroup group = new WtxGroup();
        group.setTypeID(lastTypeID++);
        
        if (parent != null) {
            group.setParent(parent);
            parent.getComponents().add(new WtxComponentImpl(group));
        }

        return group;
    }
}

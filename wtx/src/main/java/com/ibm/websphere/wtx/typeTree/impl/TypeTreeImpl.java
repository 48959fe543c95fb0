/*
 * Presents the type tree built from an XSD schema resource through integer type handles, which the
 * Struct-returning accessors and the lookups use. The three-argument constructor stores the
 * handle, URI and resource and creates the factory that turns handles back into types, and load
 * must then run to build the root through a WtxXSDHandler. Nearly every lookup resolves its handle
 * through that factory and answers 0 or null when it does not resolve. Path names, sibling order
 * and XML output come from walking each type's parent and component links.
 */
package com.ibm.websphere.wtx.typeTree.impl;

import com.ibm.websphere.wtx.typeTree.TypeTreePackage;
import com.ibm.websphere.wtx.typeTree.WtxActionList;
import com.ibm.websphere.wtx.typeTree.WtxComponent;
import com.ibm.websphere.wtx.typeTree.WtxType;
import com.ibm.websphere.wtx.typeTree.WtxTypeTree;
import com.ibm.websphere.wtx.typeTree.handler.WtxXSDHandler;
import com.ibm.websphere.wtx.typeTree.jni.StructComponent;
import com.ibm.websphere.wtx.typeTree.jni.StructControlChar;
import com.ibm.websphere.wtx.typeTree.jni.StructDateTimeAttributes;
import com.ibm.websphere.wtx.typeTree.jni.StructImpliedAttributes;
import com.ibm.websphere.wtx.typeTree.jni.StructMember;
import com.ibm.websphere.wtx.typeTree.jni.StructNumberAttributes;
import com.ibm.websphere.wtx.typeTree.jni.StructTextAttributes;
import com.ibm.websphere.wtx.typeTree.jni.StructTypeInfo;

import java.io.IOException;
import java.util.Iterator;
import java.util.Stack;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.xsd.util.XSDResourceImpl;

public class TypeTreeImpl implements WtxTypeTree {
	protected int hdb = 0;
	protected URI uri = null;
	/**
	 * Set to 1 by the three-argument constructor, raised by incRefCount and lowered by
	 * decRefCount, which never takes it below zero.
	 */
	protected int refCount = 0;

	protected ResourceImpl resource = null;
	protected WtxType root = null;
	protected WtxTypeFactory typeFactory = null;
	/**
	 * Created by load; getMaxHType and getTypeCount read their count from it, so both need load to
	 * have run.
	 */
	protected WtxXSDHandler xsdHandler = null;
	protected int errorCode = 0;
	protected String errorMessage = null;

	public TypeTreeImpl() {

	}

	public TypeTreeImpl(int hdb, URI uri, ResourceImpl resource) {
		this.hdb = hdb;
		this.uri = uri;
		this.resource = resource;

		refCount = 1;
		typeFactory = new WtxTypeFactory();
	}

	public int getHdb() {
		return hdb;
	}

	public URI getURI() {
		return uri;
	}

	public WtxTypeFactory getTypeFactory() {
		return typeFactory;
	}

	public void setResource(ResourceImpl resource) {
		this.resource = resource;
	}

	public int getRefCount() {
		return refCount;
	}

	public void incRefCount() {
		++refCount;
	}

	public void decRefCount() {
		// The guard clamps the count at zero, so extra release calls after the last one change
		// nothing.
		if (refCount > 0) {
			--refCount;
		}
	}

	public int getLastError() {
		return errorCode;
	}

	public void setErrorCode(int code) {
		errorCode = code;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String message) {
		errorMessage = message;
	}

	public int getRootTypeHandle() {
		WtxType rootType = getRoot();
		if (rootType == null) {
			return 0;
		}

		return rootType.getTypeID();
	}

	public int getTypeHandle(String typePath) {
		// String.split treats PATH_DELIMITER as a regular expression and drops trailing empty
		// segments. The first segment must equal the root's name, and each later one is looked up
		// among the current type's components: segments [Root, Order, Item] resolve Order under
		// Root, then Item under Order, and a 0 at any step ends the walk.
		String[] types = typePath.split(TypeTreePackage.PATH_DELIMITER);
		
		if (getRoot().getName().equals(types[0]) == false) {
			return 0;			
		}
		
		int currentType = getRootTypeHandle();

		for (int t=1; t<types.length && currentType != 0; t++) {
			currentType = getTypeHandleFromComponent(currentType, types[t], false);
		}

		return currentType;
	}

	/**
	 * Returns the handle of the first component whose type name equals componentName exactly, so
	 * with duplicate names the earlier component wins; the result is 0 when the handle does not
	 * resolve, the type has no components or no name matches.
	 */
	public int getTypeHandleFromComponent(int typeHandle, String componentName, boolean fuzzyMatch) {
		WtxType type = getType(typeHandle);
		if (type == null || type.getComponents() == null || type.getComponents().size() == 0) {
			return 0;
		}

		Iterator i = type.getComponents().iterator();
		while (i.hasNext()) {
			WtxType component = ((WtxComponent)i.next()).getType();
			if (component.getName().equals(componentName)) {
				return component.getTypeID();
			}
		}

		return 0;
	}

	public int getMaxHType() {
		return xsdHandler.getTypeCount();
	}

	public int getTypeCount() {
		return xsdHandler.getTypeCount();
	}

	public int getSubTypeCount(int typeHandle) {
		return 0;
	}

	public int getCommentHandle(int typeHandle) {
		return 2;
	}

	public int getParentType(int typeHandle) {
		WtxType type = getType(typeHandle);
		if (type == null || type.getParent() == null) {
			return 0;
		}

		return type.getParent().getTypeID();
	}

	/**
	 * Here component is a type handle, not a position: the loop matches it against each component
	 * type's ID and returns that type's name, or null if none matches.
	 */
	public String getComponentName(int handle, int component) {
		WtxType type = getType(handle);
		if (type == null || type.getComponents() == null) return null;

		for (int i=0; i<type.getComponentCount(); i++) {
			WtxType subType = type.getComponents().get(i).getType();
			if (subType.getTypeID() == component) return subType.getName();
		}

		return null;
	}

	public int getComponentCount(int typeHandle) {
		WtxType type = getType(typeHandle);
		if (type == null) {
			return 0;
		}

		return type.getComponentCount();
	}

	public StructComponent getComponent(int typeHandle, int index) {
		WtxType type = getType(typeHandle);
		if (type == null) {
			return null;
		}

		return type.getComponentStruct(index);
	}

	public int getFirstSubType(int typeHandle) {
		WtxType type = getType(typeHandle);
		if (type == null || type.getComponents() == null || type.getComponents().get(0) == null) {
			return 0;
		}		
		
		return type.getComponents().get(0).getType().getTypeID();
	}

	public int getMemberCount(int typeHandle) {
		WtxType type = getType(typeHandle);
		if (type == null) {
			return 0;
		}

		return type.getMemberCount();
	}

	public StructMember getMember(int typeHandle, int index) {
		WtxType type = getType(typeHandle);
		if (type == null) {
			return null;
		}

		return type.getMemberStruct(index);
	}

	/**
	 * Finds the type among its parent's components by ID and returns the handle of the one after
	 * it; with components A, B and C, B gives C and C gives 0, as do the root and an unresolved
	 * handle.
	 */
	public int getNextSiblingType(int typeHandle) {
		WtxType type = getType(typeHandle);
		if (type == null) {
			return 0;
		}

		// get parent node
		WtxType parent = type.getParent();
		if (parent == null) {
			return 0;
		}

		Iterator i = parent.getComponents().iterator();
		while (i.hasNext()) {
			WtxType component = ((WtxComponent)i.next()).getType();
			if (component.getTypeID() == typeHandle) {
				if (i.hasNext()) {
					WtxType nextComponent = ((WtxComponent)i.next()).getType();
					return nextComponent.getTypeID();
				} else {
					return 0;
				}
			
			}
		}

		return 0;
	}

	/**
	 * An unresolved handle gives null, but a stringType that no case handles gives an empty
	 * string; TS_LOCATION returns the tree's URI whatever type the handle names.
	 */
	public String getTypeString(int typeHandle, int stringType) {
		WtxType type = getType(typeHandle);
		if (type == null) {
			return null;
		}

		String typeString = "";
		switch(stringType) {
		case TypeTreePackage.TS_XMLNAMESPACES: // namespace
			typeString = type.getNamespace();
			break;

		case TypeTreePackage.TS_XMLTYPES: // action list
			typeString = type.getActionList();
			break;

		case TypeTreePackage.TS_XMLNAMES: // XML description of the type
			typeString = "<type name=\"" + type.getName() + "\" schemaName=\"" + type.getXSDName() + "\" namespace=\"" + type.getNamespace() + "\" schemaType=\"" + type.getXSDTypeName() + "\" key=\"" + type.getHashCode() + "\" mixed=\"" + type.hasMixedContent() + "\" abstract=\"" + type.isAbstract() + "\" recursive=\"" + type.isRecursive() + "\" formQualified=\"" + type.getForm() + "\" nillable=\"" + type.isNillable() + "\" substitutionGroup=\"" + type.isSubstitutionGroup() + "\">" + type.getActionList() + "</type>";
			break;

		case TypeTreePackage.TS_LOCATION: // schema URI
			typeString = uri.toString();
			break;
		}

		return typeString;
	}

	public String getTypeName(int typeHandle) {
		WtxType type = getType(typeHandle);
		if (type == null) {
			return null;
		}

		return type.getName();
	}

	/**
	 * Pushes names from the type up to, but not including, the top of its parent chain, then pops
	 * them so they follow the root's name top-down: Item under Order under the root gives root
	 * name, delimiter, Order, delimiter, Item, and the root alone gives just its name.
	 */
	public String getPathName(int typeHandle) {
		WtxType type = getType(typeHandle);
		if (type == null) {
			return null;
		}

		Stack typeNameStack = new Stack();

		while (type.getParent() != null) {
			typeNameStack.push(type.getName());

			type = type.getParent();
		}

		String pathName = "";
		while (!typeNameStack.empty()) {
			pathName += TypeTreePackage.PATH_DELIMITER + typeNameStack.pop();
		}

		return getRoot().getName() + pathName;
	}

	/**
	 * Same walk as getPathName without the stack, so names come out leaf first (Item, then Order,
	 * then the root's name), each followed by REVERSE_PATH_DELIMITER except the last.
	 */
	public String getReversePathName(int typeHandle) {
		WtxType type = getType(typeHandle);
		if (type == null) {
			return null;
		}

		String pathName = "";

		while (type.getParent() != null) {
			pathName += type.getName() + TypeTreePackage.REVERSE_PATH_DELIMITER;

			type = type.getParent();
		}
		
		pathName = pathName + getRoot().getName();

		return pathName;
	}

	public StructTypeInfo getTypeInfo(int typeHandle) {
		WtxType type = getType(typeHandle);
		if (type == null) {
			return null;
		}

		return type.getTypeInfoStruct();
	}

	public StructTextAttributes getTextAttributes(int typeHandle) {
		WtxType type = getType(typeHandle);
		if (type == null) {
			return null;
		}

		return type.getTextAttributes();
	}

	public StructNumberAttributes getNumberAttributes(int typeHandle) {
		WtxType type = getType(typeHandle);
		if (type == null) {
			return null;
		}

		return type.getNumberAttributes();
	}

	public StructDateTimeAttributes getDateTimeAttributes(int typeHandle) {
		WtxType type = getType(typeHandle);
		if (type == null) {
			return null;
		}

		return type.getDateTimeAttributes();
	}

	public StructImpliedAttributes getImpliedAttributes(int typeHandle) {
		WtxType type = getType(typeHandle);
		if (type == null) {
			return null;
		}

		return type.getImpliedAttributes();
	}

	public StructControlChar getControl(int typeHandle, short controlChar) {
		WtxType type = getType(typeHandle);
		if (type == null) {
			return null;
		}

		return type.getControlCharStruct();
	}

	public WtxType getRoot() {
		return root;
	}

	/**
	 * Only an XSD resource can be loaded; each call builds a fresh handler and replaces root with
	 * the tree it returns.
	 */
	public void load(String extension) throws IOException {
		// a failure reaches the registry, which reports it as the tree's error
		if (resource instanceof XSDResourceImpl) {
			xsdHandler = new WtxXSDHandler(this);

			root = xsdHandler.handle(((XSDResourceImpl)resource).getSchema(), extension);
		} else {
			throw new UnsupportedOperationException();
		}
	}

	public void unload() {
		if (resource != null) {
			resource.unload();
		}
	}

	public String asXml(boolean displayActions) {
		StringBuffer buffer = new StringBuffer();
		// Takes the recursive form only when the root has at least one component; otherwise only
		// the root's own element is written.
		if (root.getComponents() != null && root.getComponents().size() > 0) {
			buffer.append(asXml(root, displayActions, true));
		} else {
			buffer.append(asXml(root, displayActions));
		}

		return buffer.toString();
	}

	private String asXml(WtxType type, boolean displayActions) {
		StringBuffer buffer = new StringBuffer();
		// The type's own toXml output is closed by the type end tag appended below, with any
		// action lists written in between.
		buffer.append(type.toXml());

		/* Creating startup actions */
		if (displayActions) {
			WtxActionList startupActions = type.getStartupActions();
			if (startupActions != null && startupActions.size() != 0) {
				buffer.append("<startupActions count=\"");
				buffer.append(startupActions.size());
				buffer.append("\">\n");

				for (int k=0; k<startupActions.size(); k++) {
					buffer.append(startupActions.get(k).toXml());
				}

				buffer.append("</startupActions>\n");
			}

			/* Creating return actions */
			WtxActionList returnActions = type.getReturnActions();
			if (returnActions != null && returnActions.size() != 0) {
				buffer.append("<returnActions count=\"");
				buffer.append(returnActions.size());
				buffer.append("\">\n");

				for (int k=0; k<returnActions.size(); k++) {
					buffer.append(returnActions.get(k).toXml());
				}

				buffer.append("</returnActions>\n");
			}
		}

		buffer.append("</type>\n");

		return buffer.toString();
	}

	/**
	 * Each type's element is closed before its components are appended, so the output is a flat
	 * run of type elements in depth-first preorder rather than nested elements.
	 */
	private String asXml(WtxType type, boolean displayActions, boolean withComponents) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(asXml(type, displayActions));

		WtxComponentList components = type.getComponents();
		if (components != null) {
			for (int i=0; i<components.size(); i++) {
				WtxComponent component = components.get(i);

				// A circular reference writes the component's element but does not descend into
				// it, which keeps the recursion from looping on a cycle.
				if (component.isCircularRef()) {
					buffer.append(asXml(component.getType(), displayActions));
					continue;
				}

				buffer.append(asXml(component.getType(), displayActions, withComponents));
			}
		}

		return buffer.toString();
	}

	private WtxType getType(int type) {
		return typeFactory.getType(type);
	}

	/**
	 * Depth-first search below parent for a type whose ID equals key. Each visited type is pushed
	 * before the test and popped only on a miss, so on success typeStack holds the types from
	 * parent's child down to the match, and on failure it is back to its starting contents.
	 */
	private WtxType findType(WtxType parent, int key, Stack typeStack) {
		WtxType result = null;

		if (parent.getComponents() == null) return result;

		/* search through all subtypes */
		Iterator i = parent.getComponents().iterator();
		while (i.hasNext()) {
			WtxType type = ((WtxComponent)i.next()).getType();

			if (typeStack != null) typeStack.push(type);

			if (type.getTypeID() == key) {
				result = type;
			} else {
				result = findType(type, key, typeStack);
			}
			if (result != null) return result;

			if (typeStack != null) typeStack.pop();
		}

		return result;
	}
}

package com.ibm.websphere.wtx.typeTree.impl;

import com.ibm.websphere.wtx.typeTree.TypeTreePackage;
import com.ibm.websphere.wtx.typeTree.TypeTreeRegistry;
import com.ibm.websphere.wtx.typeTree.WtxTypeTree;
import com.ibm.websphere.wtx.typeTree.jni.StructComponent;
import com.ibm.websphere.wtx.typeTree.jni.StructControlChar;
import com.ibm.websphere.wtx.typeTree.jni.StructDateTimeAttributes;
import com.ibm.websphere.wtx.typeTree.jni.StructImpliedAttributes;
import com.ibm.websphere.wtx.typeTree.jni.StructMember;
import com.ibm.websphere.wtx.typeTree.jni.StructNumberAttributes;
import com.ibm.websphere.wtx.typeTree.jni.StructTextAttributes;
import com.ibm.websphere.wtx.typeTree.jni.StructTypeInfo;

import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDDiagnostic;
import org.eclipse.xsd.XSDDiagnosticSeverity;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceFactoryImpl;
import org.eclipse.xsd.util.XSDResourceImpl;

/**
 * JNI layer into TypeTree, uses EMF to handle XML Schema
 */
public class TypeTreeRegistryImpl implements TypeTreeRegistry {
	
	//list of TypeTreeImpls
	protected int lastTypeTreeID = 1;
	/**
	 * Indexed by handle: a tree's handle is its position in this list. Slots are nulled on close,
	 * never removed, so every other handle stays valid.
	 */
	protected Vector typeTreeList = null;	
	
	//XML Schema file loading
	protected XSDResourceFactoryImpl xsdResourceFactory = null;

	
	/**
	 * Constructor
	 */
	public TypeTreeRegistryImpl() {
		super();
		
		//initialize the list of type tree
		this.typeTreeList = new Vector();
		// Slot 0 holds null so the first handle is 1. That keeps list size equal to
		// lastTypeTreeID, and handle 0 never names a tree.
		this.typeTreeList.add(null); //push a null object to sit in the root which should never be used
		
		//initialize the XSD file loader
		this.xsdResourceFactory = new XSDResourceFactoryImpl();
		// This registry is shared by the whole JVM, so every resource set resolves .xsd and .mxsd
		// through this factory, not just the ones created here.
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("xsd", xsdResourceFactory);
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("mxsd", xsdResourceFactory);		
	}
	
	/**
	 * OpenTypeDB.
	 * @param schemaFileName the schema file to load
	 * @param options the options
	 * @return the type tree handle
	 */
	@Override
	public int OpenTypeDB(String schemaFileName, int options) {
		//check if the type tree is already loaded
		//traverse the list and look for a type tree with the same filename
		TypeTreeImpl tt = null;
		URI schemaURI = URI.createFileURI(schemaFileName);
		// Opening a file that is already open shares the existing tree. Its reference count goes
		// up and the same handle is returned, so each open needs a matching close. Null slots left
		// by closed trees are skipped.
		for (int i=0; i<this.typeTreeList.size(); i++) {
			tt = getTypeTree(i);
			if (tt==null) {
				continue;
			} else if (tt.getURI().equals(schemaURI)) {
				tt.incRefCount();
				return tt.getHdb();
			}
		}

		//begin loading the new TypeTreeImpl
		tt = new TypeTreeImpl(this.lastTypeTreeID, schemaURI, null);
		try {
			//create an empty resource set, XSDSchema will be within the resource set
			ResourceSet resourceSet = new ResourceSetImpl();
			ResourceImpl resource = null;
			
			//decide which type of resource is being loaded
			String fileExtension = schemaURI.fileExtension();
			// Only .xsd and .mxsd are accepted, in any case. Any other name reaches the catch
			// block below and is still registered, marked invalid.
			if (fileExtension.compareToIgnoreCase("xsd")==0 || fileExtension.compareToIgnoreCase("mxsd")==0) {
				resource = (XSDResourceImpl)resourceSet.getResource(schemaURI, true);	
			} else {
				throw new UnsupportedOperationException();
			}
			
			//validate the schema file
			XSDSchema schema = ((XSDResourceImpl)resource).getSchema();
			// Validate before reading diagnostics, so that getAllDiagnostics includes the
			// validation results.
			schema.validate();
			boolean errorsOccurred = false;
			boolean warningsOccurred = false;
			EList diagnosticList = schema.getAllDiagnostics();
			if (diagnosticList!=null && diagnosticList.size()>0) {
				XSDDiagnostic diagnostic = null;
				// Messages from every severity are joined, one per line. A schema with only
				// warnings still gets an error message, yet still loads.
				String messages = new String();
				for (int i=0; i<diagnosticList.size(); i++) {
					if (diagnosticList.get(i) instanceof XSDDiagnostic) {
						diagnostic = (XSDDiagnostic)diagnosticList.get(i);
						//severity values 0 and 1 are errors, 2 and 3 are warnings
						switch (diagnostic.getSeverity().getValue()) {
						case XSDDiagnosticSeverity.FATAL:
						case XSDDiagnosticSeverity.ERROR:
							errorsOccurred = true;
							break;
						case XSDDiagnosticSeverity.WARNING:
						case XSDDiagnosticSeverity.INFORMATION:
							warningsOccurred = true;
							break;
						default:
							break;
						}
						
						//accumulate the error message
						messages += diagnostic.getMessage();
						messages += "\n";
					}
				}
				tt.setErrorMessage(messages);
			}
			
			//if no validation errors then initialize the type tree
			if (!errorsOccurred) {
				// The resource must be set before load, which reads the type tree from it.
				tt.setResource(resource);
				tt.load(fileExtension);
			} else {
				tt.setErrorCode(TypeTreePackage.TDBERR_INVALIDHDB);
			}			
			
		} catch (Exception e) {
			//catch all other exceptions
			//set the error message
			e.printStackTrace();
			// Any failure while reading or loading leaves the tree registered with
			// TDBERR_INVALIDHDB and the exception text as its message.
			tt.setErrorCode(TypeTreePackage.TDBERR_INVALIDHDB);
			tt.setErrorMessage(e.getMessage());			
		}
		
		//add the type tree to the list and increment the last type tree id
		this.typeTreeList.add(tt);
		// A tree that failed still takes a slot and a handle, so the caller can read GetLastError
		// and GetErrorMessage with it. Post-increment returns the index the tree was just added
		// at: with the list [null] and id 1, the first open lands at index 1, returns 1, and id
		// becomes 2.
		return this.lastTypeTreeID++;
	}
	
	/**
	 * CloseTypeDB
	 * @param hdb
	 * @return
	 */
	@Override
	public boolean CloseTypeDB(int hdb) {
		TypeTreeImpl tt = getTypeTree(hdb);
		if (tt==null) {
			return false;
		}
		
		// The tree is unloaded only when the last opener closes it.
		tt.decRefCount();
		if (tt.getRefCount()==0) {
			tt.unload();
			this.typeTreeList.set(hdb, null);	// the other trees keep their handles
		}
		
		return true;
	}	
	
	/**
	 * GetLastError
	 * @param hdb
	 * @return
	 */
	@Override
	public int GetLastError(int hdb) {
		WtxTypeTree tt = getTypeTree(hdb);
		if (tt==null) {
			// An unknown, closed or zero handle gives -1.
			return -1;
		} else {
			return tt.getLastError();
		}
	}
	
	/**
	 * GetErrorMessage
	 * @param hdb
	 * @return
	 */
	@Override
	public String GetErrorMessage(int hdb) {
		WtxTypeTree tt = getTypeTree(hdb);
		if (tt==null) {
			return null;
		} else {
			return tt.getErrorMessage();
		}
	}	
	
	/**
	 * GetRootTypeHandle
	 * @param hdb
	 * @return
	 */
	@Override
	public int GetRootTypeHandle(int hdb) {
		WtxTypeTree tt = getTypeTree(hdb);
		if (tt==null) {
			return 0;
		} else {
			return tt.getRootTypeHandle();
		}
	}
	
	/**
	 * GetTypeHandle
	 * @param hdb
	 * @param typePath
	 * @return
	 */
	@Override
	public int GetTypeHandle(int hdb, String typePath) {
		WtxTypeTree tt = getTypeTree(hdb);
		if (tt==null) {
			return 0;
		} else {
			return tt.getTypeHandle(typePath);
		}
	}

	/**
	 * GetTypeHandleFromComponent
	 * @param hdb
	 * @param parentTypeID
	 * @param componentName
	 * @param relativePathIsFullPath
	 * @return
	 */
	@Override
	public int GetTypeHandleFromComponent(int hdb, int parentTypeID, String componentName, boolean relativePathIsFullPath) {
		WtxTypeTree tt = getTypeTree(hdb);
		if (tt==null) {
			return 0;
		} else {
			return tt.getTypeHandleFromComponent(parentTypeID, componentName, relativePathIsFullPath);
		}
	}
	
	/**
	 * GetMaxHType
	 * @param hdb
	 * @return
	 */
	@Override
	public int GetMaxHType(int hdb) {
		// The handle must name an open tree: this and the getters below up to GetTreeFileName do
		// not check it.
		return getTypeTree(hdb).getMaxHType();
	}

	/**
	 * GetTypeCount
	 * @param hdb
	 * @return
	 */
	@Override
	public int GetTypeCount(int hdb) {
		return getTypeTree(hdb).getTypeCount();
	}
	
	/**
	 * GetSubTypeCount
	 * @param hdb
	 * @param typeId
	 * @return
	 */
	@Override
	public int GetSubTypeCount(int hdb, int typeId) {
		// Reports the same value as GetComponentCount.
		return getTypeTree(hdb).getComponentCount(typeId);
	}
	
	/**
	 * GetCommentHandle
	 * @param hdb
	 * @param typeId
	 * @return
	 */
	@Override
	public int GetCommentHandle(int hdb, int typeId) {
		return getTypeTree(hdb).getCommentHandle(typeId);
	}
	
	/**
	 * GetTreeFileName
	 * @param hdb
	 * @return
	 */
	@Override
	public String GetTreeFileName(int hdb) {
		// Returns the file path of the URI the tree was opened with.
		return getTypeTree(hdb).getURI().toFileString();
	}
	
	/**
	 * GetComponentCount
	 * @param hdb
	 * @param typeId
	 * @return
	 */
	@Override
	public int GetComponentCount(int hdb, int typeId) {
		WtxTypeTree tt = getTypeTree(hdb);
		if (tt==null) {
			return 0;
		} else {
			return tt.getComponentCount(typeId);
		}
	}
	
	/**
	 * GetComponentName
	 * @param hdb
	 * @param typeId
	 * @param subTypeId
	 * @return
	 */
	@Override
	public String GetComponentName(int hdb, int typeId, int subTypeId) {
		WtxTypeTree tt = getTypeTree(hdb);
		if (tt==null) {
			return null;
		} else {
			return tt.getComponentName(typeId, subTypeId);
		}
	}
	
	/**
	 * GetComponent
	 * @param hdb
	 * @param typeId
	 * @param subTypeIndex
	 * @return
	 */
	@Override
	public StructComponent GetComponent(int hdb, int typeId, int subTypeIndex) {
		WtxTypeTree tt = getTypeTree(hdb);
		if (tt==null) {
			return null;
		} else {
			return tt.getComponent(typeId, subTypeIndex);
		}
	}	

	/**
	 * GetParentType
	 * @param hdb
	 * @param typeId
	 * @return
	 */
	@Override
	public int GetParentType(int hdb, int typeId) {
		WtxTypeTree tt = getTypeTree(hdb);
		if (tt==null) {
			return 0;
		} else {
			return tt.getParentType(typeId);
		}
	}
	
	/**
	 * GetFirstSubType
	 * @param hdb
	 * @param typeId
	 * @return
	 */
	@Override
	public int GetFirstSubType(int hdb, int typeId) {
		WtxTypeTree tt = getTypeTree(hdb);
		if (tt==null) {
			return 0;
		} else {
			return tt.getFirstSubType(typeId);
		}
	}

	/**
	 * GetMemberCount
	 * @param hdb
	 * @param typeId
	 * @return
	 */
	@Override
	public int GetMemberCount(int hdb, int typeId) {
		WtxTypeTree tt = getTypeTree(hdb);
		if (tt==null) {
			return 0;
		} else {
			return tt.getMemberCount(typeId);
		}
	}
	
	/**
	 * GetMember
	 * @param hdb
	 * @param typeId
	 * @param memberIndex
	 * @return
	 */
	@Override
	public StructMember GetMember(int hdb, int typeId, int memberIndex) {
		WtxTypeTree tt = getTypeTree(hdb);
		if (tt==null) {
			return null;
		} else {
			return tt.getMember(typeId, memberIndex);
		}		
	}
	
	/**
	 * GetNextSiblingType
	 * @param hdb
	 * @param typeId
	 * @return
	 */
	@Override
	public int GetNextSiblingType(int hdb, int typeId) {
		WtxTypeTree tt = getTypeTree(hdb);
		if (tt==null) {
			return 0;
		} else {
			return tt.getNextSiblingType(typeId);
		}
	}

	/**
	 * GetTypeName
	 * @param hdb
	 * @param typeId
	 * @return
	 */
	@Override
	public String GetTypeName(int hdb, int typeId) {
		WtxTypeTree tt = getTypeTree(hdb);
		if (tt==null) {
			return null;
		} else {
			return tt.getTypeName(typeId);
		}
	}

	/**
	 * GetPathName
	 * @param hdb
	 * @param typeId
	 * @return
	 */
	@Override
	public String GetPathName(int hdb, int typeId) {
		WtxTypeTree tt = getTypeTree(hdb);
		if (tt==null) {
			return null;
		} else {
			return tt.getPathName(typeId);
		}
	}
	
	/**
	 * GetReversePathName
	 * @param hdb
	 * @param typeId
	 * @return
	 */
	@Override
	public String GetReversePathName(int hdb, int typeId) {
		WtxTypeTree tt = getTypeTree(hdb);
		if (tt==null) {
			return null;
		} else {
			return tt.getReversePathName(typeId);
		}
	}
	
	/**
	 * GetTypeInfo
	 * @param hdb
	 * @param typeId
	 * @return
	 */
	@Override
	public StructTypeInfo GetTypeInfo(int hdb, int typeId) {
		WtxTypeTree tt = getTypeTree(hdb);
		if (tt==null) {
			return null;
		} else {
			return tt.getTypeInfo(typeId);
		}	
	}

	/**
	 * GetTypeString
	 * @param hdb
	 * @param typeId
	 * @param whichString
	 * @return
	 */
	@Override
	public String GetTypeString(int hdb, int typeId, int whichString) {
		WtxTypeTree tt = getTypeTree(hdb);
		if (tt==null) {
			return null;
		} else {
			return tt.getTypeString(typeId, whichString);
		}
	}	
	
	/**
	 * GetTextAttributes
	 * @param hdb
	 * @param typeId
	 * @return
	 */
	@Override
	public StructTextAttributes GetTextAttributes(int hdb, int typeId) {
		WtxTypeTree tt = getTypeTree(hdb);
		if (tt==null) {
			return null;
		} else {
			return tt.getTextAttributes(typeId);
		}
	}	
	
	/**
	 * GetNumberAttributes
	 * @param hdb
	 * @param typeId
	 * @return
	 */
	@Override
	public StructNumberAttributes GetNumberAttributes(int hdb, int typeId) {
		WtxTypeTree tt = getTypeTree(hdb);
		if (tt==null) {
			return null;
		} else {
			return tt.getNumberAttributes(typeId);
		}
	}
	
	/**
	 * GetDateTimeAttributes
	 * @param hdb
	 * @param typeId
	 * @return
	 */
	@Override
	public StructDateTimeAttributes GetDateTimeAttributes(int hdb, int typeId) {
		WtxTypeTree tt = getTypeTree(hdb);
		if (tt==null) {
			return null;
		} else {
			return tt.getDateTimeAttributes(typeId);
		}
	}	
	
	/**
	 * GetImpliedAttributes
	 * @param hdb
	 * @param typeId
	 * @return
	 */
	@Override
	public StructImpliedAttributes GetImpliedAttributes(int hdb, int typeId) {
		WtxTypeTree tt = getTypeTree(hdb);
		if (tt==null) {
			return null;
		} else {
			return tt.getImpliedAttributes(typeId);
		}
	}
	
	/**
	 * GetControl
	 * @param hdb
	 * @param typeId
	 * @param controlCharacterIndex
	 * @return
	 */
	@Override
	public StructControlChar GetControl(int hdb, int typeId, short controlCharacterIndex) {
		WtxTypeTree tt = getTypeTree(hdb);
		if (tt==null) {
			return null;
		} else {
			return tt.getControl(typeId, controlCharacterIndex);
		}
	}	

	/**
	 * getTypeTree
	 * @param hdb
	 * @return
	 */
	final protected TypeTreeImpl getTypeTree(int hdb) {
		// Handle 0 is never a tree. A negative or too-large handle makes Vector.get throw, which
		// is mapped to null. A closed handle finds its nulled slot.
		if (hdb==0) {
			return null;
		} else try {
			return (TypeTreeImpl)this.typeTreeList.get(hdb);
		} catch (ArrayIndexOutOfBoundsException e) {
			return null;
		}
	}	
	
	/**
	 * Builds the XML declaration and an xml-stylesheet instruction pointing at typeTree.xsl, then
	 * wraps the tree's own XML in a typeTree element. An unknown or closed handle gives null.
	 */
	public String asXml(int hdb, boolean isIncludingActions) {
		TypeTreeImpl tt = getTypeTree(hdb);
		if (tt!=null) {
			StringBuffer sb = new StringBuffer();
			sb.append("<\u003f");
			sb.append("xml version=\"1.0\" encoding=\"UTF-8\"");
			sb.append("\u003f>\n");
			sb.append("<");
			sb.append("\u003f");
			sb.append("xml-stylesheet type=\"text/xsl\" href=\"typeTree.xsl\"");
			sb.append("\u003f>\n");
			sb.append("<typeTree>\n");
			sb.append(tt.asXml(isIncludingActions));
			sb.append("</typeTree>");
			return sb.toString();
		} else {
			return null;
		}
	}
}

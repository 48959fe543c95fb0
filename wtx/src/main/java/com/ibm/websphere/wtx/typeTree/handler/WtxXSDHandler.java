/*
 * Builds a WTX type tree from an Eclipse XSD schema model, then attaches begin and end actions to
 * the resulting types. The public handle entry point creates fixed document, misc and prolog
 * types, then recursively converts each global element through overloaded handle methods for
 * elements, simple and complex types, particles, model groups and attributes. After the tree
 * exists, createActionList walks it depth first into a flat action list, and assignActions hands
 * each pending action to the element, attribute or fixed type that should carry it. The typeStack,
 * actionList, isMxsd and hasMixedContent fields are shared state across these calls, so one
 * instance builds one tree at a time.
 */
package com.ibm.websphere.wtx.typeTree.handler;

import com.ibm.websphere.wtx.typeTree.TypeTreePackage;
import com.ibm.websphere.wtx.typeTree.WtxActionList;
import com.ibm.websphere.wtx.typeTree.WtxComponent;
import com.ibm.websphere.wtx.typeTree.WtxType;
import com.ibm.websphere.wtx.typeTree.WtxTypeTree;
import com.ibm.websphere.wtx.typeTree.impl.WtxActionImpl;
import com.ibm.websphere.wtx.typeTree.impl.WtxAttributeImpl;
import com.ibm.websphere.wtx.typeTree.impl.WtxComponentImpl;
import com.ibm.websphere.wtx.typeTree.impl.WtxComponentList;
import com.ibm.websphere.wtx.typeTree.impl.WtxGroup;
import com.ibm.websphere.wtx.typeTree.impl.WtxItem;
import com.ibm.websphere.wtx.typeTree.impl.WtxPredicate;
import com.ibm.websphere.wtx.typeTree.impl.WtxTypeFactory;

import java.util.Iterator;
import java.util.Objects;
import java.util.Stack;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDAttributeUseCategory;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDDerivationMethod;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Converts schema declarations into types created by the tree's factory; each created type is
 * attached to the parent passed to the factory.
 */
public class WtxXSDHandler {	
	
	/**
	 * Source of the type factory; when null, getTypeFactory returns null and getTypeCount reports
	 * 0.
	 */
	protected WtxTypeTree tree = null;
	/**
	 * Pushed and popped around each type's children during createActionList, so it is empty again
	 * when that walk ends.
	 */
	protected Stack typeStack = new Stack();
	/**
	 * Flat, depth-first list of actions built by createActionList; assignActions sets each entry
	 * to null once a type has taken it, and a null entry stops the backward searches there.
	 */
	protected Vector actionList = new Vector();
	/**
	 * Latches to true once any element type reports mixed content; nothing here resets it to
	 * false.
	 */
	protected boolean hasMixedContent = false; 
	/**
	 * Set on each call to the public handle: true only for the extension "mxsd" in any letter
	 * case, in which case simple types store their primitive type index in place of the XSD type
	 * name.
	 */
	protected boolean isMxsd = false;
	
	
	public WtxXSDHandler(WtxTypeTree tree) {
		this.tree = tree;
	}
	
	/**
	 * Reports the factory's last assigned type ID as the count, or 0 when there is no tree.
	 */
	public int getTypeCount(){
        if(getTypeFactory() == null){
            return 0;
        }else{
            return getTypeFactory().lastTypeID;
        }        
    }
	
	/**
	 * Order matters: all types are created first, the action list is built from the finished tree,
	 * and only then are the global group's actions wrapped around each top-level element, so those
	 * wrappers sit outside everything assignActions prepended or appended.
	 */
	public WtxType handle(XSDSchema schema, String fileExtension){
		
		// A null extension throws here, because the comparison is called on the argument.
		if(fileExtension.compareToIgnoreCase("mxsd") == 0){
			 isMxsd = true;
		}else{
			isMxsd= false;
		}
		// The root group takes the schema's target namespace and is marked as an XML document with
		// schema metadata.
		WtxGroup root = (WtxGroup)getTypeFactory().create(TypeTreePackage.TYPE_TREE__GROUP, "XSD", schema.getTargetNamespace(),null,null);		
		root.setDocumentType(TypeTreePackage.TYPE_INFO__XML_DOCUMENT);		
		root.getAllAttributes().add(new WtxAttributeImpl(TypeTreePackage.TYPE_INFO__METADATA, TypeTreePackage.TYPE_INFO__MD_SCHEMA));
		
		// build misc group in root.
		WtxGroup misc = (WtxGroup)getTypeFactory().create(TypeTreePackage.TYPE_TREE__GROUP, "misc",null,null,root);
		// Optional misc group with a floating pcdata item.
		misc.setMinOccurs("0");
		
		WtxType pcdata = getTypeFactory().create(TypeTreePackage.TYPE_TREE__ITEM, "pcdata",null,null,misc);		
		pcdata.setDocumentType(TypeTreePackage.TYPE_INFO__XML_FLOATING);
		pcdata.setMinOccurs("0");
		
		
		// build prolog group in root.
		WtxGroup prolog = (WtxGroup)getTypeFactory().create(TypeTreePackage.TYPE_TREE__GROUP, "prolog",null,null,root);
		prolog.setDocumentType(TypeTreePackage.TYPE_INFO__XML_XMLDECL);
		prolog.setMinOccurs("0");		
		// add items to prolog group
		WtxType version = getTypeFactory().create(TypeTreePackage.TYPE_TREE__ITEM, "version",null,null,prolog);
		version.setDocumentType(TypeTreePackage.TYPE_INFO__XML_ATTRIBUTE);
		WtxType encoding = getTypeFactory().create(TypeTreePackage.TYPE_TREE__ITEM, "encoding",null, null, prolog);
		encoding.setDocumentType(TypeTreePackage.TYPE_INFO__XML_ENCODING);
		encoding.setMinOccurs("0");
		WtxType standalone = getTypeFactory().create(TypeTreePackage.TYPE_TREE__ITEM, "standalone",null,null,prolog);
		standalone.setDocumentType(TypeTreePackage.TYPE_INFO__XML_ATTRIBUTE);
		standalone.setMinOccurs("0");
		
		// top level elements
		EList elementList = schema.getElementDeclarations();  
		// With no global elements, the tree is returned without a global group and without any
		// actions assigned.
		if(elementList.size() == 0){
			return root;
		}
		// Global elements become alternatives of one choice group, so a document holds exactly one
		// of them at its top level.
		WtxGroup global = (WtxGroup)getTypeFactory().create(TypeTreePackage.TYPE_TREE__GROUP, "global", null, null,root);
		global.setDocumentType(TypeTreePackage.TYPE_INFO__XML_BODY);
		global.setGroupSubClass(TypeTreePackage.TGSC_CHOICE);
		
		for(int i=0;i<elementList.size();i++){
			XSDElementDeclaration element = (XSDElementDeclaration)elementList.get(i);
			handle(global,element);
		}		
		
		// Clears state left by a previous build so old actions are not mixed into this tree.
		typeStack.clear();
		actionList.clear();
		createActionList(root);
		assignActions();
				
		// wrap the actions of each top-level type with actions for the global group
		WtxComponentList globalTypes = global.getComponents();
		// Each top-level element gets a BEGIN_OBJECT of the global group inserted at position 0 of
		// its startup actions and an END_OBJECT appended to its return actions.
		for(int i=0;i<globalTypes.size(); i++)
		{	
			WtxType type = global.getComponents().get(i).getType();
			    if(type.isRecursive() == false){	
			    	// For a non-recursive element the condition is a PARENT_ID predicate that is
			    	// NOT_EQUAL to "0".
			    	type.getStartupActions().add(0, new WtxActionImpl(WtxActionImpl.BEGIN_OBJECT, global.getTypeID(),new WtxPredicate(type.getTypeID(),WtxPredicate.PARENT_ID, WtxPredicate.NOT_EQUAL, "0")));
			    	type.getReturnActions().add(new WtxActionImpl(WtxActionImpl.END_OBJECT, global.getTypeID(),new WtxPredicate(type.getTypeID(),WtxPredicate.PARENT_ID, WtxPredicate.NOT_EQUAL, "0")));

			    }else{ 
			    	WtxType parent = type.getParent();
			    	while(parent.getDocumentType() != TypeTreePackage.TYPE_INFO__XML_ELEMENT && parent.getDocumentType() != TypeTreePackage.TYPE_INFO__XML_DOCUMENT){
			    		parent = parent.getParent();
			    	}			    	
			    	// For an element marked recursive the condition is instead a TYPE_COUNT
			    	// predicate EQUAL to "0" on the element's own type.
			    	type.getStartupActions().add(0, new WtxActionImpl(WtxActionImpl.BEGIN_OBJECT, global.getTypeID(),new WtxPredicate(type.getTypeID(), WtxPredicate.TYPE_COUNT, WtxPredicate.EQUAL, "0")));
			    	type.getReturnActions().add(new WtxActionImpl(WtxActionImpl.END_OBJECT, global.getTypeID(), new WtxPredicate(type.getTypeID(), WtxPredicate.TYPE_COUNT, WtxPredicate.EQUAL, "0")));	
			    }
		}

		
		return root;
	}

	/**
	 * Returns null when the handler has no tree; callers other than getTypeCount dereference the
	 * result without checking.
	 */
	protected final WtxTypeFactory getTypeFactory() {
		if(tree != null){
			return tree.getTypeFactory();
		}else{
			return null;
		}
	}
  
	/**
	 * Returns either a new type created under parent, or an existing ancestor when the element's
	 * complex type recurses; in the recursive case no new type is made.
	 */
	protected WtxType handle(WtxType parent, XSDElementDeclaration elementDecl){
        WtxType type = null;
        
        if (elementDecl.isElementDeclarationReference())  //this is a ref
        {
			  XSDElementDeclaration reference = elementDecl.getResolvedElementDeclaration();	  	
			  type = handle(parent, reference);	
			  // When the resolved declaration came back as a recursive ancestor, its parent is not
			  // this parent, so the ancestor's occurrences are left alone rather than overwritten
			  // by this reference's minOccurs and maxOccurs.
			  if (type.getParent() == parent) {	// not a recursive reference to an ancestor
			  type.setMinOccurs(elementDecl.getElement().getAttribute("minOccurs"));
			  type.setMaxOccurs(elementDecl.getElement().getAttribute("maxOccurs"));      
			  }
              return type;     
        
        }

		XSDTypeDefinition xsdType = elementDecl.getType();

		String namespace = elementDecl.getTargetNamespace();		
		String xsdTypeName = null;
		// Anonymous types take the element's name, so the recursion check below matches by element
		// name for them.
		if (xsdType.getName() != null)
			xsdTypeName = xsdType.getName();
		else
			xsdTypeName = elementDecl.getName(); 

			//this is an elementDecl or the head of a substitutionGroup
			if (elementDecl.getSubstitutionGroupAffiliation() == null )  // first branch
			{
				if( elementDecl.getSubstitutionGroup() != null)           // this is the head of the substitutionGroup
				{

					// A non-null substitution group turns the element into a group holding a
					// choice of the group's members, unless the skip test below matches.
					EList substitutionGroup = elementDecl.getSubstitutionGroup();						

											//This is the head of a substitution group.
					XSDElementDeclaration member = (XSDElementDeclaration)substitutionGroup.get(0); 
					// Skip test example: while the head's own choice is being filled, a
					// non-abstract head is handled again as a member; its parent is the choice and
					// its grandparent is the head group with the same name, so it falls through to
					// ordinary element handling instead of nesting another head.
					if(member.getName().equals(elementDecl.getName()) && ( member.getTargetNamespace() == null && elementDecl.getTargetNamespace() == null || member.getTargetNamespace().equals(elementDecl.getTargetNamespace()))
							|| parent.getParent() != null && parent.getParent().isSubstitutionGroup() && parent.getParent().getName().equals(elementDecl.getName())){  //this is a reference to itself which occurs when head of substitution group is used	
                       // skip it
					}else{
						WtxType head = getTypeFactory().create(TypeTreePackage.TYPE_TREE__GROUP, elementDecl.getName(), namespace,xsdTypeName, parent);

						head.setDocumentType(TypeTreePackage.TYPE_INFO__XML_ELEMENT);
						
						if(xsdType.getElement() != null){
							head.hasMixedContent(xsdType.getElement().getAttribute("mixed"));
						}
						
						head.isAbstract(elementDecl.isAbstract());
						head.setForm(elementDecl.isSetForm());
						head.isNillable(elementDecl.isNillable());		
						head.isSubstitutionGroup(true);
						WtxGroup choice = (WtxGroup)getTypeFactory().create(TypeTreePackage.TYPE_TREE__GROUP, "choice",null,null,head);
						choice.setDocumentType(TypeTreePackage.TYPE_INFO__XML_CHOICE);
						choice.setGroupSubClass(TypeTreePackage.TGSC_CHOICE);
						// The declaration's occurrence limits go on the choice, not on the head
						// group.
						choice.setMinOccurs(elementDecl.getElement().getAttribute("minOccurs"));
						choice.setMaxOccurs(elementDecl.getElement().getAttribute("maxOccurs"));														
											
						for(int i = 0; i < substitutionGroup.size(); i++){							
							member = (XSDElementDeclaration)substitutionGroup.get(i);
							// An abstract head is left out of its own choice, because only its
							// substitutes can appear.
							if(!(member.getName().equals(elementDecl.getName()) && Objects.equals(member.getTargetNamespace(), elementDecl.getTargetNamespace()) &&  head.isAbstract())){
							handle(choice, member);
							}
						}						
						return head;
					}
									
				}
			}			
						
				// An xs:anyType element becomes a plain item with no content model and returns
				// before the mixed-content latch below is updated.
				if(xsdType.getName() != null && xsdType.getName().equals("anyType") && xsdType.getTargetNamespace().equals("http://www.w3.org/2001/XMLSchema")){
					type = getTypeFactory().create(TypeTreePackage.TYPE_TREE__ITEM, elementDecl.getName(), namespace, xsdTypeName , parent);
					type.setDocumentType(TypeTreePackage.TYPE_INFO__XML_ELEMENT);
					type.setMinOccurs(elementDecl.getElement().getAttribute("minOccurs"));
					type.setMaxOccurs(elementDecl.getElement().getAttribute("maxOccurs"));
					
					if(xsdType.getElement() != null){
						type.hasMixedContent(xsdType.getElement().getAttribute("mixed"));
					}
					
					type.isAbstract(elementDecl.isAbstract());
					type.setForm(elementDecl.isSetForm());
					type.isNillable(elementDecl.isNillable());						
					return type;					
				}
			
				// compute the occurs values before calling handle to set
				// the element values.
				
				if((xsdType instanceof XSDSimpleTypeDefinition) || (xsdType.getName() != null && xsdType.getName().equals("anyType") && xsdType.getTargetNamespace().equals("http://www.w3.org/2001/XMLSchema"))){										
					type = getTypeFactory().create(TypeTreePackage.TYPE_TREE__ITEM, elementDecl.getName(), namespace, xsdTypeName , parent);
					type.setDocumentType(TypeTreePackage.TYPE_INFO__XML_ELEMENT);
					type.setMinOccurs(elementDecl.getElement().getAttribute("minOccurs"));
					type.setMaxOccurs(elementDecl.getElement().getAttribute("maxOccurs"));
					
					if(xsdType.getElement() != null){
						type.hasMixedContent(xsdType.getElement().getAttribute("mixed"));
					}
					
					type.isAbstract(elementDecl.isAbstract());
					type.setForm(elementDecl.isSetForm());
					type.isNillable(elementDecl.isNillable());					
									
					handle((WtxItem)type,(XSDSimpleTypeDefinition)xsdType);				
				}else if(xsdType instanceof XSDComplexTypeDefinition){					
					// Walks up through ancestors whose type ID is above 8, the same threshold
					// below which assignActions attaches actions directly.
					WtxType current = parent;
					
					// walk back up the parent tree, looking for a recursive reference.
					while (current.getTypeID() > 8){						
						// A null element namespace matches an ancestor whose namespace is the
						// empty string.
						if(current.getXSDTypeName().equals(xsdTypeName) && ((namespace == null && current.getNamespace().equals("")) || (namespace != null && current.getNamespace().equals(namespace)))){
							(parent.getComponents()).add(new WtxComponentImpl(current,true));
							// Recursion is recorded as a component flagged circular that points
							// back at the ancestor; createActionList skips that flag, so its walk
							// does not loop.
							current.isRecursive(true);
							return current;
						}
						current = current.getParent();											                  
					}
					// if we reach here then we have a non-recursive complex type.					
					type = getTypeFactory().create(TypeTreePackage.TYPE_TREE__GROUP, elementDecl.getName(), namespace,xsdTypeName, parent);
					type.setDocumentType(TypeTreePackage.TYPE_INFO__XML_ELEMENT);
					type.setMinOccurs(elementDecl.getElement().getAttribute("minOccurs"));
					type.setMaxOccurs(elementDecl.getElement().getAttribute("maxOccurs"));
							
					if(xsdType.getElement() != null){
						type.hasMixedContent(xsdType.getElement().getAttribute("mixed"));
					}
			
					type.isAbstract(elementDecl.isAbstract());
					type.setForm(elementDecl.isSetForm());
					type.isNillable(elementDecl.isNillable());						
					handle(type, (XSDComplexTypeDefinition)xsdType);											
				}else{
					// Any type definition that is neither simple nor complex is rejected.
					throw new UnsupportedOperationException();
				}
		
        // Only paths that create a type reach here, so the anyType, substitution head and
        // recursion paths never set the latch.
        if (hasMixedContent == false && type.hasMixedContent()){
			hasMixedContent = true;
		}
		
		return type;
	}
	
	/**
	 * Resolves a primitive type by the simple type's own name, then by its primitive type
	 * definition, then by its base type; if none matches, the item gets no attributes or members.
	 */
	protected void handle(WtxItem type, XSDSimpleTypeDefinition simpleType){
		WtxXSDPrimitiveType primitiveType = WtxXSDPrimitiveType.getPrimitiveType(simpleType.getName());		
		if(primitiveType == null){
		
			if(simpleType.getPrimitiveTypeDefinition() != null){			
				primitiveType = WtxXSDPrimitiveType.getPrimitiveType(simpleType.getPrimitiveTypeDefinition().getName());				
			}else if(simpleType.getBaseTypeDefinition() != null){					
				primitiveType = WtxXSDPrimitiveType.getPrimitiveType(simpleType.getBaseTypeDefinition().getName());			
			}		
		}		
		if(primitiveType != null){
			//add all the attributes
			type.getAllAttributes().addAll(primitiveType.getAllAttributes());
			//add all the members
			type.getMembers().addAll(primitiveType.getMembers());
			
			if(isMxsd){
				// The index is stored as its decimal string in the XSD type name field.
				type.setXSDTypeName((new Byte(primitiveType.getTypeIndex())).toString());  //save the index as a String
			}
		}
	}
  
	/**
	 * For derivation by extension from a complex base, the base's attributes and particle are
	 * handled together with the derived type's own, base first.
	 */
	protected void handle(WtxType parent, XSDComplexTypeDefinition complexType){
		XSDParticle baseParticle = null;
		EList	    baseAttributeList = null;
		// derivation by extension: include the base type's content and attributes
		if(complexType.getDerivationMethod() != null && 
		   complexType.getDerivationMethod().getValue() == XSDDerivationMethod.EXTENSION){

			XSDTypeDefinition baseType = complexType.getBaseType();
			if(baseType != null && baseType instanceof XSDComplexTypeDefinition){
				// A base with simple content contributes only its attributes.
				if(((XSDComplexTypeDefinition )baseType).getContent() instanceof XSDParticle)	// not simple content
				baseParticle = (XSDParticle )((XSDComplexTypeDefinition )baseType).getContent();
				baseAttributeList = ((XSDComplexTypeDefinition)baseType).getAttributeContents();
			}
		}	
		EList attributeList = complexType.getAttributeContents();
		// Attributes are added before any particle content, so attribute items come first among
		// the parent's components; getFirstIndex relies on that order to find the first element.
		handle(parent,attributeList,baseAttributeList);
		XSDComplexTypeContent content = complexType.getContent();

		if(content != null && content instanceof XSDParticle){
			handle(parent, (XSDParticle)content,baseParticle);
		}    
	}
  
	/**
	 * Adds one particle's content under parent; baseParticle is non-null only for the top particle
	 * of a type derived by extension.
	 */
	protected void handle(WtxType parent, XSDParticle particle,XSDParticle baseParticle){
		XSDParticleContent baseContent = null;		
		if(baseParticle != null){
			baseContent = baseParticle.getContent();
		}	
		XSDParticleContent content = particle.getContent();
		// A base particle that is a single element is added before the derived content.
		if(baseContent != null && baseContent instanceof XSDElementDeclaration){
			handle(parent, (XSDElementDeclaration)baseContent);	
		}
		
		if(content instanceof XSDElementDeclaration){
			handle(parent, (XSDElementDeclaration)content);	
		}
		
		if(content instanceof XSDModelGroup || content instanceof XSDModelGroupDefinition){
			  
			XSDModelGroup baseModelGroup = null;
			if(baseContent != null && baseContent instanceof XSDModelGroup ){
				baseModelGroup =(XSDModelGroup )baseContent;      		              		
			}else if(baseContent != null){
				baseModelGroup = (((XSDModelGroupDefinition)baseContent).getResolvedModelGroupDefinition()).getModelGroup();                         
			}
			
			XSDModelGroup modelGroup;
			if(content instanceof XSDModelGroup){
				modelGroup =(XSDModelGroup )content;      		              		
			}else{
				modelGroup = (((XSDModelGroupDefinition)content).getResolvedModelGroupDefinition()).getModelGroup();
                         
			}
      
			// The model group becomes a child group named after its compositor; model group
			// definitions are resolved to their group first.
			WtxGroup group = handle(parent,modelGroup);
			// Occurrence limits come from the schema element of the particle's content.
			group.setMinOccurs(content.getElement().getAttribute("minOccurs"));
			group.setMaxOccurs(content.getElement().getAttribute("maxOccurs"));
			
			// Base particles are added into the same group ahead of the derived group's particles,
			// so an extended sequence lists the base content first.
			if(baseModelGroup != null){
				 Iterator contentIterator = baseModelGroup.getContents().iterator();				  
				 while(contentIterator.hasNext()){				 	
				 	 handle(group,(XSDParticle)contentIterator.next(),null);
				 }
			}			 
			
			if(modelGroup != null){				 
				 Iterator contentIterator = modelGroup.getContents().iterator();				  
				 while(contentIterator.hasNext()){				 	
				 	 handle(group,(XSDParticle)contentIterator.next(),null);
				 }
			}				
		}
	}
  
	/**
	 * Returns null for a null group; otherwise the group's document type and subclass follow its
	 * compositor.
	 */
	protected WtxGroup handle(WtxType parent, XSDModelGroup modelGroup){
		if(modelGroup == null)
		{
			return null;		
		}
	   	String namespace = null;							
		String xsdTypeName = null;
	   	
	   	// The group name is the compositor name, with no namespace or XSD type name.
	   	WtxGroup group = (WtxGroup)getTypeFactory().create(TypeTreePackage.TYPE_TREE__GROUP, modelGroup.getCompositor().getName(), namespace,xsdTypeName, parent);
	   	
		
	   	switch (modelGroup.getCompositor().getValue())
	   	{
	   		case XSDCompositor.ALL: //create a group of type all
	   			group.setDocumentType(TypeTreePackage.TYPE_INFO__XML_ALL);
	   			group.setGroupSubClass(TypeTreePackage.TGSC_UNORDERED);
				break;
			case XSDCompositor.CHOICE: //create a group of type choice
				group.setDocumentType(TypeTreePackage.TYPE_INFO__XML_CHOICE);
				group.setGroupSubClass(TypeTreePackage.TGSC_CHOICE);
				break;        		
			case XSDCompositor.SEQUENCE: //create group of type sequence
				group.setDocumentType(TypeTreePackage.TYPE_INFO__XML_SEQUENCE);
				group.setGroupSubClass(TypeTreePackage.TGSC_SEQUENCE);
				break;        				
		}
		return group;
	}
  
	/**
	 * Adds base attributes first, then the type's own; attribute group references are resolved and
	 * expanded into their attribute uses, and every other entry is treated as an attribute use.
	 */
	protected void handle(WtxType parent, EList attributeList,EList baseAttributeList){

		if(baseAttributeList != null){
			Iterator attributeIterator = baseAttributeList.iterator();		
			while(attributeIterator.hasNext()){
				Object next = attributeIterator.next();
				if(next instanceof XSDAttributeGroupDefinition)	
				{
					Iterator  useIterator = (((XSDAttributeGroupDefinition)next).getResolvedAttributeGroupDefinition()).getAttributeUses().iterator();
					while(useIterator.hasNext()){
						handle(parent,(XSDAttributeUse)useIterator.next());
					}
				}				
				else
				{
					handle(parent,(XSDAttributeUse)next);
				}
			}		
		}
		if(attributeList != null){
			Iterator attributeIterator = attributeList.iterator();		
			while(attributeIterator.hasNext()){
				Object next = attributeIterator.next();
				if(next instanceof XSDAttributeGroupDefinition)	
				{
					Iterator  useIterator = (((XSDAttributeGroupDefinition)next).getResolvedAttributeGroupDefinition()).getAttributeUses().iterator();
					while(useIterator.hasNext()){
						handle(parent,(XSDAttributeUse)useIterator.next());
					}
				}				
				else
				{
					handle(parent,(XSDAttributeUse)next);
				}
			}		
		}			
	}
  
	/**
	 * Creates an attribute item named after the declaration, with the declaration's type name as
	 * its XSD type name.
	 */
	protected WtxItem handle(WtxType parent, XSDAttributeUse attribute){
    
		if(attribute == null)
		{
			return null;		
		}         
    
		XSDAttributeDeclaration attrDecl = attribute.getAttributeDeclaration();	
		WtxItem item = (WtxItem)getTypeFactory().create(TypeTreePackage.TYPE_TREE__ITEM, attrDecl.getName(),attrDecl.getTargetNamespace(), attrDecl.getType().getName(), parent);

		item.setDocumentType(TypeTreePackage.TYPE_INFO__XML_ATTRIBUTE);

		// optional attribute
		if(attribute.getUse().getValue() == XSDAttributeUseCategory.OPTIONAL){
			// Only an optional use lowers minOccurs to "0"; required uses keep the factory's
			// default.
			item.setMinOccurs("0");
		}
		
		// Same primitive lookup order as for simple element types: own name, then primitive
		// definition, then base type.
		WtxXSDPrimitiveType primitiveType = WtxXSDPrimitiveType.getPrimitiveType(attrDecl.getTypeDefinition().getName());       
		
		if(primitiveType == null) {		
			//Get actual type for attribute from primitive definition or base type definition.		
			XSDSimpleTypeDefinition typeDef = attrDecl.getTypeDefinition();
			
			if(typeDef.getPrimitiveTypeDefinition() != null){			
				primitiveType = WtxXSDPrimitiveType.getPrimitiveType(typeDef.getPrimitiveTypeDefinition().getName());				
			}else if(typeDef.getBaseTypeDefinition() != null){					
				primitiveType = WtxXSDPrimitiveType.getPrimitiveType(typeDef.getBaseTypeDefinition().getName());			
			}
		}
		if(primitiveType != null){
			
			//add all the attributes
			item.getAllAttributes().addAll(primitiveType.getAllAttributes());
			//add all the members
			item.getMembers().addAll(primitiveType.getMembers());	
			
			if(isMxsd){
				item.setXSDTypeName((new Byte(primitiveType.getTypeIndex())).toString());  //save the index as a String
			}
		
		}
        
		return item;
	}
  
	/**
	 * Depth-first walk producing BEGIN, children, END for each type; for a root with one child c,
	 * the list is BEGIN root, BEGIN c, END c, END root.
	 */
	protected void createActionList(WtxType type){
        
		// A repeating sequence or choice first gets an END_OBJECT guarded by its count being
		// greater than "0", so a following occurrence closes the previous one before beginning
		// again.
		if(type.getMaxOccurs() != 1L && (type.getDocumentType() == TypeTreePackage.TYPE_INFO__XML_SEQUENCE || type.getDocumentType() == TypeTreePackage.TYPE_INFO__XML_CHOICE)){		
			actionList.add(new WtxActionImpl(WtxActionImpl.END_OBJECT, type.getTypeID(),new WtxPredicate(type.getTypeID(), WtxPredicate.TYPE_COUNT, WtxPredicate.GREATER_THEN, "0")));
		}      
		actionList.add(new WtxActionImpl(WtxActionImpl.BEGIN_OBJECT, type.getTypeID()));    
		typeStack.push(type);
		WtxComponentList components = type.getComponents();
		if(components != null){
			for(int i = 0; i < components.size(); i++){
				WtxComponent component = components.get(i);
				// Circular components point back to an ancestor and are skipped, which keeps the
				// walk finite.
				if(!component.isCircularRef()){
					createActionList(component.getType());
				}
			}
		}
	   	typeStack.pop();
	   	actionList.add(new WtxActionImpl(WtxActionImpl.END_OBJECT, type.getTypeID())); 		
	}
    
	/**
	 * Distributes the flat action list: types with IDs below 9 and attribute or encoding items
	 * keep their own actions, while each element claims the run of unclaimed actions immediately
	 * before its own BEGIN or END, so group actions ride on the nearest following element.
	 */
	protected void assignActions(){
		WtxType parent;
		WtxActionImpl currentAction;
	
		int typeID;
		
		for(int i = 0; i < actionList.size(); i++){
			
			currentAction = (WtxActionImpl)actionList.get(i);
			typeID = currentAction.getTypeID();
			WtxType currentType = getTypeFactory().getType(typeID);
			// These low-ID types take their action directly, whatever their document type.
			if(typeID < 9){
				if(currentAction.getActionCode() == WtxActionImpl.BEGIN_OBJECT){
					(currentType.getStartupActions()).add(currentAction);
				}else{
					(currentType.getReturnActions()).add(currentAction);
				}
				actionList.set(i,null);
			}else{
				// Actions of groups that are not elements stay in the list until an element claims
				// them; actions for other kinds of type are never claimed here.
				if(currentType.getDocumentType() == TypeTreePackage.TYPE_INFO__XML_ELEMENT){
					parent = currentType.getParent();
					int firstIndex = getFirstIndex(parent);					
					int lastIndex =  parent.getComponents().size() - 1;
					int typeIndex =  (parent.getComponents()).indexOf(currentType);
					
					if(currentAction.getActionCode() == WtxActionImpl.BEGIN_OBJECT){
						// Walks back from the element's own BEGIN until a claimed slot, prepending
						// each action; the element's own BEGIN ends up last in its startup list.
						// Index 0 is never visited.
						for(int j = i; j > 0; j--){
							currentAction = (WtxActionImpl)actionList.get(j);
					  
							if(currentAction == null){
								break;
							}                     
					
							// For a repeating element, enclosing actions get a TYPE_COUNT EQUAL
							// "0" predicate so they fire only on its first occurrence; the
							// element's own BEGIN is left unconditional.
							if (currentType.getMaxOccurs() != 1L && currentType.getTypeID() != currentAction.getTypeID()){
								currentAction.addPredicate(new WtxPredicate(currentType.getTypeID(),WtxPredicate.TYPE_COUNT, WtxPredicate.EQUAL, "0"));								
							}							
					  		(currentType.getStartupActions()).add(0, currentAction); 
					  		// Marking the slot as claimed stops later elements from picking up the
					  		// same action.
					  		actionList.set(j, null);                                  
						}
						// if the current type is the last component of a choice
						if(typeIndex == lastIndex && parent.getDocumentType() == TypeTreePackage.TYPE_INFO__XML_CHOICE){		
							
							// The first element component's startup actions, taken after the
							// attribute items, are the source to copy.
							WtxActionList startupActions =parent.getComponents().get(firstIndex).getType().getStartupActions();							
							
							// prepend the first component's startup actions, except its last one,
							// to each of the following components.			
							for(int s = firstIndex + 1; s <= lastIndex; s++){
								// Starting at size minus 2 leaves out the first alternative's own
								// BEGIN; prepending from the end keeps the copied actions in their
								// original order.
								for(int k = startupActions.size() - 2; k >= 0; k--) {									
									parent.getComponents().get(s).getType().getStartupActions().add(0,startupActions.get(k));									
								}
							}
							
							// Alternatives of a substitution head's choice also receive all of the
							// head's startup actions, including the head's own BEGIN.
							if(parent.getParent().isSubstitutionGroup())
							{
								startupActions = parent.getParent().getStartupActions();
								for(int t = firstIndex; t <= lastIndex; t++)
								{
									for(int u = startupActions.size()-1; u>=0; u--)
									{
										parent.getComponents().get(t).getType().getStartupActions().add(0, startupActions.get(u));
									}
								}
							}
							
						}
					}else{
						// return action
						for(int j = i; j > 0; j--){
							// Walks back from the element's END until a claimed slot, so END
							// actions of nested groups that close after its last child are
							// returned with this element, ahead of its own END.
							currentAction = (WtxActionImpl)actionList.get(j);								
							if(currentAction == null){
								break;
							}
							(currentType.getReturnActions()).add(0,currentAction);
					  		actionList.set(j, null);                                  
						}
						// For a substitution head, every alternative in its choice, the head's
						// first component, gets the head's return actions appended.
						if(currentType.isSubstitutionGroup()) //then add the same actions to all its children.	
						{
							WtxActionList returnActions = currentType.getReturnActions();
							WtxType choice = currentType.getComponents().get(0).getType();							
							for(int t = 0; t<choice.getComponentCount(); t++){
								for(int u=0; u<returnActions.size(); u++){
									(choice.getComponents().get(t).getType().getReturnActions()).add(returnActions.get(u));	
								}
							}
						}
					}						
				
				}else if(currentType.getDocumentType() == TypeTreePackage.TYPE_INFO__XML_ATTRIBUTE || currentType.getDocumentType() == TypeTreePackage.TYPE_INFO__XML_ENCODING){						
					// Attribute and encoding items take only their own actions, with no backward
					// search.
					if(currentAction.getActionCode() == WtxActionImpl.BEGIN_OBJECT){
						(currentType.getStartupActions()).add(currentAction); 
				  		actionList.set(i, null);                                                    						  		
					}else{
						(currentType.getReturnActions()).add(currentAction);   
				  		actionList.set(i, null);                    
					}	
				}
			}
		}
	}

	/**
	 * Returns the index of the first component that is neither an attribute nor an encoding item;
	 * this is 0 for a null parent or null components, and the component count when every component
	 * is an attribute.
	 */
	protected int getFirstIndex(WtxType parent){
		int index = 0;
		if(parent != null && parent.getComponents() != null){
			WtxComponentList components = parent.getComponents();
			for(index = 0; index < components.size(); index++){
				if(components.get(index).getType().getDocumentType() != TypeTreePackage.TYPE_INFO__XML_ATTRIBUTE && components.get(index).getType().getDocumentType() != TypeTreePackage.TYPE_INFO__XML_ENCODING){				
					break;
				}
			}
			return index;
		}else{
			return index;
		}		
	}	
}

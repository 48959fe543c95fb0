/*
 * Bridges an SDO DataObject tree and the native engine. setCallbackPtr and setInputDataObject must
 * run first. traverseInput then walks the input tree and pushes document, element and character
 * events through CoreEngineHandler. initiateOutputTraversal clears outputDataObject, hands this
 * handler to the native side, and returns whatever the field holds afterward. The
 * WtxExtDataHandler event methods here ignore their arguments and return 1.
 */
package com.ibm.websphere.wtx.extDataHandler.impl;

import com.ibm.websphere.wtx.extDataHandler.WtxExtDataHandler;
import com.ibm.websphere.wtx.extDataHandler.WtxItemInformation;
import com.ibm.websphere.wtx.extDataHandler.jni.CoreEngineHandler;

import commonj.sdo.DataObject;
import commonj.sdo.Property;
import commonj.sdo.Type;

import java.util.List;

public class WtxSDOHandler implements WtxExtDataHandler
{
    /**
     * Stays 0 until setCallbackPtr is called. It is passed unchanged to every native call.
     */
    private long callbackPtr = 0;
    private DataObject inputDataObject = null;
    private DataObject outputDataObject = null;

    public final void setCallbackPtr(final long varCallbackPtr)
    {
        callbackPtr = varCallbackPtr;
    }

    /**
     * Any argument that is not a DataObject, including null, is ignored, so the previous value is
     * kept.
     */
    public void setInputDataObject(final Object varDataObject)
    {
        if (varDataObject instanceof DataObject)
        {
            inputDataObject = (DataObject) varDataObject;
        }
    }

    public Object getInputDataObject()
    {
        return inputDataObject;
    }

    public void setOutputDataObject(final Object varDataObject)
    {
        if (varDataObject instanceof DataObject)
        {
            outputDataObject = (DataObject) varDataObject;
        }

    }

    public Object getOutputDataObject()
    {
        return outputDataObject;
    }
    
    public void initiateInputTraversal()
    {
        CoreEngineHandler.initiateInputTraversal(callbackPtr, this);
    }

    /**
     * If inputDataObject was never set, handleDataObject dereferences null and throws
     * NullPointerException after startDocument has already been sent.
     */
    public void traverseInput() throws Exception
    {
        CoreEngineHandler.startDocument(callbackPtr);
        handleDataObject(inputDataObject);
        CoreEngineHandler.endDocument(callbackPtr);
    }

    /**
     * Walks instance properties by index and skips those not set. A many-valued property gives one
     * element per entry, so a list of three values produces three start/end pairs.
     */
    public void handleDataObject(DataObject dataObject)
    {
        List properties = dataObject.getInstanceProperties();
        for (int i = 0; i < properties.size(); i++)
        {
            if(dataObject.isSet(i))
            {
            Property property = (Property) properties.get(i);
            if (property.isMany())
            {
                List values = dataObject.getList(i);
                for (int j = 0; j < values.size(); j++)
                {
                    handleValue(values.get(j), property);
                }
            }
            else
            {
                handleValue(dataObject.get(i), property);
            }
        }
        }
    }

    public void handleValue(Object value, Property property)
    {
        String name = property.getName();
        // A non-null containment value becomes an element named after the property's type, not the
        // property, and its contents are walked recursively.
        if ((value != null) && (property.isContainment()))
        {
            Type type = property.getType();
            CoreEngineHandler.startElement(callbackPtr, type.getName(), null);
            handleDataObject((DataObject) value);
            CoreEngineHandler.endElement(callbackPtr, type.getName(), null);
        }
        else
        {
            // Every other value, including a null containment value, uses the property name.
            CoreEngineHandler.startElement(callbackPtr, name, null);
            // A property explicitly set to null produces an empty element
            if (value != null)
            {
                // The length is the count of Java chars in toString. An Integer 42, for example,
                // is sent as "42" with length 2.
                CoreEngineHandler.docCharacters(callbackPtr, value.toString(),value.toString().length());
            }
            CoreEngineHandler.endElement(callbackPtr, name, null);
        }
    }

    public Object initiateOutputTraversal() throws Exception
    {
        // Reset so that a result from an earlier call is not returned if the native call sets
        // nothing.
        outputDataObject = null;
        CoreEngineHandler.initiateOutputTraversal(callbackPtr, this);
        return outputDataObject;        
    }
    
    public int startDocument(final WtxItemInformation itemInfo)
    {
        return 1;
    }

    public void endDocument(final WtxItemInformation itemInfo)
    {
    }

    public int startProlog(final WtxItemInformation itemInfo)
    {
        return 1;
    }

    public void endProlog(final WtxItemInformation itemInfo)
    {
    }

    public int startElement(final WtxItemInformation itemInfo)
    {
        return 1;
    }

    public int endElement(final WtxItemInformation itemInfo)
    {
        return 1;
    }

    public int docCharacters(final WtxItemInformation itemInfo, byte[] chars,
                             int length, int offset)
    {
        return 1;
    }
    
}

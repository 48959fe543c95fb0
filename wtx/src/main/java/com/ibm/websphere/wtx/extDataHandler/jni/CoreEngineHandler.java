/*
 * Static bridge to native engine functions, each taking the callback pointer as its first
 * argument. The class initializer loads the library "xds4c", so the first use fails with
 * UnsatisfiedLinkError if it cannot be found.
 */
package com.ibm.websphere.wtx.extDataHandler.jni;

public final class CoreEngineHandler
{
    static
    {
        System.loadLibrary("xds4c");
    }

    public static native void initiateInputTraversal(long callbackPtr,
                                                     Object extDataHandlerObj);

    public static native void startDocument(long callbackPtr);

    public static native void endDocument(long callbackPtr);

    /**
     * WtxSDOHandler passes null for namespaceURI in every call.
     */
    public static native void startElement(long callbackPtr, String elementName,
                                           String namespaceURI);

    public static native void endElement(long callbackPtr, String elementName,
                                         String namespaceURI);

    /**
     * charsLength is given separately from the string.
     */
    public static native void docCharacters(long callbackPtr, String chars,
                                            int charsLength);

    public static native void initiateOutputTraversal(long callbackPtr,
                                                      Object extDataHandlerObj);

}

/*
 * Declares the callbacks a data handler provides: three traversal entry points, then document,
 * prolog, element and character-data events that each receive a WtxItemInformation. Most events
 * return an int; endDocument and endProlog return nothing.
 */
package com.ibm.websphere.wtx.extDataHandler;

public interface WtxExtDataHandler
{
    public void initiateInputTraversal() throws Exception;

    public void traverseInput() throws Exception;

    public Object initiateOutputTraversal() throws Exception;

    public int startDocument(WtxItemInformation itemInfo);

    public void endDocument(WtxItemInformation itemInfo);

    public int startProlog(WtxItemInformation itemInfo);

    public void endProlog(WtxItemInformation itemInfo);

    public int startElement(WtxItemInformation itemInfo);

    public int endElement(WtxItemInformation itemInfo);

    public int docCharacters(WtxItemInformation itemInfo, byte[] chars, int length,
                             int offset);
}

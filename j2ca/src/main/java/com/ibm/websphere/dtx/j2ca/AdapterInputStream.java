package com.ibm.websphere.dtx.j2ca;

import java.io.ByteArrayInputStream;

/***************************************************************************
*** This class is the input twin of AdapterOutputStream: it hands the bytes
*** of a card to a record as a stream without copying them, and gives
*** access to the protected data member buf of ByteArrayInputStream through
*** the getData method.
***************************************************************************/

public class AdapterInputStream extends ByteArrayInputStream 
{
/**************************************************************************
*** Method's name : AdapterInputStream
*** Description   : Creates a stream that reads the given bytes.
*** Input param(s): buff - the data to read
**************************************************************************/
    public AdapterInputStream(byte[] buff) { super(buff); }

/**************************************************************************
*** Method's name : getData
*** Description   : Gives direct access to the protected buf array without
***				  copying it.
*** Return code   : A reference to the buf[] array
**************************************************************************/
    public byte[] getData() { return buf; }

}

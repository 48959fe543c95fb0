package com.ibm.websphere.dtx.j2ca;

import java.io.ByteArrayOutputStream;

/***************************************************************************
*** This class has for single purpose to provide access to the protected
*** data member buf of ByteArrayOutputStream through the getData and
*** setData methods. When used to print data, the contents of buf data member
*** is valid only from 0 to the count data member of ByteArrayOutputStream.
***************************************************************************/

public class AdapterOutputStream extends ByteArrayOutputStream 
{
/**************************************************************************
*** Method's name : getData
*** Description   : Gives direct access to the protected buf array without
***				  copying it.
*** Input param(s):  - 
*** Output param(s): - 
*** Return code   : A reference to the buf[] array
**************************************************************************/
    public byte[] getData() { return buf; }

/**************************************************************************
*** Method's name : setData
*** Description   : Replaces the buffer of the stream. Please remember to
***				  reset the count counter of ByteArrayOutputStream if you
***				  have already used it.
*** Input param(s): buff - new buffer array of data
*** Output param(s): - 
*** Return code   : -
**************************************************************************/
    public void setData(byte[] buff) { buf = buff; }

}

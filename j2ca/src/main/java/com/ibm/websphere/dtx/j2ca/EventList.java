/*
 * A Vector whose synchronized pop removes and returns the first element whose hashCode equals the
 * given value, or null if none matches.
 */
package com.ibm.websphere.dtx.j2ca;

import java.util.Vector;

public class EventList extends Vector {

    public synchronized Object pop(int hashCode)
    {
        int i=0;
        while(i<this.size())
        {
            Object event=this.get(i);
            if(event.hashCode()==hashCode)
            {
                this.remove(i);
                return event;
            }
            i++;
        }
        return null;        
    }

}

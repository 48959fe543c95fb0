package com.ibm.websphere.dtx.j2ca;

import java.util.Vector;

public class EventList extends Vector {

    public synchronized Object pop(int hashCode)
    {
        int i=0;
        Object obj;
        while(i<this.size())
        {
            Object obj0=this.get(i);
            if(obj0.hashCode()==hashCode)
            {
                this.remove(i);
                obj=obj0;
                return obj;
            }
            i++;
        }
        return null;        
    }

}

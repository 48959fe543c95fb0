/*
 * Stand-in for the IBM data exchange SPI: a record whose content is a stream of bytes.
 */
package com.ibm.despi.connector;

import java.io.InputStream;

import javax.resource.cci.Record;

public class InputStreamRecord implements Record {

    private String recordName;
    private String description;
    private InputStream inputStream;

    public void setInputStream(InputStream stream) {
        inputStream = stream;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public String getRecordName() {
        return recordName;
    }

    public void setRecordName(String name) {
        recordName = name;
    }

    public String getRecordShortDescription() {
        return description;
    }

    public void setRecordShortDescription(String description) {
        this.description = description;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}

/*
 * Stand-in for the IBM adapter foundation classes: a record whose content is an SDO DataObject.
 * initializeInput takes the object to send from the factory's bound object; initializeOutput and
 * getNext hand the record's object on to the factory. getEISRepresentation gives the content as
 * XML, keyed by the record's name. Content given as XML is read as SDO when first used, once the
 * receiver has defined its schemas.
 */
package com.ibm.j2ca.base;

import com.ibm.despi.DataExchangeFactory;

import commonj.sdo.DataObject;
import commonj.sdo.helper.XMLHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

import javax.resource.cci.Record;

public class WBIStructuredRecord implements Record {

    private String recordName;
    private String description;
    private DataObject dataObject;
    private byte[] xml;
    private DataExchangeFactory output;

    public void initializeInput(DataExchangeFactory factory, Object metadata) {
        dataObject = (DataObject) factory.getBoundObject();
    }

    public void initializeOutput(DataExchangeFactory factory, Object metadata) {
        output = factory;
    }

    /** Hands the record's object to the output factory; false when there is nothing to hand. */
    public boolean getNext(boolean ignoreEmpty) throws IOException {
        if (output == null || getDataObject() == null)
            return false;
        output.setBoundObject(dataObject);
        return true;
    }

    public Object getEISRepresentation() throws IOException {
        HashMap<String, ByteArrayInputStream> map = new HashMap<>();
        if (getDataObject() != null) {
            ByteArrayOutputStream xml = new ByteArrayOutputStream();
            XMLHelper.INSTANCE.save(dataObject, dataObject.getType().getURI(),
                    dataObject.getType().getName(), xml);
            map.put(getRecordName() != null ? getRecordName() : dataObject.getType().getName(),
                    new ByteArrayInputStream(xml.toByteArray()));
        }
        return map;
    }

    public DataObject getDataObject() throws IOException {
        if (dataObject == null && xml != null)
            dataObject = XMLHelper.INSTANCE.load(new ByteArrayInputStream(xml)).getRootObject();
        return dataObject;
    }

    public void setXML(byte[] xml) {
        this.xml = xml;
        dataObject = null;
    }

    public void setDataObject(DataObject dataObject) {
        this.dataObject = dataObject;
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

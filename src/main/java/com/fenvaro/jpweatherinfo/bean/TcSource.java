/*
 * Holds one typed record: a type string, a list of field names, rows of string values in inforce,
 * and an update string. Only type can be changed after creation; the rest are read through
 * getters.
 */
package com.fenvaro.jpweatherinfo.bean;

import java.util.List;

public class TcSource {

    private String type;
    private List<String> fields;
    /**
     * Each inner list is one row of strings, and nothing here checks that its length matches
     * fields.
     */
    private List<List<String>> inforce;
    private String update;

    @Override
    public String toString() {
        return "TcSource{" +
                "type='" + type + '\'' +
                ", fields=" + fields +
                ", inforce=" + inforce +
                ", update=" + update+
                '}';
    }

    public List<String> getFields() {
        return fields;
    }

    public List<List<String>> getInforce() {
        return inforce;
    }

    public String getType() {
        return type;
    }

    public String getUpdate() {
        return update;
    }

    public void setType(String type) {
        this.type = type;
    }

}

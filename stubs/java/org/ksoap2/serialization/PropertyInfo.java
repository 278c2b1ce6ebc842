/*
 * Small working replacement of the ksoap2 SOAP client, which is not served here: only the
 * members the app calls. It really speaks SOAP 1.1 over HTTP (see transport.AndroidHttpTransport).
 */
package org.ksoap2.serialization;

public class PropertyInfo {
    String name;
    Object value;
    Object type;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public void setType(Object type) {
        this.type = type;
    }
}

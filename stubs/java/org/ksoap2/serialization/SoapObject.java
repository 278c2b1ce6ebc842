/*
 * Small working replacement of the ksoap2 SOAP client, which is not served here: only the
 * members the app calls. It really speaks SOAP 1.1 over HTTP (see transport.AndroidHttpTransport).
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/** A SOAP call: the method's namespace and name, and its parameters in order. */
public class SoapObject {
    final String namespace;
    final String name;
    final List<PropertyInfo> properties = new ArrayList<PropertyInfo>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(PropertyInfo property) {
        properties.add(property);
        return this;
    }
}

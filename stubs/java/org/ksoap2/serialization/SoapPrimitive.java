/*
 * Small working replacement of the ksoap2 SOAP client, which is not served here: only the
 * members the app calls. It really speaks SOAP 1.1 over HTTP (see transport.AndroidHttpTransport).
 */
package org.ksoap2.serialization;

/** A simple value of an answer; toString() gives its text. */
public class SoapPrimitive {
    final String namespace;
    final String name;
    final String value;

    public SoapPrimitive(String namespace, String name, String value) {
        this.namespace = namespace;
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}

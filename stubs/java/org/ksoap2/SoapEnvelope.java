/*
 * Small working replacement of the ksoap2 SOAP client, which is not served here: only the
 * members the app calls. It really speaks SOAP 1.1 over HTTP (see transport.AndroidHttpTransport).
 */
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public final int version;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}

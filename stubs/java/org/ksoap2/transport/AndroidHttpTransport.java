/*
 * Small working replacement of the ksoap2 SOAP client, which is not served here: only the
 * members the app calls. It really speaks SOAP 1.1 over HTTP (see transport.AndroidHttpTransport).
 */
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

/** POSTs the envelope to one URL; an HTTP error or a SOAP fault in the answer throws. */
public class AndroidHttpTransport {
    final String url;
    /**
     * Setting debug has no effect in this stub, whereas ksoap2 then keeps requestDump and
     * responseDump for each call.
     */
    public boolean debug;

    public AndroidHttpTransport(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException {
        SoapSerializationEnvelope soap = (SoapSerializationEnvelope) envelope;
        byte[] request = soap.write().getBytes("UTF-8");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            connection.setFixedLengthStreamingMode(request.length);
            OutputStream out = connection.getOutputStream();
            out.write(request);
            out.close();

            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            Element body = null;
            if (in != null) {
                body = parseBody(in);
            }
            Element first = body == null ? null : SoapSerializationEnvelope.firstElement(body);
            if (first != null && "Fault".equals(first.getLocalName())) {
                NodeList faultString = first.getElementsByTagName("faultstring");
                throw new IOException("SOAP fault: " + (faultString.getLength() > 0
                        ? faultString.item(0).getTextContent() : first.getTextContent()));
            }
            if (status != HttpURLConnection.HTTP_OK || body == null) {
                throw new IOException("HTTP " + status + ", no SOAP answer from " + url);
            }
            soap.read(body);
        } finally {
            connection.disconnect();
        }
    }

    private static Element parseBody(InputStream in) throws IOException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document answer = factory.newDocumentBuilder().parse(in);
            NodeList bodies = answer.getElementsByTagNameNS(SoapEnvelope.ENV, "Body");
            return bodies.getLength() == 0 ? null : (Element) bodies.item(0);
        } catch (Exception e) {
            return null;
        } finally {
            in.close();
        }
    }
}

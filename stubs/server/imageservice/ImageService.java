/*
 * Small working stand-in for the maker's card image service, which can't be had here. It runs on
 * this machine and does that service's work: a SOAP 1.1 method (.NET style) that answers, as a
 * JSON array in text, the catalogue's images newer than the date the app sends, and the image
 * files themselves. The catalogue is catalogue.txt beside this file; the images are in images/.
 *
 * Start it from the project's root, in the foreground:  java stubs/server/imageservice/ImageService.java
 * Optional arguments: port (8642, the port of the app's namespace_name) and the catalogue file.
 */
package imageservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ImageService {
    static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    static final String METHOD = "GetPrempatraImages";
    static final String ENDPOINT = "/PrempatraService.asmx";

    /** One line of the catalogue. */
    record Image(String designId, String dateTime, String file, String categoryId, String updateFlag,
            String fromColor, String toColor, String name) {
    }

    final List<Image> catalogue = new ArrayList<>();
    final File imageFolder;
    HttpServer server;

    public ImageService(File catalogueFile) throws IOException {
        for (String line : Files.readAllLines(catalogueFile.toPath(), StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|", -1);
            catalogue.add(new Image(f[0], f[1], f[2], f[3], f[4], f[5], f[6], f[7]));
        }
        catalogue.sort(Comparator.comparing(Image::dateTime));
        imageFolder = new File(catalogueFile.getParentFile(), "images");
    }

    public ImageService start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(ENDPOINT, this::soap);
        server.createContext("/images/", this::image);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The catalogue's images dated after maxDate ("null": all), oldest first, at most count. */
    List<Image> newerThan(String maxDate, int count) {
        List<Image> found = new ArrayList<>();
        for (Image image : catalogue) {
            if (found.size() < count && (maxDate.equals("null") || image.dateTime().compareTo(maxDate) > 0)) {
                found.add(image);
            }
        }
        return found;
    }

    void soap(HttpExchange exchange) throws IOException {
        try {
            if (!exchange.getRequestMethod().equals("POST")) {
                send(exchange, 405, "text/plain", "POST a SOAP request".getBytes(StandardCharsets.UTF_8));
                return;
            }
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element body = (Element) factory.newDocumentBuilder().parse(exchange.getRequestBody())
                    .getElementsByTagNameNS(SOAP_ENV, "Body").item(0);
            Element call = body == null ? null : firstElement(body);
            String action = String.valueOf(exchange.getRequestHeaders().getFirst("SOAPAction")).replace("\"", "");
            if (call == null || !METHOD.equals(call.getLocalName()) || !action.equals(call.getNamespaceURI() + METHOD)) {
                fault(exchange, "Unknown method; this service has " + METHOD);
                return;
            }
            NodeList input = call.getElementsByTagNameNS("*", "input_values");
            String[] values = input.getLength() == 0 ? new String[0] : input.item(0).getTextContent().split("\\|");
            if (values.length != 2) {
                fault(exchange, "input_values must be maxdate|count");
                return;
            }
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/images/";
            StringBuilder json = new StringBuilder("[");
            for (Image image : newerThan(values[0], Integer.parseInt(values[1].trim()))) {
                json.append(json.length() > 1 ? "," : "").append('{')
                        .append(field("design_id", image.designId())).append(',')
                        .append(field("db_date_time", image.dateTime())).append(',')
                        .append(field("image_url_1", base + image.file())).append(',')
                        .append(field("category_id", image.categoryId())).append(',')
                        .append(field("update_flag", image.updateFlag())).append(',')
                        .append(field("color_1", image.fromColor())).append(',')
                        .append(field("color_2", image.toColor())).append(',')
                        .append(field("image_name", image.name())).append('}');
            }
            json.append(']');
            String ns = escapeXml(call.getNamespaceURI());
            send(exchange, 200, "text/xml; charset=utf-8", envelope("<" + METHOD + "Response xmlns=\"" + ns + "\"><"
                    + METHOD + "Result>" + escapeXml(json.toString()) + "</" + METHOD + "Result></" + METHOD + "Response>"));
        } catch (Exception e) {
            fault(exchange, "Bad request: " + e.getMessage());
        }
    }

    void image(HttpExchange exchange) throws IOException {
        File file = new File(imageFolder, exchange.getRequestURI().getPath().substring("/images/".length()));
        if (!file.isFile() || !file.getParentFile().equals(imageFolder)) {
            send(exchange, 404, "text/plain", "No such image".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
    }

    static void fault(HttpExchange exchange, String message) throws IOException {
        send(exchange, 500, "text/xml; charset=utf-8", envelope("<soap:Fault><faultcode>soap:Client</faultcode><faultstring>"
                + escapeXml(message) + "</faultstring></soap:Fault>"));
    }

    static byte[] envelope(String body) {
        return ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP_ENV + "\"><soap:Body>"
                + body + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
    }

    static void send(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    static Element firstElement(Node parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        return null;
    }

    static String field(String name, String value) {
        return "\"" + name + "\":\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static String escapeXml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8642;
        File catalogue = new File(args.length > 1 ? args[1] : "stubs/server/imageservice/catalogue.txt");
        new ImageService(catalogue).start(port);
        System.out.println("Image service on http://localhost:" + port + ENDPOINT + ", catalogue " + catalogue);
    }
}

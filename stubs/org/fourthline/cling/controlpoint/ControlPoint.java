// Stand-in for Cling (org.fourthline.cling, not served here), a small real UPnP control point:
// only the members the app calls.
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.action.ActionException;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.model.meta.DeviceIdentity;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.DeviceType;
import org.fourthline.cling.model.types.ServiceId;
import org.fourthline.cling.model.types.ServiceType;
import org.fourthline.cling.model.types.UDN;
import org.fourthline.cling.registry.Registry;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Finds devices with SSDP and sends them SOAP actions. The SSDP address and port are the system
 * properties cling.ssdp.address and cling.ssdp.port (default the standard 239.255.255.250:1900);
 * runs and tests set 127.0.0.1 and a port of their own.
 */
public class ControlPoint {
    private final Registry registry;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /** Actions go out one at a time, in the order they were asked for. */
    private final ExecutorService actions = Executors.newSingleThreadExecutor();

    public ControlPoint(Registry registry) {
        this.registry = registry;
    }

    public void search() {
        search(3);
    }

    /** Sends one M-SEARCH and adds each device that answers within mx seconds to the registry. */
    public void search(final int mx) {
        executor.execute(() -> {
            try (DatagramSocket socket = new DatagramSocket()) {
                String host = System.getProperty("cling.ssdp.address", "239.255.255.250");
                int port = Integer.getInteger("cling.ssdp.port", 1900);
                byte[] request = ("M-SEARCH * HTTP/1.1\r\nHOST: " + host + ":" + port + "\r\n"
                        + "MAN: \"ssdp:discover\"\r\nMX: " + mx + "\r\nST: ssdp:all\r\n\r\n").getBytes(StandardCharsets.UTF_8);
                socket.send(new DatagramPacket(request, request.length, InetAddress.getByName(host), port));
                long end = System.currentTimeMillis() + Math.max(1, mx) * 1000L;
                byte[] buffer = new byte[2048];
                while (System.currentTimeMillis() < end) {
                    socket.setSoTimeout((int) Math.max(1, end - System.currentTimeMillis()));
                    DatagramPacket answer = new DatagramPacket(buffer, buffer.length);
                    try {
                        socket.receive(answer);
                    } catch (SocketTimeoutException e) {
                        break;
                    }
                    String location = header(new String(answer.getData(), 0, answer.getLength(), StandardCharsets.UTF_8), "LOCATION");
                    if (location != null) {
                        executor.execute(() -> describe(location));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private static String header(String message, String name) {
        for (String line : message.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) {
                return line.substring(colon + 1).trim();
            }
        }
        return null;
    }

    private static Document parse(InputStream in) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(in);
    }

    private static String text(Element parent, String name) {
        NodeList nodes = parent.getElementsByTagNameNS("*", name);
        return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
    }

    /** Reads a device description and registers the device with its services. */
    private void describe(String location) {
        try {
            URL base = new URL(location);
            Document doc;
            try (InputStream in = base.openStream()) {
                doc = parse(in);
            }
            Element device = (Element) doc.getElementsByTagNameNS("*", "device").item(0);
            List<Service> services = new ArrayList<>();
            // Collects every service element under the root device, embedded devices' included, as
            // the root's own; Cling keeps embedded devices and their services apart.
            NodeList serviceNodes = device.getElementsByTagNameNS("*", "service");
            for (int i = 0; i < serviceNodes.getLength(); i++) {
                Element service = (Element) serviceNodes.item(i);
                services.add(new Service(ServiceType.valueOf(text(service, "serviceType")),
                        ServiceId.valueOf(text(service, "serviceId")), new URL(base, text(service, "controlURL"))));
            }
            registry.addDevice(new RemoteDevice(new DeviceIdentity(new UDN(text(device, "UDN"))),
                    DeviceType.valueOf(text(device, "deviceType")), new DeviceDetails(text(device, "friendlyName")),
                    services.toArray(new Service[0])));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Sends the callback's action as SOAP and calls back with the answer. */
    public Future<?> execute(final ActionCallback callback) {
        return actions.submit(() -> {
            ActionInvocation invocation = callback.getActionInvocation();
            Service service = invocation.getService();
            String serviceType = service.getServiceType().toString();
            String action = invocation.getActionName();
            StringBuilder body = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                    + "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" "
                    + "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>"
                    + "<u:" + action + " xmlns:u=\"" + serviceType + "\">");
            for (Map.Entry<String, String> arg : invocation.getInput().entrySet()) {
                body.append('<').append(arg.getKey()).append('>').append(escape(arg.getValue()))
                        .append("</").append(arg.getKey()).append('>');
            }
            body.append("</u:").append(action).append("></s:Body></s:Envelope>");
            int status = 0;
            try {
                HttpURLConnection connection = (HttpURLConnection) service.getControlURL().openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                connection.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
                connection.setRequestProperty("SOAPACTION", "\"" + serviceType + "#" + action + "\"");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
                status = connection.getResponseCode();
                InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                ByteArrayOutputStream answer = new ByteArrayOutputStream();
                if (in != null) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) answer.write(buffer, 0, n);
                    in.close();
                }
                if (status != 200) {
                    fail(callback, invocation, status, connection.getResponseMessage(), answer.toByteArray());
                    return;
                }
                Document doc = parse(new ByteArrayInputStream(answer.toByteArray()));
                Node response = doc.getElementsByTagNameNS("*", action + "Response").item(0);
                if (response != null) {
                    for (Node child = response.getFirstChild(); child != null; child = child.getNextSibling()) {
                        if (child.getNodeType() == Node.ELEMENT_NODE) {
                            invocation.setOutput(child.getLocalName(), child.getTextContent());
                        }
                    }
                }
                callback.success(invocation);
            } catch (Exception e) {
                invocation.setFailure(new ActionException(e.toString()));
                callback.failure(invocation, status == 0 ? null : new UpnpResponse(status, ""), e.toString());
            }
        });
    }

    private static void fail(ActionCallback callback, ActionInvocation invocation, int status, String message, byte[] body) {
        String description = message;
        try {
            String error = text(parse(new ByteArrayInputStream(body)).getDocumentElement(), "errorDescription");
            if (error != null) description = error;
        } catch (Exception ignored) {
        }
        // The failure carries only the description and no UPnP error code, unlike Cling, which
        // reads the fault's errorCode into its ActionException.
        invocation.setFailure(new ActionException(description));
        callback.failure(invocation, new UpnpResponse(status, message), description);
    }

    public void shutdown() {
        executor.shutdownNow();
        actions.shutdownNow();
    }
}

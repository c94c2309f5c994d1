// Stand-in for a TV: a small UPnP MediaRenderer for tests and tries. It answers SSDP M-SEARCH on
// the address and port of cling.ssdp.address / cling.ssdp.port (give 127.0.0.1 to stay on this
// machine), serves its description over HTTP on 127.0.0.1, and takes the AVTransport and
// RenderingControl actions SetAVTransportURI, Play, Pause, Stop, GetVolume and SetVolume. It
// prints each command and keeps the volume.
//
//   java -Dcling.ssdp.address=127.0.0.1 -Dcling.ssdp.port=19000 -cp target/classes tvrenderer.TvRenderer [name]
package tvrenderer;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TvRenderer {
    private final String name;
    private final String deviceType;
    private final String udn = "uuid:" + UUID.randomUUID();
    private final List<String> commands = new CopyOnWriteArrayList<>();
    private volatile int volume = 20;
    private volatile String uri;
    private volatile String metadata;
    private HttpServer http;
    private DatagramSocket ssdp;

    /** deviceType is a UPnP device type such as MediaRenderer. */
    public TvRenderer(String name, String deviceType) {
        this.name = name;
        this.deviceType = deviceType;
    }

    public static void main(String[] args) throws Exception {
        TvRenderer tv = new TvRenderer(args.length > 0 ? args[0] : "客厅电视", "MediaRenderer");
        tv.start();
        System.out.println("TV '" + tv.name + "' waiting for M-SEARCH on " + tv.ssdp.getLocalSocketAddress()
                + ", description at " + tv.location());
    }

    /**
     * Starting only begins answering searches: no NOTIFY ssdp:alive is ever multicast, and
     * stopping sends no ssdp:byebye. This differs from a UPnP device, which advertises itself this
     * way, so here a control point finds this stub only through an M-SEARCH.
     */
    public void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/description.xml", this::description);
        http.createContext("/control", this::control);
        http.start();
        InetAddress group = InetAddress.getByName(System.getProperty("cling.ssdp.address", "239.255.255.250"));
        int port = Integer.getInteger("cling.ssdp.port", 1900);
        if (group.isMulticastAddress()) {
            MulticastSocket socket = new MulticastSocket(port);
            socket.joinGroup(group);
            ssdp = socket;
        } else {
            ssdp = new DatagramSocket(new InetSocketAddress(group, port));
        }
        Thread listener = new Thread(this::answerSearches, "TvRenderer-ssdp");
        listener.setDaemon(true);
        listener.start();
    }

    public void stop() {
        ssdp.close();
        http.stop(0);
    }

    public String location() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/description.xml";
    }

    /** Each command taken, as "Action" or "Action arg=value ...", oldest first. */
    public List<String> commands() {
        return commands;
    }

    public int volume() {
        return volume;
    }

    public String uri() {
        return uri;
    }

    public String metadata() {
        return metadata;
    }

    private void answerSearches() {
        byte[] buffer = new byte[2048];
        while (!ssdp.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                ssdp.receive(packet);
                String message = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                // Any M-SEARCH gets an answer at once, with the device type as ST, whatever the
                // request's ST or MX says. A UPnP device answers only searches whose ST is
                // ssdp:all, upnp:rootdevice, its UDN or one of its types, and waits a random delay
                // up to MX.
                if (!message.startsWith("M-SEARCH")) continue;
                String st = "urn:schemas-upnp-org:device:" + deviceType + ":1";
                byte[] answer = ("HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\nLOCATION: " + location()
                        + "\r\nSERVER: TvRenderer UPnP/1.0\r\nST: " + st + "\r\nUSN: " + udn + "::" + st + "\r\n\r\n")
                        .getBytes(StandardCharsets.UTF_8);
                ssdp.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
            } catch (IOException e) {
                if (!ssdp.isClosed()) e.printStackTrace();
            }
        }
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=\"utf-8\"");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String service(String type, String path) {
        return "<service><serviceType>urn:schemas-upnp-org:service:" + type + ":1</serviceType>"
                + "<serviceId>urn:upnp-org:serviceId:" + type + "</serviceId>"
                + "<controlURL>/control/" + path + "</controlURL></service>";
    }

    private void description(HttpExchange exchange) throws IOException {
        // Each service here lists only a controlURL. A UPnP device description also gives every
        // service an SCPDURL and an eventSubURL, and this stub serves neither a service
        // description nor event subscriptions.
        reply(exchange, 200, "<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\">"
                + "<specVersion><major>1</major><minor>0</minor></specVersion><device>"
                + "<deviceType>urn:schemas-upnp-org:device:" + deviceType + ":1</deviceType>"
                + "<friendlyName>" + name + "</friendlyName><UDN>" + udn + "</UDN><serviceList>"
                + service("AVTransport", "avt") + service("RenderingControl", "rc")
                + "</serviceList></device></root>");
    }

    private static String unescape(String text) {
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
    }

    private static String arg(String body, String name) {
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(body);
        return m.find() ? unescape(m.group(1)) : null;
    }

    private void control(HttpExchange exchange) throws IOException {
        String soapAction = exchange.getRequestHeaders().getFirst("SOAPACTION");
        String serviceType = soapAction.replace("\"", "").split("#")[0];
        String action = soapAction.replace("\"", "").split("#")[1];
        ByteArrayOutputStream in = new ByteArrayOutputStream();
        try (InputStream body = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = body.read(buffer)) > 0; ) in.write(buffer, 0, n);
        }
        String body = new String(in.toByteArray(), StandardCharsets.UTF_8);
        String out = "";
        switch (action) {
            case "SetAVTransportURI":
                uri = arg(body, "CurrentURI");
                metadata = arg(body, "CurrentURIMetaData");
                record(action + " " + uri);
                break;
            case "Play":
            case "Pause":
            case "Stop":
                record(action);
                break;
            case "GetVolume":
                out = "<CurrentVolume>" + volume + "</CurrentVolume>";
                record(action + " " + volume);
                break;
            case "SetVolume":
                volume = Integer.parseInt(arg(body, "DesiredVolume").trim());
                record(action + " " + volume);
                break;
            default:
                reply(exchange, 500, "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                        + "<s:Body><s:Fault><detail><UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\">"
                        + "<errorCode>401</errorCode><errorDescription>Invalid Action</errorDescription>"
                        + "</UPnPError></detail></s:Fault></s:Body></s:Envelope>");
                return;
        }
        reply(exchange, 200, "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<s:Body><u:" + action + "Response xmlns:u=\"" + serviceType + "\">" + out
                + "</u:" + action + "Response></s:Body></s:Envelope>");
    }

    private void record(String command) {
        System.out.println("TV '" + name + "': " + command);
        commands.add(command);
    }
}

// Stand-in of the conversion web service (the API hosts apiN/apiNw.ilovepdf.com, its word_to_pdf page) and of the network
// check's host, used by the tests and the start command: a local HTTPS server converting Word files to PDF with POI and PDFBox.
package stubservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.poi.EncryptedDocumentException;
import org.apache.poi.hwpf.extractor.WordExtractor;
import org.apache.poi.poifs.filesystem.FileMagic;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.*;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class ConversionService {
    static final Pattern API = Pattern.compile("api(\\d+)w?\\.ilovepdf\\.com");
    static final Pattern NAME = Pattern.compile("[;\\s]name=\"([^\"]*)\"");
    static final Map<String, Task> tasks = new ConcurrentHashMap<>();
    static volatile String lastTask;
    static HttpsServer server;

    static class Task {
        final String token;
        final Map<String, byte[]> files = new ConcurrentHashMap<>();
        volatile byte[] pdf;
        Task(String token) { this.token = token; }
    }

    /** Host n is apiN/apiNw.ilovepdf.com, 0 the page's site. Kept in a system property so that every class loader of the JVM (each Robolectric sandbox) sees the same state. */
    public static void setHostUp(int n, boolean up) {
        if (up) System.clearProperty("stubservice.down." + n); else System.setProperty("stubservice.down." + n, "true");
    }

    public static synchronized void start(String keyStorePath, char[] password) {
        if (server != null) return;
        try {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keyStorePath)) { ks.load(in, password); }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, password);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer s = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            s.setHttpsConfigurator(new HttpsConfigurator(ssl));
            s.createContext("/", ConversionService::handle);
            s.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r); t.setDaemon(true); return t; }));
            Thread starter = new Thread(s::start); // the server's dispatcher thread inherits the daemon flag
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = s;
        } catch (BindException e) {
            // already served in this JVM by the class of another class loader (another Robolectric sandbox)
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    static void handle(HttpExchange x) throws IOException {
        try (x) {
            try { route(x); } catch (Exception e) { json(x, 500, error("ServerError", String.valueOf(e))); }
        }
    }

    static void route(HttpExchange x) throws IOException {
        String host = String.valueOf(x.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "").toLowerCase();
        String route = x.getRequestMethod() + " " + x.getRequestURI().getPath();
        Matcher api = API.matcher(host);
        if (host.equals("www.google.com")) send(x, 200, "text/html", "<html><body>online</body></html>".getBytes(UTF_8));
        else if (host.equals("www.ilovepdf.com") && route.equals("GET /word_to_pdf")) {
            if (!Boolean.getBoolean("stubservice.down.0")) newTask(x); // host 0: the page's site, down as an API host is
        }
        else if (!api.matches()) json(x, 404, error("NotFound", "No such page"));
        else if (Boolean.getBoolean("stubservice.down." + api.group(1))) return; // a down host: closed, no answer
        else if (route.equals("GET /status.json")) json(x, 200, "{\"status\":\"up\"}");
        else if (route.equals("POST /v1/upload")) upload(x);
        else if (route.equals("POST /v1/process")) process(x);
        else if (route.startsWith("GET /v1/download/")) download(x, route.substring("GET /v1/download/".length()));
        else json(x, 404, error("NotFound", "No such page"));
    }

    static void newTask(HttpExchange x) throws IOException {
        String task = id(), token = id() + id();
        tasks.put(task, new Task(token));
        lastTask = task;
        send(x, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><title>Convert WORD to PDF</title><script>\n"
                + "var ilovepdfConfig = {};\nilovepdfConfig.taskId = '" + task + "';\n"
                + "var ilovepdfApp = {\"token\":\"" + token + "\",\"tool\":\"officepdf\"};\n"
                + "</script></head><body><h1>Convert WORD to PDF</h1></body></html>").getBytes(UTF_8));
    }

    static void upload(HttpExchange x) throws IOException {
        byte[] body = x.getRequestBody().readAllBytes();
        String type = x.getRequestHeaders().getFirst("Content-Type");
        boolean multipart = type != null && type.toLowerCase().startsWith("multipart/form-data");
        Map<String, byte[]> parts = multipart ? multipart(type, body) : Map.of();
        String query = x.getRequestURI().getQuery(), taskId = lastTask;
        if (multipart) taskId = text(parts.get("task"));
        else if (query != null) for (String p : query.split("&")) if (p.startsWith("task=")) taskId = p.substring(5);
        Task t = taskId == null ? null : tasks.get(taskId);
        byte[] data = multipart ? parts.get("file") : body;
        if (t == null || data == null) { json(x, 400, error("ValidationError", "Unknown task or no file")); return; }
        // the raw post of StartTailenMultiPart carries no authorization header: a given token must match, none is accepted
        if (!authorized(x, t, multipart)) { json(x, 401, error("Unauthorized", "Invalid token")); return; }
        String id = id();
        t.files.put(id, data);
        json(x, 200, "{\"server_filename\":\"" + id + "\"}");
    }

    static void process(HttpExchange x) throws IOException {
        Map<String, byte[]> p = multipart(String.valueOf(x.getRequestHeaders().getFirst("Content-Type")), x.getRequestBody().readAllBytes());
        Task t = tasks.get(String.valueOf(text(p.get("task"))));
        if (t == null) { json(x, 400, error("ValidationError", "Unknown task")); return; }
        if (!authorized(x, t, true)) { json(x, 401, error("Unauthorized", "Invalid token")); return; }
        byte[] doc = t.files.get(String.valueOf(text(p.get("files[0][server_filename]"))));
        String name = String.valueOf(text(p.get("files[0][filename]")));
        if (doc == null) { json(x, 400, error("ValidationError", "Unknown server_filename")); return; }
        try {
            t.pdf = toPdf(wordText(doc));
        } catch (EncryptedDocumentException e) {
            json(x, 400, error("ProcessingFailed", "WrongPassword"));
            return;
        } catch (Exception e) {
            json(x, 400, error("ProcessingFailed", "Damaged or unsupported file: " + e.getMessage()));
            return;
        }
        String out = (name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name) + ".pdf";
        json(x, 200, "{\"status\":\"TaskSuccess\",\"download_filename\":\"" + esc(out) + "\",\"filesize\":" + doc.length
                + ",\"output_filesize\":" + t.pdf.length + ",\"output_filenumber\":1,\"output_extensions\":\"[\\\"pdf\\\"]\"}");
    }

    static void download(HttpExchange x, String taskId) throws IOException {
        Task t = tasks.get(taskId);
        if (t == null || t.pdf == null) json(x, 404, error("NotFound", "Nothing to download"));
        else send(x, 200, "application/pdf", t.pdf);
    }

    static boolean authorized(HttpExchange x, Task t, boolean required) {
        String auth = x.getRequestHeaders().getFirst("Authorization"); // Headers look names up case-insensitively
        return auth == null ? !required : auth.trim().equals("Bearer " + t.token);
    }

    /** The text of a .doc (OLE2) or .docx (OOXML), told apart by their bytes; encrypted files throw EncryptedDocumentException. */
    static String wordText(byte[] b) throws IOException {
        FileMagic magic = FileMagic.valueOf(b);
        if (magic == FileMagic.OLE2) {
            POIFSFileSystem fs = new POIFSFileSystem(new ByteArrayInputStream(b));
            if (fs.getRoot().hasEntry("EncryptionInfo")) throw new EncryptedDocumentException("Encrypted OOXML file");
            try (WordExtractor w = new WordExtractor(fs)) { return w.getText(); }
        }
        if (magic == FileMagic.OOXML)
            try (XWPFWordExtractor w = new XWPFWordExtractor(new XWPFDocument(new ByteArrayInputStream(b)))) { return w.getText(); }
        throw new IOException("Not a Word file (" + magic + ")");
    }

    /** A PDF of the text: Helvetica 11 pt on A4, lines wrapped at the margins, new pages as needed. */
    static byte[] toPdf(String text) throws IOException {
        PDType1Font f = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
        float size = 11, lead = 14, margin = 50, top = PDRectangle.A4.getHeight() - margin, max = PDRectangle.A4.getWidth() - 2 * margin;
        try (PDDocument d = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            PDPageContentStream cs = null;
            float y = 0;
            for (String para : text.split("\r\n|[\r\n\u000b\f]", -1)) {
                StringBuilder s = new StringBuilder();
                para.replace('\t', ' ').codePoints().forEach(c -> {
                    try { f.encode(Character.toString(c)); s.appendCodePoint(c); } catch (Exception dropped) { }
                });
                for (String line : wrap(f, size, max, s.toString())) {
                    if (cs == null || y < margin) {
                        if (cs != null) { cs.endText(); cs.close(); }
                        PDPage page = new PDPage(PDRectangle.A4);
                        d.addPage(page);
                        cs = new PDPageContentStream(d, page);
                        cs.beginText();
                        cs.setFont(f, size);
                        cs.setLeading(lead);
                        cs.newLineAtOffset(margin, y = top);
                    }
                    cs.showText(line);
                    cs.newLine();
                    y -= lead;
                }
            }
            cs.endText();
            cs.close();
            d.save(out);
            return out.toByteArray();
        }
    }

    static List<String> wrap(PDType1Font f, float size, float max, String s) throws IOException {
        List<String> lines = new ArrayList<>();
        while (true) {
            float w = 0;
            int cut = 0, space = -1;
            for (; cut < s.length(); cut++) {
                w += f.getStringWidth(s.substring(cut, cut + 1)) / 1000 * size;
                if (w > max) break;
                if (s.charAt(cut) == ' ') space = cut;
            }
            if (cut == s.length()) { lines.add(s); return lines; }
            cut = space > 0 ? space : Math.max(cut, 1);
            lines.add(s.substring(0, cut));
            s = s.substring(cut).stripLeading();
        }
    }

    /** multipart/form-data parts by field name (binary-safe: bytes mapped one to one through ISO-8859-1). */
    static Map<String, byte[]> multipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!b.find()) return parts;
        String s = new String(body, ISO_8859_1), delim = "--" + b.group(1);
        int i = s.indexOf(delim);
        while (i >= 0 && !s.startsWith("--", i + delim.length())) {
            int start = i + delim.length(), next = s.indexOf("\r\n" + delim, start), head = s.indexOf("\r\n\r\n", start);
            if (next < 0) break;
            Matcher n = NAME.matcher(head < 0 || head > next ? "" : s.substring(start, head));
            if (n.find()) parts.put(n.group(1), s.substring(head + 4, next).getBytes(ISO_8859_1));
            i = next + 2;
        }
        return parts;
    }

    static String text(byte[] b) { return b == null ? null : new String(b, UTF_8); }

    static String id() { return UUID.randomUUID().toString().replace("-", ""); }

    static String error(String type, String message) {
        return "{\"error\":{\"type\":\"" + type + "\",\"message\":\"" + esc(message) + "\"}}";
    }

    static String esc(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        return b.toString();
    }

    static void json(HttpExchange x, int code, String body) throws IOException {
        send(x, code, "application/json", body.getBytes(UTF_8));
    }

    static void send(HttpExchange x, int code, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        x.getResponseBody().write(body);
    }
}

// Stand-in for the app's server (not available here): its partner-interaction WebSocket (the
// app's WSSocket / PartnerInteractWSSocket). Plain RFC 6455 on a ServerSocket: the handshake, text
// frames out, ping -> pong, close. On connect it sends {"type":"init",...,"websocket":{"fd":N}}; the
// app then posts api/v1/swoole_register fd=N with its token, which ties the connection to the
// user; a partner's touch or love heart then arrives as {"type":"home_bubble_content",...}.
// A "?token=<token>" query on the URL ties the connection to that user at once.
package com.valmevik.dym.stubserver;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class WebSocketHub {

    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    private final Store store;
    private ServerSocket server;
    private final AtomicLong nextFd = new AtomicLong(1);
    private final Map<Long, Conn> conns = new ConcurrentHashMap<>();
    private volatile boolean running;

    private static final class Conn {
        final long fd;
        final Socket socket;
        final OutputStream out;
        volatile Long userId;

        Conn(long fd, Socket socket, OutputStream out) {
            this.fd = fd;
            this.socket = socket;
            this.out = out;
        }
    }

    WebSocketHub(Store store) {
        this.store = store;
    }

    void start() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        running = true;
        Thread t = new Thread(this::acceptLoop, "stub-server-ws");
        t.setDaemon(true);
        t.start();
    }

    int port() {
        return server.getLocalPort();
    }

    void stop() {
        running = false;
        try {
            server.close();
        } catch (IOException ignored) {
            // closing anyway
        }
        for (Conn c : conns.values()) close(c);
    }

    boolean knows(long fd) {
        return conns.containsKey(fd);
    }

    void bind(long fd, long userId) {
        Conn c = conns.get(fd);
        if (c != null) c.userId = userId;
    }

    /** Sends a home bubble to every connection of the user; returns how many got it. */
    int sendBubble(long userId, String text) {
        int n = 0;
        for (Conn c : conns.values()) {
            if (c.userId == null || c.userId != userId) continue;
            Map<String, Object> msg = Store.map("type", "home_bubble_content", "msg", text,
                    "data", StubServer.GSON.toJson(Store.map("relation_content", text)),
                    "websocket", Store.map("fd", c.fd, "user_id", userId));
            if (sendText(c, StubServer.GSON.toJson(msg))) n++;
        }
        return n;
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> serve(s), "stub-server-ws-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (!running) return;
            }
        }
    }

    private void serve(Socket socket) {
        Conn conn = null;
        try {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            List<String> lines = readHead(in);
            if (lines.isEmpty()) {
                socket.close();
                return;
            }
            String key = null;
            for (String l : lines) {
                int i = l.indexOf(':');
                if (i > 0 && l.substring(0, i).trim().equalsIgnoreCase("Sec-WebSocket-Key")) key = l.substring(i + 1).trim();
            }
            if (key == null) {
                out.write(("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\nConnection: close\r\n\r\n")
                        .getBytes(StandardCharsets.ISO_8859_1));
                socket.close();
                return;
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + GUID).getBytes(StandardCharsets.ISO_8859_1)));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            conn = new Conn(nextFd.getAndIncrement(), socket, out);
            conns.put(conn.fd, conn);
            String token = queryParam(lines.get(0), "token");
            if (token != null) {
                synchronized (store) {
                    Store.User u = store.userByToken(token);
                    if (u != null) {
                        conn.userId = u.id;
                        u.socketFd = conn.fd;
                    }
                }
            }
            Map<String, Object> init = Store.map("type", "init", "msg", "连接成功",
                    "data", StubServer.GSON.toJson(Store.map("client_id", String.valueOf(conn.fd))),
                    "websocket", Store.map("fd", conn.fd, "user_id", conn.userId));
            sendText(conn, StubServer.GSON.toJson(init));
            readFrames(conn, in);
        } catch (Exception e) {
            // the connection ends
        } finally {
            if (conn != null) {
                conns.remove(conn.fd);
                close(conn);
            } else {
                try {
                    socket.close();
                } catch (IOException ignored) {
                    // gone
                }
            }
        }
    }

    private static String queryParam(String requestLine, String name) {
        String[] parts = requestLine.split(" ");
        if (parts.length < 2) return null;
        int q = parts[1].indexOf('?');
        if (q < 0) return null;
        for (String p : parts[1].substring(q + 1).split("&")) {
            int eq = p.indexOf('=');
            if (eq > 0 && p.substring(0, eq).equals(name)) return URLDecoder.decode(p.substring(eq + 1), StandardCharsets.UTF_8);
        }
        return null;
    }

    private static List<String> readHead(InputStream in) throws IOException {
        List<String> lines = new ArrayList<>();
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int prev = -1;
        int b;
        while ((b = in.read()) >= 0) {
            if (b == '\n' && prev == '\r') {
                byte[] bytes = line.toByteArray();
                String l = new String(bytes, 0, Math.max(0, bytes.length - 1), StandardCharsets.ISO_8859_1);
                if (l.isEmpty()) return lines;
                lines.add(l);
                line.reset();
            } else {
                line.write(b);
            }
            prev = b;
        }
        return lines;
    }

    private void readFrames(Conn conn, InputStream in) throws IOException {
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        while (running) {
            int b0 = in.read();
            int b1 = in.read();
            if (b0 < 0 || b1 < 0) return;
            int opcode = b0 & 0x0F;
            boolean fin = (b0 & 0x80) != 0;
            boolean masked = (b1 & 0x80) != 0;
            long len = b1 & 0x7F;
            if (len == 126) len = ((long) in.read() << 8) | in.read();
            else if (len == 127) {
                len = 0;
                for (int i = 0; i < 8; i++) len = (len << 8) | in.read();
            }
            byte[] mask = new byte[4];
            if (masked) readFully(in, mask);
            byte[] payload = new byte[(int) len];
            readFully(in, payload);
            if (masked) for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
            switch (opcode) {
                case 0x8: // close
                    writeFrame(conn, 0x8, payload.length >= 2 ? java.util.Arrays.copyOf(payload, 2) : new byte[0]);
                    return;
                case 0x9: // ping
                    writeFrame(conn, 0xA, payload);
                    break;
                case 0xA: // pong
                    break;
                default: // text, binary, continuation: the app sends nothing the server must answer
                    message.write(payload);
                    if (fin) message.reset();
            }
        }
    }

    private static void readFully(InputStream in, byte[] buf) throws IOException {
        int off = 0;
        while (off < buf.length) {
            int n = in.read(buf, off, buf.length - off);
            if (n < 0) throw new IOException("closed");
            off += n;
        }
    }

    private boolean sendText(Conn c, String text) {
        try {
            writeFrame(c, 0x1, text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void writeFrame(Conn c, int opcode, byte[] payload) throws IOException {
        synchronized (c) {
            ByteArrayOutputStream f = new ByteArrayOutputStream();
            f.write(0x80 | opcode);
            if (payload.length < 126) {
                f.write(payload.length);
            } else if (payload.length < 65536) {
                f.write(126);
                f.write(payload.length >> 8);
                f.write(payload.length & 0xFF);
            } else {
                f.write(127);
                for (int i = 7; i >= 0; i--) f.write((int) (((long) payload.length >> (8 * i)) & 0xFF));
            }
            f.write(payload);
            c.out.write(f.toByteArray());
            c.out.flush();
        }
    }

    private static void close(Conn c) {
        try {
            c.socket.close();
        } catch (IOException ignored) {
            // gone
        }
    }
}

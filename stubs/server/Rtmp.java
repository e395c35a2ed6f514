// Stand-in for the app's RTMP recording server (Api.URL_RTMP, port 6666 of the server's host), which can't be had.
// It speaks the plain protocol of the sopcast stand-in RtmpSender: one line "PUBLISH /liverecord/<videoName>?key=...
// WxH RATE/BITS/CHANNELS", then the stream's FLV bytes, which are kept as the cloud recording's file.
package server;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

class Rtmp {
    static final int PORT = 6666;
    private static ServerSocket socket;

    /**
     * Listens on 127.0.0.1:port for this server (a listener of an earlier start is closed); while another
     * process holds the port, binding is retried in the background, as the chat socket does.
     */
    static synchronized void listen(Server s, int port) {
        try {
            if (socket != null) socket.close();
            socket = new ServerSocket();
            socket.setReuseAddress(true);
        } catch (IOException e) {
            System.err.println("RTMP stand-in not listening on " + port + ": " + e);
            return;
        }
        ServerSocket ss = socket;
        Thread t = new Thread(() -> {
            while (!ss.isBound() && !ss.isClosed()) {
                try {
                    ss.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
                } catch (IOException busy) {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
            while (!ss.isClosed()) {
                try {
                    Socket c = ss.accept();
                    Thread reader = new Thread(() -> publish(s, c), "rtmp-publish");
                    reader.setDaemon(true);
                    reader.start();
                } catch (IOException e) {
                    // closed
                }
            }
        }, "rtmp-socket");
        t.setDaemon(true);
        t.start();
    }

    /** One publisher: a stream for a registered recording is appended to its file until the sender closes; others are refused. */
    static void publish(Server s, Socket c) {
        try (c; InputStream in = new BufferedInputStream(c.getInputStream())) {
            String[] line = readLine(in).split(" ");
            if (line.length < 2 || !line[0].equals("PUBLISH")) return;
            String path = line[1].split("\\?")[0];
            List<Map<String, Object>> recs = s.rows("rec", "fileName", path.substring(path.lastIndexOf('/') + 1));
            if (recs.isEmpty()) return;
            Map<String, Object> rec = recs.get(0);
            User u = s.users.get(((Number) rec.get("userId")).intValue());
            String rel = String.valueOf(rec.get("streamPath"));
            File f = new File(s.dataDir, rel);
            f.getParentFile().mkdirs();
            s.paths.put(Server.enc(rel), rel);
            try (OutputStream out = new FileOutputStream(f, true)) {
                byte[] b = new byte[8192];
                for (int n; (n = in.read(b)) >= 0; ) {
                    out.write(b, 0, n);
                    out.flush();
                    u.usedSpace += n;
                }
            }
        } catch (IOException e) {
            // the sender went away: what arrived is kept
        }
    }

    static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int ch; (ch = in.read()) >= 0 && ch != '\n'; ) b.write(ch);
        return b.toString(StandardCharsets.UTF_8);
    }
}

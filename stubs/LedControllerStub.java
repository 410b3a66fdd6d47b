// Stands in for the WiFi LED controllers: a small working replacement for the devices, used by the
// tests and the start command. Three devices on loopback answer as the app expects: discovery and AT
// settings on UDP 48899, control frames on TCP 5577.
// Run: java stubs/LedControllerStub.java   (prints "ready", then one line per command received)
import java.io.*;
import java.net.*;
import java.time.LocalDateTime;
import java.util.*;

public class LedControllerStub {
    static final String MODEL = "HF-LPB100-ZJ200";
    static final int[] LEN = new int[256];
    static final int[][] TAILS = {{0xCC, 0x33}, {0x56, 0xAA}, {0xBB, 0x44}, {0x99, 0x66}, {0x81, 0x8A, 0x8B, 0x96}};
    // version 3 and later also take the legacy frames; version 2 takes only those
    static final Set<Integer> NEW = Set.of(0x71, 0x31, 0x61, 0x51, 0x41);
    static {
        int[] t = {0x71, 4, 0xCC, 3, 0x31, 8, 0x56, 6, 0x61, 5, 0xBB, 4, 0x51, 70, 0x99, 69, 0x41, 7,
                   0x62, 4, 0x81, 4, 0x11, 5, 0x22, 5, 0x21, 88};
        for (int i = 0; i < t.length; i += 2) LEN[t[i]] = t[i + 1];
    }

    static final class Device {
        final String ip, mac; final int type, version;
        boolean on = true; int mode = 0x61, speed = 0x10, r = 255, g = 0, b = 0, w = 0, wire = 0;
        final byte[] timers = new byte[84];
        boolean sta; String staSsid, staKey, ap, apKey;

        Device(String ip, String mac, int type, int version) {
            this.ip = ip; this.mac = mac; this.type = type; this.version = version;
            for (int i = 0; i < 6; i++) timers[i * 14] = 0x0F;
            factory();
        }

        void factory() {
            sta = false; staSsid = ""; staKey = "OPEN,NONE";
            ap = "11BGN,LEDnet" + mac.substring(8) + ",CH1"; apKey = "OPEN,NONE";
        }

        String bssid() {
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < 12; i += 2) s.append(i > 0 ? ":" : "").append(mac, i, i + 2);
            return s.toString();
        }

        String at(String c) {
            int eq = c.indexOf('=');
            String k = eq < 0 ? c : c.substring(0, eq), v = eq < 0 ? null : c.substring(eq + 1);
            switch (k) {
                case "AT+WMODE":
                    if (v == null) return "+ok=" + (sta ? "STA" : "AP");
                    if (!v.equals("STA") && !v.equals("AP")) break;
                    sta = v.equals("STA"); return "+ok";
                case "AT+WSSSID": if (v == null) return "+ok=" + staSsid; staSsid = v; return "+ok";
                case "AT+WSKEY": if (v == null) return "+ok=" + staKey; staKey = v; return "+ok";
                case "AT+WAP": if (v == null) return "+ok=" + ap; ap = v; return "+ok";
                case "AT+WAKEY": if (v == null) return "+ok=" + apKey; apKey = v; return "+ok";
                case "AT+WSLK":
                    if (v != null) break;
                    return "+ok=" + (sta && !staSsid.isEmpty() ? staSsid + "(" + bssid() + ")" : "Disconnected");
                // Unlike a real HF Wi-Fi module, which reboots on AT+Z and AT+RELD, this stub only
                // logs the restart and keeps its state and open connections; AT+RELD just resets
                // the settings through factory().
                case "AT+Z": if (v != null) break; log(ip + " restarts (settings kept)"); return "+ok";
                case "AT+RELD": if (v != null) break; factory(); log(ip + " factory settings"); return "+ok=rebooting...";
            }
            return "+ERR=-2";
        }

        // Applies one complete frame; returns its meaning, and puts any answer in ans.
        String handle(byte[] f, ByteArrayOutputStream ans) {
            int c = u(f[0]), n = f.length;
            int[] tail = Arrays.stream(TAILS).filter(x -> x[0] == c).findFirst().orElse(null);
            if (tail != null) {
                for (int i = 1; i < tail.length; i++)
                    if (u(f[n - tail.length + i]) != tail[i]) return "bad tail bytes, ignored";
            } else if (u(f[n - 1]) != sum(f, n - 1)) {
                return String.format("bad checksum (expected %02X), ignored", sum(f, n - 1));
            }
            if (NEW.contains(c) && version < 3) return "new-format frame, ignored by a version " + version + " device";
            switch (c) {
                case 0x71: case 0xCC:
                    if (f[1] != 0x23 && f[1] != 0x24) return "bad power byte, ignored";
                    on = f[1] == 0x23; return "power " + (on ? "on" : "off");
                case 0x31: case 0x56: case 0x41:
                    mode = c == 0x41 ? 0x62 : 0x61;
                    r = u(f[1]); g = u(f[2]); b = u(f[3]); w = u(f[4]);
                    return (c == 0x41 ? "music colour " : "colour ") + r + "," + g + "," + b + " W " + w;
                case 0x61: case 0xBB:
                    mode = u(f[1]); speed = u(f[2]);
                    return String.format("mode 0x%02X speed %d", mode, speed);
                case 0x51: case 0x99:
                    mode = 0x60; speed = u(f[65]);
                    return String.format("custom mode speed %d transition 0x%02X", speed, u(f[66]));
                case 0x62: wire = u(f[1]); return "wire order " + wire;
                case 0x81:
                    answer(ans, 0x81, type, on ? 0x23 : 0x24, mode, 0x21, speed, r, g, b, w, version, wire, 0);
                    return "status query";
                case 0x11: {
                    LocalDateTime t = LocalDateTime.now();
                    answer(ans, 0x0F, 0x11, 0x14, t.getYear() - 2000, t.getMonthValue(), t.getDayOfMonth(),
                            t.getHour(), t.getMinute(), t.getSecond(), t.getDayOfWeek().getValue(), 0);
                    return "clock query";
                }
                case 0x22: {
                    int[] a = new int[88 - 1];
                    a[0] = 0x0F; a[1] = 0x22;
                    for (int i = 0; i < 84; i++) a[2 + i] = u(timers[i]);
                    answer(ans, a);
                    return "timers query";
                }
                case 0x21: {
                    System.arraycopy(f, 1, timers, 0, 84);
                    int used = 0;
                    for (int i = 0; i < 6; i++) if (u(timers[i * 14]) == 0xF0) used++;
                    return "write timers (" + used + " in use)";
                }
            }
            return "unhandled";
        }
    }

    static int u(byte x) { return x & 0xFF; }

    static int sum(byte[] f, int n) {
        int s = 0;
        for (int i = 0; i < n; i++) s += u(f[i]);
        return s & 0xFF;
    }

    // Writes the given bytes followed by their checksum.
    static void answer(ByteArrayOutputStream ans, int... a) {
        int s = 0;
        for (int x : a) { ans.write(x); s += x; }
        ans.write(s & 0xFF);
    }

    static String hex(byte[] f, int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) s.append(i > 0 ? " " : "").append(String.format("%02X", u(f[i])));
        return s.toString();
    }

    static void log(String s) { System.out.println(s); System.out.flush(); }

    static DatagramSocket udp(String ip) throws IOException {
        return new DatagramSocket(new InetSocketAddress(ip, 48899));
    }

    static ServerSocket tcp(String ip) throws IOException {
        ServerSocket s = new ServerSocket();
        s.setReuseAddress(true);
        s.bind(new InetSocketAddress(ip, 5577));
        return s;
    }

    // d == null: the discovery socket on 127.0.0.1; otherwise one device's settings socket.
    static void udpLoop(DatagramSocket s, Device d, List<Device> devs) {
        byte[] buf = new byte[1024];
        while (true) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                s.receive(p);
                String cmd = new String(buf, 0, p.getLength(), "US-ASCII").trim();
                List<String> replies = new ArrayList<>();
                if (cmd.equals("HF-A11ASSISTHREAD")) {
                    for (Device x : d == null ? devs : List.of(d)) replies.add(x.ip + "," + x.mac + "," + MODEL);
                    log((d == null ? "discovery" : d.ip + " discovery") + " from " + p.getSocketAddress());
                } else if (d == null) {
                    log("discovery: ignored " + cmd);
                } else {
                    String r;
                    synchronized (d) { r = d.at(cmd); }
                    log(d.ip + " " + cmd + " -> " + r);
                    replies.add(r + "\r\n\r\n");
                }
                for (String r : replies) {
                    byte[] o = r.getBytes("US-ASCII");
                    s.send(new DatagramPacket(o, o.length, p.getSocketAddress()));
                }
            } catch (IOException e) {
                log("udp error: " + e.getMessage());
            }
        }
    }

    static void acceptLoop(ServerSocket ss, Device d) {
        while (true) {
            try {
                Socket s = ss.accept();
                new Thread(() -> serve(s, d)).start();
            } catch (IOException e) {
                log(d.ip + " accept error: " + e.getMessage());
            }
        }
    }

    // Handles frames until the client's input ends (or an unknown frame), then closes the connection.
    static void serve(Socket s, Device d) {
        try (s) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            int first;
            while ((first = in.read()) >= 0) {
                int n = LEN[first];
                if (n == 0) { log(String.format("%s %02X unknown frame, closing", d.ip, first)); return; }
                byte[] f = new byte[n];
                f[0] = (byte) first;
                int got = 1 + in.readNBytes(f, 1, n - 1);
                if (got < n) { log(d.ip + " " + hex(f, got) + " incomplete frame, closing"); return; }
                ByteArrayOutputStream ans = new ByteArrayOutputStream();
                String meaning;
                synchronized (d) { meaning = d.handle(f, ans); }
                log(d.ip + " " + hex(f, n) + " " + meaning);
                if (ans.size() > 0) { ans.writeTo(out); out.flush(); }
            }
        } catch (IOException e) {
            log(d.ip + " connection error: " + e.getMessage());
        }
    }

    public static void main(String[] args) throws IOException {
        Device d2 = new Device("127.0.0.2", "ACCF23000002", 0x04, 4);
        d2.sta = true; d2.staSsid = "HomeWiFi"; d2.staKey = "WPA2PSK,AES,homepass1";
        d2.ap = "11BGN,LEDnet0002,CH1"; d2.apKey = "WPA2PSK,AES,12345678";
        Device d3 = new Device("127.0.0.3", "ACCF23000003", 0x33, 4);
        d3.ap = "11BGN,LEDnet0003,CH1"; d3.apKey = "WPA2PSK,AES,87654321";
        Device d4 = new Device("127.0.0.4", "ACCF23000004", 0x03, 2);
        List<Device> devs = List.of(d2, d3, d4);

        List<Runnable> loops = new ArrayList<>();
        DatagramSocket disc = udp("127.0.0.1");
        loops.add(() -> udpLoop(disc, null, devs));
        for (Device d : devs) {
            DatagramSocket us = udp(d.ip);
            ServerSocket ss = tcp(d.ip);
            loops.add(() -> udpLoop(us, d, devs));
            loops.add(() -> acceptLoop(ss, d));
        }
        for (Runnable r : loops) new Thread(r).start();
        log("ready");
    }
}

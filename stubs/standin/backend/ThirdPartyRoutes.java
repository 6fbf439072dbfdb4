// Stand-in for the app's backend (part of BackendServer): the third-party web APIs: word suggestions (sug), the XML dictionary (api/dictionary.php), translation (api/trans/vip/translate), OCR with its token (oauth, rest); the photo answer search is in MistakeRoutes.
package standin.backend;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import static java.nio.charset.StandardCharsets.UTF_8;
import static standin.backend.BackendServer.map;

class ThirdPartyRoutes {
    static void install(BackendServer b) {
        dictionaryAndOcr(b);
    }

    /**
     * A third-party API answers in its own format, not in the backend's envelope: a String handed back
     * is sent as XML text, anything else as JSON. The handler gets the request as b.route handlers do.
     */
    static void raw(BackendServer b, String path, BackendServer.Handler h) {
        b.http.createContext("/" + path, ex -> {
            Object o;
            try {
                synchronized (b) {
                    o = h.handle(b.call(ex, ex.getRequestBody().readAllBytes()));
                }
            } catch (Exception e) {
                e.printStackTrace();
                o = map("error_code", 1, "error_msg", "Unknown error");
            }
            byte[] out = (o instanceof String ? (String) o : b.gson.toJson(o)).getBytes(UTF_8);
            ex.getResponseHeaders().set("Content-Type", (o instanceof String ? "text/xml" : "application/json") + "; charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
    }

    // ---- Dictionary lookup, translation, OCR: sug, api/dictionary.php, api/trans/vip/translate,
    // oauth/2.0/token, rest/2.0/ocr/v1/general_basic; pronunciations under files/pron_<word>_<1|2>.wav ----

    /** The dictionary: word, British and American phonetics, "pos|meanings" entries, "sentence|translation" examples. */
    static final String[][] DICT = {
            {"apple", "ˈæpl", "ˈæpəl", "n.|苹果；苹果树", "An apple a day keeps the doctor away.|一天一个苹果，医生远离我。"},
            {"book", "bʊk", "bʊk", "n.|书；本子", "vt.|预订", "I am reading a book.|我在读一本书。"},
            {"good", "ɡʊd", "ɡʊd", "adj.|好的；优秀的", "n.|好处", "Good morning, teacher!|老师，早上好！"},
            {"hello", "həˈləʊ", "həˈloʊ", "int.|喂；你好", "Hello, how are you?|你好，你好吗？"},
            {"world", "wɜːld", "wɜːrld", "n.|世界；地球", "Hello world!|你好，世界！"},
    };
    /** The word list translations come from (whole lines first, then word by word). */
    static final Map<String, String> WORDS = new LinkedHashMap<>();

    static {
        for (String kv : ("apple=苹果,book=书,good=好,hello=你好,world=世界,morning=早上,good morning=早上好,hello world=你好，世界,"
                + "i=我,you=你,like=喜欢,read=读,a=一个,the=这,cat=猫,dog=狗,friend=朋友,thank you=谢谢你,welcome=欢迎").split(",")) {
            WORDS.put(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
        }
    }

    static void dictionaryAndOcr(BackendServer b) {
        Set<String> ocrTokens = new HashSet<>();
        byte[] wav = wav();
        for (String[] e : DICT) {
            b.files.put("pron_" + e[0] + "_1.wav", wav);
            b.files.put("pron_" + e[0] + "_2.wav", wav);
        }
        raw(b, "sug", c -> {
            String kw = c.s("kw").toLowerCase();
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] e : DICT) {
                if (!kw.isEmpty() && e[0].startsWith(kw)) list.add(map("k", e[0], "v", meanings(e)));
            }
            for (Map.Entry<String, String> w : WORDS.entrySet()) {
                if (!kw.isEmpty() && w.getKey().startsWith(kw) && entry(w.getKey()) == null) list.add(map("k", w.getKey(), "v", w.getValue()));
            }
            return map("errno", 0, "data", list);
        });
        raw(b, "api/dictionary.php", c -> {
            String w = c.s("w").toLowerCase();
            StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<dict num=\"219\" id=\"219\" name=\"219\">\n<key>")
                    .append(w.replace("&", "&amp;").replace("<", "&lt;")).append("</key>\n");
            String[] e = entry(w);
            if (e != null) {
                for (int i = 1; i <= 2; i++) {
                    x.append("<ps>").append(e[i]).append("</ps>\n<pron>").append(b.url()).append("files/pron_").append(w).append('_').append(i).append(".wav</pron>\n");
                }
                for (int i = 3; i < e.length; i++) {
                    String[] p = e[i].split("\\|");
                    x.append(pos(e[i]) ? "<pos>" + p[0] + "</pos>\n<acceptation>" + p[1] + "</acceptation>\n"
                            : "<sent>\n<orig>" + p[0] + "</orig>\n<trans>" + p[1] + "</trans>\n</sent>\n");
                }
            }
            return x.append("</dict>\n").toString();
        });
        raw(b, "api/trans/vip/translate", c -> {
            if (c.s("q").isEmpty() || c.s("appid").isEmpty() || c.s("salt").isEmpty() || c.s("sign").isEmpty()) {
                return map("error_code", "54000", "error_msg", "PARAM_FROM_TO_OR_Q_EMPTY");
            }
            List<Map<String, Object>> result = new ArrayList<>();
            for (String line : c.s("q").split("\n")) {
                if (!line.trim().isEmpty()) result.add(map("src", line, "dst", translate(line)));
            }
            return map("from", "en", "to", c.s("to"), "trans_result", result);
        });
        raw(b, "oauth/2.0/token", c -> {
            if (!"client_credentials".equals(c.s("grant_type")) || c.s("client_id").isEmpty() || c.s("client_secret").isEmpty()) {
                return map("error", "invalid_client", "error_description", "unknown client id");
            }
            String token = "24." + Long.toHexString(b.random.nextLong());
            ocrTokens.add(token);
            return map("access_token", token, "expires_in", 2592000);
        });
        raw(b, "rest/2.0/ocr/v1/general_basic", c -> {
            long logId = 1 + Math.abs(b.random.nextLong() % 1000000000L);
            if (!ocrTokens.contains(c.s("access_token"))) {
                return map("log_id", logId, "error_code", 110, "error_msg", "Access token invalid or no longer valid");
            }
            if (c.s("image").isEmpty()) return map("log_id", logId, "error_code", 216101, "error_msg", "param image not exist");
            String text;
            try {
                text = ocr(Base64.getMimeDecoder().decode(c.s("image")));
            } catch (IOException e) {
                return map("log_id", logId, "error_code", 282000, "error_msg", "文字识别不可用（需安装 tesseract-ocr）");
            }
            List<Map<String, Object>> words = new ArrayList<>();
            for (String line : text.split("\n")) {
                if (!line.trim().isEmpty()) words.add(map("words", line.trim()));
            }
            return map("log_id", logId, "words_result_num", words.size(), "words_result", words);
        });
    }

    static String[] entry(String word) {
        for (String[] e : DICT) if (e[0].equals(word)) return e;
        return null;
    }

    /** A "pos|meanings" entry (not an example sentence). */
    static boolean pos(String s) {
        return s.matches("[a-z]+\\.\\|.*");
    }

    static String meanings(String[] e) {
        List<String> m = new ArrayList<>();
        for (int i = 3; i < e.length; i++) if (pos(e[i])) m.add(e[i].replace("|", " "));
        return String.join("; ", m);
    }

    /** A line from the word list as a whole, else word by word (words not on the list stay as they are). */
    static String translate(String line) {
        String key = line.toLowerCase().replaceAll("[^a-z' ]", " ").trim().replaceAll(" +", " ");
        if (WORDS.containsKey(key)) return WORDS.get(key);
        StringBuilder out = new StringBuilder();
        for (String w : key.split(" ")) out.append(WORDS.getOrDefault(w, w));
        return out.toString();
    }

    /** The text Debian's tesseract-ocr reads in the picture. */
    static String ocr(byte[] image) throws IOException, InterruptedException {
        File f = File.createTempFile("ocr", ".png");
        try {
            Files.write(f.toPath(), image);
            ProcessBuilder pb = new ProcessBuilder("tesseract", f.getPath(), "stdout", "-l", "eng").redirectError(ProcessBuilder.Redirect.DISCARD);
            // one thread: OpenMP's waiting threads make a one-line picture take seconds on a busy machine
            pb.environment().put("OMP_THREAD_LIMIT", "1");
            Process p = pb.start();
            String text = new String(p.getInputStream().readAllBytes(), UTF_8);
            p.waitFor(60, TimeUnit.SECONDS);
            return text;
        } finally {
            f.delete();
        }
    }

    /** A tenth of a second of silence: 8 kHz, 8-bit mono PCM in a WAV file. */
    static byte[] wav() {
        ByteBuffer w = ByteBuffer.allocate(44 + 800).order(ByteOrder.LITTLE_ENDIAN);
        w.put("RIFF".getBytes(UTF_8)).putInt(36 + 800).put("WAVEfmt ".getBytes(UTF_8)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes(UTF_8)).putInt(800);
        while (w.hasRemaining()) w.put((byte) 128);
        return w.array();
    }
    // ---- end of dictionary lookup, translation, OCR ----
}

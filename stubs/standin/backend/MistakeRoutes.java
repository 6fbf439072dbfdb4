// Stand-in for the app's backend (part of BackendServer): subjects, their icons and mistakes (api/Mistake/*).
// Also the stand-in for the photo answer search service (image_search/submit_image_and_get_result_co/), which
// answers in its own envelope {"meta":{"status":0,"msg":...},"data":...}: it reads the question in the photo
// (tesseract, as the OCR stand-in does) and answers from the questions it holds.
package standin.backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import static standin.backend.BackendServer.map;

class MistakeRoutes {
    /** The questions the answer search holds: subject, knowledge point, question, answer (HTML). */
    static final String[][] BANK = {
            {"数学", "一元一次方程", "Solve for x: 2x + 6 = 10", "<p>2x = 10 - 6 = 4，所以 <b>x = 2</b>。</p>"},
            {"英语", "动词的过去式", "What is the past tense of go?", "<p>go 的过去式是 <b>went</b>。</p>"},
            {"地理", "世界各国首都", "What is the capital of France?", "<p>法国的首都是<b>巴黎（Paris）</b>。</p>"},
            {"数学", "闰年", "How many days are there in a leap year?", "<p>闰年有 <b>366</b> 天。</p>"},
    };

    static void install(BackendServer b) {
        List<Map<String, Object>> icons = new ArrayList<>(), subjects = new ArrayList<>(), mistakes = new ArrayList<>();
        int[] colours = {0xE57373, 0xF06292, 0xBA68C8, 0x7986CB, 0x4FC3F7, 0x4DB6AC, 0x81C784, 0xDCE775, 0xFFD54F, 0xFFB74D, 0xA1887F, 0x90A4AE};
        for (int i = 1; i <= colours.length; i++) {
            b.files.put("subject_icon_" + i + ".png", png(colours[i - 1]));
            icons.add(map("id", i, "icon", b.url() + "files/subject_icon_" + i + ".png"));
        }
        b.route("api/Mistake/subjectIconList", c -> BackendServer.page(icons, c));
        b.route("api/Mistake/subjectList", c -> BackendServer.page(mine(subjects, c.user().id()), c));
        b.route("api/Mistake/subjectAdd", c -> {
            int me = c.user().id();
            if (c.s("name").isEmpty()) throw new BackendServer.Refusal(0, "请输入科目名称");
            Map<String, Object> icon = byId(icons, c.i("icon_id", 0));
            if (icon == null) throw new BackendServer.Refusal(0, "请选择科目图标");
            for (Map<String, Object> s : mine(subjects, me))
                if (s.get("name").equals(c.s("name"))) throw new BackendServer.Refusal(0, "该科目已存在");
            subjects.add(map("id", b.nextId++, "user_id", me, "name", c.s("name"), "icon", icon.get("icon")));
            return "添加成功";
        });
        b.route("api/Mistake/mistakeAdd", c -> {
            int me = c.user().id();
            Map<String, Object> s = byId(mine(subjects, me), c.i("subject_id", 0));
            if (s == null) throw new BackendServer.Refusal(0, "请选择科目");
            if (c.s("image").isEmpty()) throw new BackendServer.Refusal(0, "请上传题目图片");
            mistakes.add(0, map("id", b.nextId++, "user_id", me, "subject_id", s.get("id"), "name", s.get("name"),
                    "remark", c.s("remark"), "image", c.s("image"), "createtime", System.currentTimeMillis() / 1000));
            return "添加成功";
        });
        b.route("api/Mistake/mistakeList", c -> {
            int subject = c.i("subject_id", 0);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> m : mine(mistakes, c.user().id()))
                if (subject == 0 || m.get("subject_id").equals(subject)) list.add(m);
            return BackendServer.page(list, c);
        });
        b.route("api/Mistake/mistakeDel", c -> {
            List<Map<String, Object>> mine = mine(mistakes, c.user().id());
            List<String> ids = Arrays.asList(c.s("mistake_id").split(","));
            if (!mistakes.removeIf(m -> mine.contains(m) && ids.contains(String.valueOf(m.get("id")))))
                throw new BackendServer.Refusal(0, "请选择删除的题目");
            return "删除成功";
        });
        int[] searches = {0};
        ThirdPartyRoutes.raw(b, "image_search/submit_image_and_get_result_co/", c -> {
            byte[] image = c.parts.get("image");
            if (image == null) return map("meta", map("status", 1, "msg", "image is required"));
            String text;
            try {
                text = ThirdPartyRoutes.ocr(image);
            } catch (IOException e) {
                return map("meta", map("status", 2, "msg", "识别不可用（需安装 tesseract-ocr）"));
            }
            String[] q = answer(text);
            return map("meta", map("status", 0, "msg", "success"), "data", map("search_result", map(
                    "image_search_id", ++searches[0], "recognized_tag", text.trim().isEmpty() ? 0 : 1, "is_figured_out", q == null ? 0 : 1,
                    "subject", q == null ? "" : q[0], "knowledge_point", q == null ? "" : q[1], "abstract", q == null ? text.trim() : q[2],
                    "answer_html_content", q == null ? "" : q[3])));
        });
    }

    static List<Map<String, Object>> mine(List<Map<String, Object>> all, int me) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : all) if (m.get("user_id").equals(me)) list.add(m);
        return list;
    }

    static Map<String, Object> byId(List<Map<String, Object>> all, int id) {
        for (Map<String, Object> m : all) if (m.get("id").equals(id)) return m;
        return null;
    }

    /** The held question most of whose words were read in the photo (at least 60 %), or null. */
    static String[] answer(String text) {
        Set<String> read = new HashSet<>(words(text));
        String[] best = null;
        double score = 0.6;
        for (String[] q : BANK) {
            List<String> w = words(q[2]);
            double hit = w.stream().filter(read::contains).count() / (double) w.size();
            if (hit >= score) {
                score = hit;
                best = q;
            }
        }
        return best;
    }

    static List<String> words(String s) {
        return Arrays.asList(s.toLowerCase().replaceAll("[^a-z0-9]+", " ").trim().split(" "));
    }

    /** A subject icon: a square of one colour. */
    static byte[] png(int rgb) {
        BufferedImage im = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int[] px = new int[48 * 48];
        Arrays.fill(px, rgb);
        im.setRGB(0, 0, 48, 48, px, 0, 48);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(im, "png", out);
        } catch (IOException e) {
            return BackendServer.PNG;
        }
        return out.toByteArray();
    }
}

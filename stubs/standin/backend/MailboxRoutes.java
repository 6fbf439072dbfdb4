// Stand-in for the app's backend (part of BackendServer): mailboxes, their replies and settings, and the share settings (api/Other/mailbox*, shareInfo, shareSet).
// A mailbox is a share link (pages/mailbox?code=...) through which anyone may send its owner a note; the link's web
// page posts the note to api/Other/mailboxSend. Each note is also a push notification to the owner (type 3, is_print
// from the mailbox's auto-print setting); the push service can't be had, so they wait at standin/pushes for the caller.
package standin.backend;

import standin.backend.BackendServer.Call;
import standin.backend.BackendServer.Refusal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static standin.backend.BackendServer.map;
import static standin.backend.BackendServer.page;

class MailboxRoutes {
    static final List<Map<String, Object>> WORDS = List.of(
            map("id", 1, "words", "我开通了纸条信箱，快来给我写纸条吧"),
            map("id", 2, "words", "有什么想对我说的，写张纸条打印给我"),
            map("id", 3, "words", "悄悄给我写张纸条，我会打印出来"));
    final BackendServer b;
    /** Each user's share settings: is_anonymity, is_diy, diy_words, words_id. */
    final Map<Integer, Map<String, Object>> shares = new HashMap<>();
    /** Mailboxes, oldest first: id, user_id, code, share_words, share_app, expire, overtime, createtime, is_delete, is_print. */
    final List<Map<String, Object>> boxes = new ArrayList<>();
    /** Notes sent to mailboxes, oldest first: id, mailbox_id, image, is_anonymity, createtime. */
    final List<Map<String, Object>> replies = new ArrayList<>();

    MailboxRoutes(BackendServer b) {
        this.b = b;
    }

    static void install(BackendServer b) {
        new MailboxRoutes(b).routes();
    }

    Map<String, Object> share(int me) {
        return shares.computeIfAbsent(me, k -> map("is_anonymity", 0, "is_diy", 0, "diy_words", "", "words_id", 1));
    }

    Map<String, Object> box(Call c) {
        int me = c.user().id(), id = c.i("mailbox_id", 0);
        for (Map<String, Object> m : boxes) if (m.get("id").equals(id) && m.get("user_id").equals(me)) return m;
        throw new Refusal(0, "信箱不存在");
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    void routes() {
        b.route("api/Other/shareInfo", c -> {
            Map<String, Object> s = new HashMap<>(share(c.user().id()));
            s.put("wordsList", WORDS);
            return s;
        });
        b.route("api/Other/shareSet", c -> {
            Map<String, Object> s = share(c.user().id());
            int diy = c.i("is_diy", 0) == 1 ? 1 : 0, words = c.i("words_id", 0);
            if (diy == 1 && c.s("diy_words").isEmpty()) throw new Refusal(0, "请输入自定义文案");
            if (c.s("diy_words").length() > 30) throw new Refusal(0, "文案不能超过30字");
            if (diy == 0 && (words < 1 || words > WORDS.size())) throw new Refusal(0, "请选择分享文案");
            s.putAll(map("is_anonymity", c.i("is_anonymity", 0) == 1 ? 1 : 0, "is_diy", diy));
            if (diy == 1) s.put("diy_words", c.s("diy_words"));
            else s.put("words_id", words);
            return "设置成功";
        });
        b.route("api/Other/mailboxAdd", c -> {
            int me = c.user().id(), app = c.i("share_app", 0), expire = c.i("expire", -1);
            if (app < 1 || app > 7) throw new Refusal(0, "请选择分享方式");
            if (expire < 0) throw new Refusal(0, "请选择有效期");
            Map<String, Object> s = share(me);
            String words = (int) s.get("is_diy") == 1 ? (String) s.get("diy_words")
                    : (String) WORDS.get((int) s.get("words_id") - 1).get("words");
            String code = UUID.randomUUID().toString().substring(0, 8);
            long t = now();
            Map<String, Object> m = map("id", b.nextId++, "user_id", me, "code", code, "share_words", words, "share_app", String.valueOf(app),
                    "expire", expire, "overtime", expire == 0 ? 0 : t + expire * 3600L, "createtime", t, "is_delete", 0, "is_print", 0);
            boxes.add(m);
            Map<String, Object> out = new HashMap<>(m);
            out.put("share_url", b.url() + "pages/mailbox?code=" + code);
            return out;
        });
        b.route("api/Other/mailboxList", c -> {
            int me = c.user().id();
            List<Object> mine = new ArrayList<>();
            for (int i = boxes.size() - 1; i >= 0; i--) if (boxes.get(i).get("user_id").equals(me)) mine.add(boxes.get(i));
            return page(mine, c);
        });
        b.route("api/Other/mailboxDel", c -> {
            Map<String, Object> m = box(c);
            boxes.remove(m);
            replies.removeIf(r -> r.get("mailbox_id").equals(m.get("id")));
            return "删除成功";
        });
        b.route("api/Other/mailboxInfo", c -> {
            Map<String, Object> m = box(c);
            return map("share_app", m.get("share_app"), "createtime", m.get("createtime"), "is_print", m.get("is_print"));
        });
        b.route("api/Other/mailboxSet", c -> {
            box(c).put("is_print", c.i("is_print", 0) == 1 ? 1 : 0);
            return "设置成功";
        });
        b.route("api/Other/mailboxReplyList", c -> {
            Object id = box(c).get("id");
            List<Object> got = new ArrayList<>();
            for (int i = replies.size() - 1; i >= 0; i--) if (replies.get(i).get("mailbox_id").equals(id)) got.add(replies.get(i));
            return page(got, c);
        });
        b.route("api/Other/mailboxReplyDel", c -> {
            Object id = box(c).get("id");
            int reply = c.i("reply_id", 0);
            if (!replies.removeIf(r -> r.get("mailbox_id").equals(id) && (reply == 0 || r.get("id").equals(reply))) && reply != 0)
                throw new Refusal(0, "纸条不存在");
            return "删除成功";
        });
        // what the link's web page sends: the note as Base64 content, and is_anonymity 1 to hide the sender
        b.route("api/Other/mailboxSend", c -> {
            Map<String, Object> m = null;
            for (Map<String, Object> x : boxes) if (x.get("code").equals(c.s("code"))) m = x;
            if (m == null) throw new Refusal(0, "信箱不存在");
            if ((long) m.get("overtime") != 0 && now() > (long) m.get("overtime")) throw new Refusal(0, "信箱已过期");
            String image = b.storeBase64(c.s("content"));
            replies.add(map("id", b.nextId++, "mailbox_id", m.get("id"), "image", image,
                    "is_anonymity", c.i("is_anonymity", 0) == 1 ? 1 : 0, "createtime", now()));
            b.push((Integer) m.get("user_id"), map("type", 3, "is_print", m.get("is_print"), "image", image));
            return "发送成功";
        });
        b.route("standin/pushes", c -> {
            List<Object> mine = b.pushes.remove(c.user().id());
            return mine == null ? List.of() : mine;
        });
    }
}

// Stand-in for the app's backend (part of BackendServer): friends, friend requests, remarks, chat settings and chat notes (api/Chat/*).
// A note is an image sent to friends; a user's deletion hides it from that user only, scripSet (after an
// encrypted note is printed) destroys it. A conversation is new while it has notes the user has not listed.
// Each note is also a push to its receiver (type 2, is_print from the receiver's setting for the sender), waiting
// at standin/pushes as the mailbox's do.
package standin.backend;

import standin.backend.BackendServer.Call;
import standin.backend.BackendServer.Refusal;
import standin.backend.BackendServer.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static standin.backend.BackendServer.map;
import static standin.backend.BackendServer.page;

class ChatRoutes {
    final BackendServer b;
    final Map<Integer, Set<Integer>> friends = new HashMap<>();
    /** Friend requests, oldest first: from, to, desc, status (1 = accepted). */
    final List<Map<String, Object>> requests = new ArrayList<>();
    /** What a user set about another ("me:other"): remark, is_top, is_print. */
    final Map<String, Map<String, Object>> settings = new HashMap<>();
    /** Notes, oldest first: id, sender, receiver, image, is_encrypt, createtime, gone (users who deleted it). */
    final List<Map<String, Object>> notes = new ArrayList<>();
    /** The last note id each user has listed in each conversation ("me:other"). */
    final Map<String, Integer> read = new HashMap<>();

    ChatRoutes(BackendServer b) {
        this.b = b;
    }

    static void install(BackendServer b) {
        new ChatRoutes(b).routes();
    }

    User user(int id) {
        for (User u : b.users) if (u.id() == id) return u;
        throw new Refusal(0, "用户不存在");
    }

    Set<Integer> friendsOf(int id) {
        return friends.computeIfAbsent(id, k -> new LinkedHashSet<>());
    }

    Map<String, Object> set(int me, int other) {
        return settings.computeIfAbsent(me + ":" + other, k -> map("remark", "", "is_top", 0, "is_print", 0));
    }

    Object name(int me, User u) {
        String remark = (String) set(me, u.id()).get("remark");
        return remark.isEmpty() ? u.info.get("nickname") : remark;
    }

    Map<String, Object> request(int from, int to) {
        for (Map<String, Object> r : requests) if (r.get("from").equals(from) && r.get("to").equals(to)) return r;
        return null;
    }

    Map<String, Object> found(int me, User u) {
        return map("id", u.id(), "avatar", u.info.get("avatar"), "nickname", u.info.get("nickname"),
                "is_friend", friendsOf(me).contains(u.id()) ? 1 : 0);
    }

    @SuppressWarnings("unchecked")
    static Set<Integer> gone(Map<String, Object> n) {
        return (Set<Integer>) n.get("gone");
    }

    /** The other side of a note the user can see, or 0. */
    static int other(Map<String, Object> n, int me) {
        if (gone(n).contains(me)) return 0;
        return n.get("sender").equals(me) ? (Integer) n.get("receiver") : n.get("receiver").equals(me) ? (Integer) n.get("sender") : 0;
    }

    List<Object> users(Call c, java.util.function.Predicate<User> match) {
        int me = c.user().id();
        List<Object> out = new ArrayList<>();
        for (User u : b.users) if (u.id() != me && match.test(u)) out.add(found(me, u));
        return page(out, c);
    }

    void routes() {
        b.route("api/Chat/friendList", c -> {
            int me = c.user().id();
            List<Object> out = new ArrayList<>();
            for (int id : friendsOf(me)) {
                User f = user(id);
                out.add(map("id", id, "nickname", name(me, f), "phone", f.info.get("phone"), "avatar", f.info.get("avatar")));
            }
            return out;
        });
        b.route("api/Chat/newFriendList", c -> {
            int me = c.user().id();
            List<Object> out = new ArrayList<>();
            for (int i = requests.size() - 1; i >= 0; i--) {
                Map<String, Object> r = requests.get(i);
                if (!r.get("to").equals(me)) continue;
                User f = user((Integer) r.get("from"));
                out.add(map("id", f.id(), "avatar", f.info.get("avatar"), "nickname", f.info.get("nickname"),
                        "phone", f.info.get("phone"), "desc", r.get("desc"), "status", r.get("status")));
            }
            return page(out, c);
        });
        b.route("api/Chat/friendAdd", c -> {
            int me = c.user().id(), id = user(c.i("friend_id", 0)).id();
            if (id == me) throw new Refusal(0, "不能添加自己为好友");
            if (friendsOf(me).contains(id)) throw new Refusal(0, "你们已经是好友了");
            if (c.s("desc").isEmpty()) throw new Refusal(0, "请输入验证信息");
            requests.remove(request(me, id));
            requests.add(map("from", me, "to", id, "desc", c.s("desc"), "status", 0));
            return "申请已发送";
        });
        b.route("api/Chat/friendAccept", c -> {
            int me = c.user().id(), id = c.i("friend_id", 0);
            Map<String, Object> r = request(id, me);
            if (r == null) throw new Refusal(0, "好友申请不存在");
            r.put("status", 1);
            friendsOf(me).add(id);
            friendsOf(id).add(me);
            return "添加成功";
        });
        b.route("api/Chat/applyReject", c -> {
            Map<String, Object> r = request(c.i("friend_id", 0), c.user().id());
            if (r == null) throw new Refusal(0, "好友申请不存在");
            requests.remove(r);
            return "删除成功";
        });
        b.route("api/Chat/friendHome", c -> {
            int me = c.user().id();
            User f = user(c.i("friend_id", 0));
            Map<String, Object> home = found(me, f);
            for (String k : "phone sex signature attention_num fans_num".split(" ")) home.put(k, f.info.get(k));
            home.putAll(map("remark", set(me, f.id()).get("remark"), "sign", "",
                    "is_attention", MaterialRoutes.follows(b, me, f.id()) ? 1 : 0));
            return home;
        });
        b.route("api/Chat/friendDel", c -> {
            int me = c.user().id(), id = c.i("friend_id", 0);
            if (!friendsOf(me).remove(id)) throw new Refusal(0, "对方不是你的好友");
            friendsOf(id).remove(me);
            return "删除成功";
        });
        b.route("api/Chat/friendSet", c -> {
            Map<String, Object> s = set(c.user().id(), user(c.i("friend_id", 0)).id());
            int top = c.i("is_top", -1), print = c.i("is_print", -1);
            if (top >= 0) s.put("is_top", top);
            if (print >= 0) s.put("is_print", print);
            // both flags -1: a remark edit, where an empty remark clears it
            if (top < 0 && print < 0) s.put("remark", c.s("remark"));
            return "设置成功";
        });
        b.route("api/Chat/searchUser", c -> {
            String k = c.s("keyword");
            if (k.isEmpty()) throw new Refusal(0, "请输入搜索内容");
            return users(c, u -> k.equals(u.info.get("phone")) || String.valueOf(u.info.get("nickname")).contains(k));
        });
        b.route("api/Chat/addressBook", c -> {
            Set<String> phones = new HashSet<>();
            for (String p : c.s("phone").split(",")) {
                String d = p.replaceAll("\\D", "");
                if (!d.isEmpty()) phones.add(d.substring(Math.max(0, d.length() - 11)));
            }
            return users(c, u -> phones.contains(u.info.get("phone")));
        });
        b.route("api/Chat/chatList", c -> {
            int me = c.user().id(), id = c.i("friend_id", 0);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> n : notes) {
                if (other(n, me) != id) continue;
                out.add(map("id", n.get("id"), "sender", n.get("sender"), "avatar", user((Integer) n.get("sender")).info.get("avatar"),
                        "image", n.get("image"), "is_encrypt", n.get("is_encrypt"), "createtime", n.get("createtime")));
                read.put(me + ":" + id, (Integer) n.get("id"));
            }
            return page(out, c);
        });
        b.route("api/Chat/send", c -> {
            int me = c.user().id();
            if (c.s("image").isEmpty()) throw new Refusal(0, "请选择要发送的纸条");
            List<Integer> to = new ArrayList<>();
            for (String s : c.s("friend_id").split(",")) {
                if (s.trim().isEmpty()) continue;
                if (!friendsOf(me).contains(Integer.valueOf(s.trim()))) throw new Refusal(0, "对方不是你的好友");
                to.add(Integer.valueOf(s.trim()));
            }
            if (to.isEmpty()) throw new Refusal(0, "请选择好友");
            List<Object> ids = new ArrayList<>();
            for (int id : to) {
                notes.add(map("id", b.nextId, "sender", me, "receiver", id, "image", c.s("image"), "is_encrypt", c.i("is_encrypt", 0) == 1 ? 1 : 0,
                        "createtime", String.valueOf(System.currentTimeMillis() / 1000), "gone", new HashSet<Integer>()));
                ids.add(b.nextId++);
                b.push(id, map("type", 2, "is_print", set(id, me).get("is_print"), "image", c.s("image")));
            }
            return map("scrip_id", ids);
        });
        b.route("api/Chat/scripSet", c -> {
            int me = c.user().id();
            if (!notes.removeIf(n -> n.get("id").equals(c.i("scrip_id", 0)) && other(n, me) != 0))
                throw new Refusal(0, "纸条不存在");
            return "纸条已销毁";
        });
        b.route("api/Chat/chatDel", c -> {
            int me = c.user().id(), id = c.i("friend_id", 0), scrip = c.i("scrip_id", 0);
            boolean any = false;
            for (Map<String, Object> n : notes) {
                if (other(n, me) == id && (scrip == 0 || n.get("id").equals(scrip))) any = gone(n).add(me);
            }
            if (scrip != 0 && !any) throw new Refusal(0, "纸条不存在");
            notes.removeIf(n -> gone(n).size() == 2);
            return "删除成功";
        });
        b.route("api/Chat/messageList", c -> {
            int me = c.user().id();
            List<Map<String, Object>> out = new ArrayList<>();
            Set<Integer> listed = new HashSet<>();
            // newest conversation first, pinned ones before the rest
            for (int i = notes.size() - 1; i >= 0; i--) {
                Map<String, Object> n = notes.get(i);
                int id = other(n, me);
                if (id == 0 || !friendsOf(me).contains(id) || !listed.add(id)) continue;
                User f = user(id);
                boolean unread = false;
                for (Map<String, Object> x : notes)
                    unread |= x.get("sender").equals(id) && other(x, me) == id && (Integer) x.get("id") > read.getOrDefault(me + ":" + id, 0);
                out.add(map("id", id, "avatar", f.info.get("avatar"), "nickname", name(me, f), "createtime", Long.parseLong((String) n.get("createtime")),
                        "is_new", unread ? 1 : 0, "is_top", set(me, id).get("is_top")));
            }
            out.sort((x, y) -> (Integer) y.get("is_top") - (Integer) x.get("is_top"));
            return page(out, c);
        });
    }
}

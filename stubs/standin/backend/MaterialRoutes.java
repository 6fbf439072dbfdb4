// Stand-in for the app's backend (part of BackendServer): materials, tags, likes, collection groups, follows, reports and prints (api/Material/*, api/Attention/*).
package standin.backend;

import standin.backend.BackendServer.Call;
import standin.backend.BackendServer.Refusal;
import standin.backend.BackendServer.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import static standin.backend.BackendServer.map;

class MaterialRoutes {
    private static final Map<BackendServer, MaterialRoutes> OF = Collections.synchronizedMap(new WeakHashMap<>());

    static class Material {
        int id, userId, prints;
        String tag, intro;
        List<String> images;
        final Set<Integer> likes = new HashSet<>();
        /** user id -> the group the material was collected into */
        final Map<Integer, Integer> collects = new HashMap<>();
    }

    static class Group {
        int id, owner, top;
        String name;
        final List<String> images = new ArrayList<>();
    }

    final BackendServer b;
    /** newest first */
    final List<Material> materials = new ArrayList<>();
    final List<String> tags = new ArrayList<>(Arrays.asList("风景", "动物", "卡通", "美食", "节日", "文字"));
    final Map<Integer, List<String>> history = new HashMap<>();
    final List<Group> groups = new ArrayList<>();
    /** user id -> the ids of the users they follow */
    final Map<Integer, Set<Integer>> following = new HashMap<>();
    final List<Map<String, Object>> reports = new ArrayList<>();
    int nextId = 1;

    MaterialRoutes(BackendServer b) {
        this.b = b;
    }

    /** Whether user `from` follows user `to` (for other routes that show a user, e.g. api/Chat/friendHome). */
    static boolean follows(BackendServer b, int from, int to) {
        MaterialRoutes r = OF.get(b);
        return r != null && r.following(from).contains(to);
    }

    Set<Integer> following(int id) {
        return following.computeIfAbsent(id, k -> new HashSet<>());
    }

    User user(int id) {
        for (User u : b.users) if (u.id() == id) return u;
        throw new Refusal(0, "用户不存在");
    }

    Material material(Call c) {
        for (Material m : materials) if (m.id == c.i("material_id", 0)) return m;
        throw new Refusal(0, "素材不存在");
    }

    Group group(Call c, String key) {
        int me = c.user().id();
        for (Group g : groups) if (g.id == c.i(key, 0) && g.owner == me) return g;
        throw new Refusal(0, "分组不存在");
    }

    static int flag(boolean b) {
        return b ? 1 : 0;
    }

    Map<String, Object> bean(Material m, int me) {
        Map<String, Object> a = user(m.userId).info;
        return map("id", m.id, "user_id", m.userId, "avatar", a.get("avatar"), "nickname", a.get("nickname"), "tag", m.tag,
                "intro", m.intro, "images", m.images, "is_attention", flag(following(me).contains(m.userId)),
                "is_like", flag(m.likes.contains(me)), "is_collect", flag(m.collects.containsKey(me)),
                "likes_num", m.likes.size(), "collects_num", m.collects.size(), "print_num", m.prints);
    }

    Map<String, Object> group(Group g) {
        return map("id", g.id, "name", g.name, "is_top", g.top, "images", g.images);
    }

    /** attention_num and fans_num of a user's profile follow the follow lists. */
    void count(User u) {
        int fans = 0;
        for (Set<Integer> s : following.values()) if (s.contains(u.id())) fans++;
        u.info.put("attention_num", following(u.id()).size());
        u.info.put("fans_num", fans);
    }

    static void need(String value, String msg) {
        if (value.isEmpty()) throw new Refusal(0, msg);
    }

    static void install(BackendServer b) {
        MaterialRoutes r = new MaterialRoutes(b);
        OF.put(b, r);
        r.materials(b);
        r.groups(b);
        r.follows(b);
    }

    void materials(BackendServer b) {
        b.route("api/Material/materialList", c -> {
            int me = c.user().id(), author = c.i("author_id", 0);
            String k = c.s("keyword"), tag = c.s("tag");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Material m : materials) {
                Map<String, Object> bean = bean(m, me);
                if ((author == 0 || m.userId == author) && (tag.isEmpty() || tag.equals(m.tag)) && (k.isEmpty()
                        || m.intro.contains(k) || m.tag.contains(k) || String.valueOf(bean.get("nickname")).contains(k))) out.add(bean);
            }
            return BackendServer.page(out, c);
        });
        b.route("api/Material/materialTagList", c -> {
            int author = c.i("author_id", 0) > 0 ? c.i("author_id", 0) : c.user().id();
            Map<String, Map<String, Object>> byTag = new LinkedHashMap<>();
            for (Material m : materials) {
                if (m.userId != author) continue;
                Map<String, Object> t = byTag.computeIfAbsent(m.tag, k -> map("tag", m.tag, "image", m.images.get(0), "num", 0));
                t.put("num", (Integer) t.get("num") + 1);
            }
            return BackendServer.page(new ArrayList<>(byTag.values()), c);
        });
        b.route("api/Material/tagList", c -> {
            List<String> h = history.computeIfAbsent(c.user().id(), k -> new ArrayList<>());
            String k = c.s("keyword");
            List<Map<String, Object>> out = new ArrayList<>();
            if (c.i("is_hot", 0) != 1) {
                need(k, "请输入标签");
                h.remove(k);
                h.add(0, k);
                if (h.size() > 10) h.remove(10);
            }
            for (String t : tags) if (c.i("is_hot", 0) == 1 || t.contains(k)) out.add(map("name", t));
            return out;
        });
        b.route("api/Material/searchHistory", c -> history.getOrDefault(c.user().id(), new ArrayList<>()));
        b.route("api/Material/materialAdd", c -> {
            int me = c.user().id();
            List<String> images = new ArrayList<>();
            for (String url : c.s("images").split(",")) if (!url.trim().isEmpty()) images.add(url.trim());
            if (images.isEmpty()) throw new Refusal(0, "请上传图片");
            need(c.s("intro"), "请输入简介");
            need(c.s("tag"), "请选择标签");
            Material m = new Material();
            m.id = nextId++;
            m.userId = me;
            m.intro = c.s("intro");
            m.tag = c.s("tag");
            m.images = images;
            materials.add(0, m);
            if (!tags.contains(m.tag)) tags.add(m.tag);
            return "提交成功";
        });
        b.route("api/Material/materialDetail", c -> bean(material(c), c.user().id()));
        b.route("api/Material/materialLike", c -> {
            if (!material(c).likes.add(c.user().id())) throw new Refusal(0, "已点赞");
            return "点赞成功";
        });
        b.route("api/Material/materialCancelLike", c -> {
            if (!material(c).likes.remove(c.user().id())) throw new Refusal(0, "未点赞");
            return "取消成功";
        });
        b.route("api/Material/printAdd", c -> {
            material(c).prints++;
            return "ok";
        });
        b.route("api/Material/reportTypeList", c -> Arrays.asList("色情低俗", "政治敏感", "违法犯罪", "广告骚扰", "侵权抄袭", "其他"));
        b.route("api/Material/report", c -> {
            Material m = material(c);
            need(c.s("type"), "请选择举报类型");
            need(c.s("remark"), "请输入举报内容");
            reports.add(map("material_id", m.id, "user_id", c.user().id(), "type", c.s("type"), "remark", c.s("remark")));
            return "举报成功";
        });
    }

    void groups(BackendServer b) {
        b.route("api/Material/collectList", c -> {
            int me = c.user().id();
            List<Map<String, Object>> out = new ArrayList<>();
            for (int top = 1; top >= 0; top--)
                for (Group g : groups) if (g.owner == me && g.top == top) out.add(group(g));
            return out;
        });
        b.route("api/Material/groupAdd", c -> {
            int me = c.user().id();
            need(c.s("name"), "请输入分组名");
            for (Group g : groups) if (g.owner == me && g.name.equals(c.s("name"))) throw new Refusal(0, "分组已存在");
            Group g = new Group();
            g.id = nextId++;
            g.owner = me;
            g.name = c.s("name");
            groups.add(g);
            return group(g);
        });
        b.route("api/Material/groupEdit", c -> {
            Group g = group(c, "id");
            need(c.s("name"), "请输入分组名");
            g.name = c.s("name");
            g.top = c.i("is_top", 0) == 1 ? 1 : 0;
            return group(g);
        });
        b.route("api/Material/groupDel", c -> {
            Group g = group(c, "id");
            groups.remove(g);
            for (Material m : materials) m.collects.remove(g.owner, g.id);
            return "删除成功";
        });
        b.route("api/Material/groupImageDel", c -> {
            Group g = group(c, "id");
            need(c.s("url"), "请选择图片");
            g.images.removeAll(Arrays.asList(c.s("url").split(",")));
            for (Material m : materials)
                if (Collections.disjoint(g.images, m.images)) m.collects.remove(g.owner, g.id);
            return "删除成功";
        });
        b.route("api/Material/materialCollect", c -> {
            Material m = material(c);
            Group g = group(c, "group_id");
            if (m.collects.containsKey(g.owner)) throw new Refusal(0, "已收藏");
            m.collects.put(g.owner, g.id);
            for (String url : m.images) if (!g.images.contains(url)) g.images.add(url);
            return "收藏成功";
        });
        b.route("api/Material/materialCancelCollect", c -> {
            Material m = material(c);
            Integer id = m.collects.remove(c.user().id());
            if (id == null) throw new Refusal(0, "未收藏");
            for (Group g : groups) if (g.id == id) g.images.removeAll(m.images);
            return "取消成功";
        });
    }

    void follows(BackendServer b) {
        b.route("api/Material/attention", c -> {
            User me = c.user(), other = user(c.i("target_id", 0));
            if (me == other) throw new Refusal(0, "不能关注自己");
            if (!following(me.id()).add(other.id())) throw new Refusal(0, "已关注");
            count(me);
            count(other);
            return "关注成功";
        });
        b.route("api/Material/cancelAttention", c -> {
            User me = c.user(), other = user(c.i("target_id", 0));
            if (!following(me.id()).remove(other.id())) throw new Refusal(0, "未关注");
            count(me);
            count(other);
            return "取消成功";
        });
        b.route("api/Attention/attentionList", c -> {
            int me = c.user().id(), who = c.i("author_id", 0) > 0 ? c.i("author_id", 0) : me;
            List<Map<String, Object>> out = new ArrayList<>();
            for (User u : b.users) {
                boolean listed = c.i("type", 1) == 1 ? following(who).contains(u.id()) : following(u.id()).contains(who);
                if (listed && String.valueOf(u.info.get("nickname")).contains(c.s("keyword")))
                    out.add(map("id", u.id(), "avatar", u.info.get("avatar"), "nickname", u.info.get("nickname"),
                            "signature", u.info.get("signature"), "is_attention", flag(following(me).contains(u.id()))));
            }
            return BackendServer.page(out, c);
        });
    }
}

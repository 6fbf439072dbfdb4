// Stand-in for the app's backend (part of BackendServer): the home tab's print tools: business cards
// (api/Card/*) and the web page tool's site groups and bookmarks (api/Other/web*, websignAdd). Each user
// starts with two fixed groups (is_sys 1): "常用网站", whose sites are pages this server serves, and "我的书签",
// where websignAdd puts bookmarks.
package standin.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.backend.BackendServer.map;

class PrintToolRoutes {
    static final String[] CARD_FIELDS = "name phone email qq job company company_en site address logo qrcode".split(" ");

    static void install(BackendServer b) {
        Map<Integer, Map<Integer, Map<String, Object>>> cards = new LinkedHashMap<>();
        Map<Integer, List<Map<String, Object>>> groups = new LinkedHashMap<>();
        b.route("api/Card/cardList", c -> BackendServer.page(new ArrayList<>(mine(cards, c).values()), c));
        b.route("api/Card/cardAdd", c -> {
            Map<String, Object> card = map("id", b.nextId++, "module", c.i("module", 1));
            mine(cards, c).put((Integer) card.get("id"), fill(card, c));
            return card;
        });
        b.route("api/Card/cardEdit", c -> fill(card(cards, c), c));
        b.route("api/Card/cardDel", c -> {
            mine(cards, c).remove(card(cards, c).get("id"));
            return "删除成功";
        });

        b.route("api/Other/webList", c -> groups(b, groups, c));
        b.route("api/Other/webCategoryAdd", c -> {
            if (c.s("name").isEmpty()) throw new BackendServer.Refusal(0, "请输入分组名称");
            Map<String, Object> g = group(b, c.s("name"), 0);
            groups(b, groups, c).add(g);
            return map("cat_id", g.get("cat_id"), "cat_name", g.get("cat_name"));
        });
        b.route("api/Other/webCategoryDel", c -> {
            Map<String, Object> g = find(groups(b, groups, c), "cat_id", c.i("id", 0), "分组不存在");
            if ((Integer) g.get("is_sys") == 1) throw new BackendServer.Refusal(0, "默认分组不能删除");
            groups.get(c.user().id()).remove(g);
            return "删除成功";
        });
        b.route("api/Other/webAdd", c -> site(b, find(groups(b, groups, c), "cat_id", c.i("category_id", 0), "分组不存在"),
                c.s("name"), c.s("url")));
        b.route("api/Other/websignAdd", c -> site(b, groups(b, groups, c).get(1), c.s("name"), c.s("url")));
        b.route("api/Other/webDel", c -> {
            for (Map<String, Object> g : groups(b, groups, c)) {
                @SuppressWarnings("unchecked") List<Map<String, Object>> sites = (List<Map<String, Object>>) g.get("list");
                if (sites.removeIf(s -> s.get("id").equals(c.i("id", 0)))) return "删除成功";
            }
            throw new BackendServer.Refusal(0, "网站不存在");
        });
    }

    static Map<Integer, Map<String, Object>> mine(Map<Integer, Map<Integer, Map<String, Object>>> cards, BackendServer.Call c) {
        return cards.computeIfAbsent(c.user().id(), k -> new LinkedHashMap<>());
    }

    static Map<String, Object> card(Map<Integer, Map<Integer, Map<String, Object>>> cards, BackendServer.Call c) {
        Map<String, Object> card = mine(cards, c).get(c.i("id", 0));
        if (card == null) throw new BackendServer.Refusal(0, "名片不存在");
        return card;
    }

    static Map<String, Object> fill(Map<String, Object> card, BackendServer.Call c) {
        if (c.s("name").isEmpty()) throw new BackendServer.Refusal(0, "请输入名字");
        for (String k : CARD_FIELDS) card.put(k, c.s(k));
        if (c.i("module", 0) > 0) card.put("module", c.i("module", 0));
        return card;
    }

    static List<Map<String, Object>> groups(BackendServer b, Map<Integer, List<Map<String, Object>>> groups, BackendServer.Call c) {
        return groups.computeIfAbsent(c.user().id(), k -> {
            List<Map<String, Object>> list = new ArrayList<>();
            list.add(group(b, "常用网站", 1));
            list.add(group(b, "我的书签", 1));
            site(b, list.get(0), "新闻", b.url() + "pages/news");
            site(b, list.get(0), "天气", b.url() + "pages/weather");
            return list;
        });
    }

    static Map<String, Object> group(BackendServer b, String name, int sys) {
        return map("cat_id", b.nextId++, "cat_name", name, "is_sys", sys, "list", new ArrayList<Map<String, Object>>());
    }

    static Map<String, Object> find(List<Map<String, Object>> list, String key, int id, String missing) {
        for (Map<String, Object> m : list) if (m.get(key).equals(id)) return m;
        throw new BackendServer.Refusal(0, missing);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> site(BackendServer b, Map<String, Object> group, String name, String url) {
        if (name.isEmpty() || url.isEmpty()) throw new BackendServer.Refusal(0, "请输入网址和名称");
        Map<String, Object> s = map("id", b.nextId++, "name", name, "url", url, "icon", b.url() + "files/logo.png");
        ((List<Map<String, Object>>) group.get("list")).add(s);
        return s;
    }
}

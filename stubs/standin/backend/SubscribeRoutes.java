// Stand-in for the app's backend (part of BackendServer): channels, posts, comments, subscriptions, reports and prints (api/Subscribe/*).
package standin.backend;

import standin.backend.BackendServer.Call;
import standin.backend.BackendServer.Refusal;
import standin.backend.BackendServer.User;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static standin.backend.BackendServer.map;
import static standin.backend.BackendServer.page;

/**
 * A user applies for a channel (订阅号), which waits for review (status 0) until an operator passes (1)
 * or rejects (2) it at standin/subscribeAudit (id, status); standin/subscribeReports lists the reports.
 * An approved channel's owner publishes posts (a picture each); users subscribe to channels, like and
 * comment on posts, like comments, report posts and count prints. Lists are newest first.
 */
class SubscribeRoutes {
    static final List<String> HOT_TAGS = List.of("学习", "生活", "美食", "旅行", "手帐");

    static class Channel {
        int id, status;
        User owner;
        String logo, name, head, tag, intro;
        final Set<Integer> fans = new HashSet<>();
    }

    static class Post {
        int id, prints;
        long time;
        Channel ch;
        String image;
        final Set<Integer> likes = new HashSet<>();
        final List<Comment> comments = new ArrayList<>();
    }

    static class Comment {
        int id;
        long time;
        User user;
        String content;
        final Set<Integer> likes = new HashSet<>();
    }

    final Map<Integer, Channel> channels = new LinkedHashMap<>();
    final Map<Integer, Post> posts = new LinkedHashMap<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final List<Map<String, Object>> reports = new ArrayList<>();

    static void install(BackendServer b) {
        new SubscribeRoutes().routes(b);
    }

    void routes(BackendServer b) {
        b.route("api/Subscribe/subscribeApply", c -> {
            User me = c.user();
            for (String k : "logo name head tag intro".split(" "))
                if (c.s(k).isEmpty()) throw new Refusal(0, "请填写完整的订阅号信息");
            for (Channel x : channels.values())
                if (x.name.equals(c.s("name")) && x.status != 2) throw new Refusal(0, "该订阅号名称已存在");
            Channel ch = new Channel();
            ch.id = b.nextId++;
            ch.owner = me;
            ch.logo = c.s("logo");
            ch.name = c.s("name");
            ch.head = c.s("head");
            ch.tag = c.s("tag");
            ch.intro = c.s("intro");
            channels.put(ch.id, ch);
            return "提交成功，请等待审核";
        });
        b.route("standin/subscribeAudit", c -> {
            Channel ch = channels.get(c.i("id", 0));
            if (ch == null) throw new Refusal(0, "订阅号不存在");
            ch.status = c.i("status", 1) == 2 ? 2 : 1;
            return "审核完成";
        });
        b.route("standin/subscribeReports", c -> reports);
        b.route("api/Subscribe/subscribeList", c -> {
            c.user();
            int author = c.i("author_id", 0), fan = c.i("attention_id", 0), status = c.i("status", -1);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Channel ch : channels.values())
                if (ch.name.contains(c.s("keyword")) && (author <= 0 || ch.owner.id() == author)
                        && (fan <= 0 || ch.fans.contains(fan)) && (status < 0 || ch.status == status))
                    out.add(channel(ch));
            return page(out, c);
        });
        b.route("api/Subscribe/tagList", c -> {
            Set<String> tags = new LinkedHashSet<>(HOT_TAGS);
            for (Channel ch : channels.values()) if (ch.status == 1) tags.add(ch.tag);
            List<Map<String, Object>> out = new ArrayList<>();
            for (String t : tags) out.add(map("name", t));
            return out;
        });
        b.route("api/Subscribe/userSubscribe", c -> {
            Channel ch = approved(c.i("subscribe_id", 0));
            User me = c.user();
            if (ch.owner == me) throw new Refusal(0, "不能订阅自己的订阅号");
            if (!ch.fans.add(me.id())) throw new Refusal(0, "已订阅该订阅号");
            return count(me, "订阅成功");
        });
        b.route("api/Subscribe/userCancelSubscribe", c -> {
            if (!approved(c.i("subscribe_id", 0)).fans.remove(c.user().id())) throw new Refusal(0, "未订阅该订阅号");
            return count(c.user(), "取消成功");
        });
        b.route("api/Subscribe/messageAdd", c -> {
            Channel ch = approved(c.i("subscribe_id", 0));
            if (ch.owner != c.user()) throw new Refusal(0, "只能在自己的订阅号发布");
            if (c.s("image").isEmpty()) throw new Refusal(0, "请上传图片");
            Post p = new Post();
            p.id = b.nextId++;
            p.ch = ch;
            p.image = c.s("image");
            p.time = System.currentTimeMillis() / 1000;
            posts.put(p.id, p);
            return "发布成功";
        });
        b.route("api/Subscribe/messageList", c -> {
            int me = c.user().id(), channel = c.i("subscribe_id", 0);
            String kw = c.s("keyword");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Post p : posts.values()) {
                Channel ch = p.ch;
                if ((ch.name + ch.head + ch.tag + ch.intro).contains(kw) && (c.s("tag").isEmpty() || ch.tag.equals(c.s("tag")))
                        && (channel <= 0 || ch.id == channel) && (c.i("is_subscribe", 0) != 1 || ch.fans.contains(me)))
                    out.add(0, post(p, me));
            }
            return page(out, c);
        });
        b.route("api/Subscribe/messageDetail", c -> post(post(c), c.user().id()));
        b.route("api/Subscribe/messageLike", c -> {
            if (!post(c).likes.add(c.user().id())) throw new Refusal(0, "已经点过赞了");
            return "点赞成功";
        });
        b.route("api/Subscribe/messageCancelLike", c -> {
            if (!post(c).likes.remove(c.user().id())) throw new Refusal(0, "还没有点赞");
            return "取消成功";
        });
        b.route("api/Subscribe/commentList", c -> {
            Post p = post(c);
            int me = c.user().id();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Comment m : p.comments)
                out.add(0, map("id", m.id, "user_id", m.user.id(), "avatar", m.user.info.get("avatar"), "nickname", m.user.info.get("nickname"),
                        "content", m.content, "createtime", m.time, "likes_num", m.likes.size(), "is_like", m.likes.contains(me) ? 1 : 0));
            return page(out, c);
        });
        b.route("api/Subscribe/commentAdd", c -> {
            Post p = post(c);
            if (c.s("content").isEmpty()) throw new Refusal(0, "请输入评论内容");
            Comment m = new Comment();
            m.id = b.nextId++;
            m.user = c.user();
            m.content = c.s("content");
            m.time = System.currentTimeMillis() / 1000;
            p.comments.add(m);
            comments.put(m.id, m);
            return "评论成功";
        });
        b.route("api/Subscribe/commentLike", c -> {
            if (!comment(c).likes.add(c.user().id())) throw new Refusal(0, "已经点过赞了");
            return "点赞成功";
        });
        b.route("api/Subscribe/commentCancelLike", c -> {
            if (!comment(c).likes.remove(c.user().id())) throw new Refusal(0, "还没有点赞");
            return "取消成功";
        });
        b.route("api/Subscribe/reportTypeList", c -> List.of("色情低俗", "政治敏感", "广告营销", "造谣传谣", "侵权抄袭", "其他"));
        b.route("api/Subscribe/report", c -> {
            Post p = post(c);
            if (c.s("type").isEmpty()) throw new Refusal(0, "请选择举报类型");
            if (c.s("remark").isEmpty()) throw new Refusal(0, "请输入举报内容");
            reports.add(map("message_id", p.id, "user_id", c.user().id(), "type", c.s("type"), "remark", c.s("remark")));
            return "举报成功";
        });
        b.route("api/Subscribe/printAdd", c -> {
            post(c).prints++;
            return "打印成功";
        });
    }

    /** Keeps the profile's subscription count (UserInfoBean.subscribe_num) in step. */
    String count(User u, String msg) {
        int n = 0;
        for (Channel ch : channels.values()) if (ch.fans.contains(u.id())) n++;
        u.info.put("subscribe_num", n);
        return msg;
    }

    Channel approved(int id) {
        Channel ch = channels.get(id);
        if (ch == null || ch.status != 1) throw new Refusal(0, "订阅号不存在或未通过审核");
        return ch;
    }

    Post post(Call c) {
        c.user();
        Post p = posts.get(c.i("message_id", 0));
        if (p == null) throw new Refusal(0, "内容不存在");
        return p;
    }

    Comment comment(Call c) {
        c.user();
        Comment m = comments.get(c.i("comment_id", 0));
        if (m == null) throw new Refusal(0, "评论不存在");
        return m;
    }

    Map<String, Object> channel(Channel ch) {
        int likes = 0, count = 0;
        for (Post p : posts.values())
            if (p.ch == ch) {
                likes += p.likes.size();
                count++;
            }
        return map("id", ch.id, "user_id", ch.owner.id(), "logo", ch.logo, "name", ch.name, "head", ch.head, "tag", ch.tag,
                "intro", ch.intro, "status", ch.status, "likes_num", likes, "message_num", count);
    }

    static Map<String, Object> post(Post p, int me) {
        Channel ch = p.ch;
        return map("id", p.id, "subscribe_id", ch.id, "user_id", ch.owner.id(), "logo", ch.logo, "title", ch.head, "tag", ch.tag,
                "image", p.image, "nickname", ch.owner.info.get("nickname"), "print_num", p.prints, "likes_num", p.likes.size(),
                "comments_num", p.comments.size(), "is_like", p.likes.contains(me) ? 1 : 0, "is_subscibe", ch.fans.contains(me) ? 1 : 0,
                "createtime", p.time);
    }
}

/*
 * Stand-in for the ccpay API's community calls (plates with notices and subjects, subject details
 * with floors and replies, search, praise, reply, new post, upload token). Not the real service:
 * a small seed kept in memory; lists are paged (10 a page) from what is stored, and praises,
 * replies and posts are stored so that they show on the next load.
 */
package stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class CommunityApi {

    /** plateId -> plate name */
    private static final Map<String, String> plates = new ConcurrentHashMap<>();
    /** plateId -> ids of its notice subjects */
    private static final Map<String, List<String>> notices = new ConcurrentHashMap<>();
    /** subjects, oldest first */
    private static final List<JSONObject> subjects = new ArrayList<>();
    /** subjectId -> its floors, oldest first */
    private static final Map<String, List<JSONObject>> floors = new ConcurrentHashMap<>();
    /** floor postId -> its replies, oldest first */
    private static final Map<String, List<JSONObject>> replies = new ConcurrentHashMap<>();
    /** subjectId -> ids of the users who praised it */
    private static final Map<String, Set<String>> praises = new ConcurrentHashMap<>();
    private static int nextId = 100;

    private CommunityApi() {
    }

    public static void install(StubServer s) {
        seed();
        s.api("community.subject.list", (params, request) -> {
            String plateId = params.optString("category_id");
            String channel = params.optString("channel_type");
            List<JSONObject> found = new ArrayList<>();
            synchronized (subjects) {
                for (JSONObject subject : subjects) {
                    if ((plateId.isEmpty() || plateId.equals(plateOf(subject)))
                            && (!"v3-recommend-new".equals(channel) || subject.getBoolean("isEssence"))
                            && (!"v3-video-new".equals(channel) || subject.getInt("viewType") == 2)) {
                        found.add(subject);
                    }
                }
            }
            return StubServer.reply(200, "ok", subjectPage(found, params, request));
        });
        s.api("community.subject.search", (params, request) -> {
            String plateId = params.optString("section_id");
            String query = params.optString("query").trim();
            List<JSONObject> found = new ArrayList<>();
            synchronized (subjects) {
                for (JSONObject subject : subjects) {
                    if ((plateId.isEmpty() || plateId.equals(plateOf(subject))) && !query.isEmpty()
                            && (subject.getString("title").contains(query) || subject.getString("content").contains(query))) {
                        found.add(subject);
                    }
                }
            }
            return StubServer.reply(200, "ok", subjectPage(found, params, request));
        });
        s.api("community.plate.notice", (params, request) -> {
            JSONArray list = new JSONArray();
            for (String id : notices.getOrDefault(params.optString("section_id"), new ArrayList<String>())) {
                list.put(new JSONObject().put("id", id).put("title", subject(id).getString("title")));
            }
            return StubServer.reply(200, "ok", list);
        });
        s.api("community.subject.info", (params, request) -> {
            JSONObject subject = subject(params.optString("subject_id"));
            return subject == null ? StubServer.reply(404, "帖子不存在", null)
                    : StubServer.reply(200, "ok", view(subject, request, params));
        });
        s.api("community.floor.list", (params, request) -> {
            List<JSONObject> list = new ArrayList<>(floors.getOrDefault(params.optString("subject_id"), new ArrayList<JSONObject>()));
            if ("floor_desc".equals(params.optString("sort_type"))) {
                Collections.reverse(list);
            }
            return StubServer.reply(200, "ok", page(list, params));
        });
        s.api("community.floor.info", (params, request) -> {
            JSONObject floor = floor(params.optString("comment_id"));
            return floor == null ? StubServer.reply(404, "楼层不存在", null) : StubServer.reply(200, "ok", floor);
        });
        s.api("community.reply.list", (params, request) ->
                StubServer.reply(200, "ok", page(replies.getOrDefault(params.optString("comment_id"), new ArrayList<JSONObject>()), params)));
        s.api("community.subject.praise", (params, request) -> {
            JSONObject subject = subject(params.optString("subject_id"));
            if (subject == null) {
                return StubServer.reply(404, "帖子不存在", null);
            }
            Set<String> users = praises.computeIfAbsent(subject.getString("subjectId"), k -> new HashSet<String>());
            String uid = user(params, request).getString("userId");
            if (!users.remove(uid)) {
                users.add(uid);
            }
            return StubServer.reply(200, "ok", new JSONObject().put("praiseCount", users.size()).put("isPraised", users.contains(uid)));
        });
        s.api("community.reply", CommunityApi::reply);
        s.api("community.subject.post", CommunityApi::post);
        s.api("community.upload.token", (params, request) ->
                StubServer.reply(200, "ok", "upload-token-" + System.currentTimeMillis()));
    }

    /** A new floor in the subject (no comment_id) or a reply in the floor comment_id. */
    private static JSONObject reply(JSONObject params, StubServer.Request request) throws Exception {
        String content = params.optString("content").trim();
        if (content.isEmpty()) {
            return StubServer.reply(400, "回复内容不能为空", null);
        }
        JSONObject user = user(params, request);
        String commentId = params.optString("comment_id");
        JSONObject result = new JSONObject().put("goldCount", "0");
        if (commentId.isEmpty()) {
            JSONObject subject = subject(params.optString("subject_id"));
            if (subject == null) {
                return StubServer.reply(404, "帖子不存在", null);
            }
            List<JSONObject> list = floors.computeIfAbsent(subject.getString("subjectId"), k -> new ArrayList<JSONObject>());
            JSONObject floor = floor(subject.getString("subjectId"), list.size() + 1, user, content, images(params));
            list.add(floor);
            subject.put("replyCount", subject.getInt("replyCount") + 1).put("lastTime", System.currentTimeMillis());
            return StubServer.reply(200, "ok", result.put("floor", floor).put("commentId", floor.getString("postId"))
                    .put("commentCount", String.valueOf(list.size())));
        }
        if (floor(commentId) == null) {
            return StubServer.reply(404, "楼层不存在", null);
        }
        List<JSONObject> list = replies.computeIfAbsent(commentId, k -> new ArrayList<JSONObject>());
        JSONObject reply = reply(user, params.optString("reply_user_id"), params.optString("reply_user_name"), content);
        list.add(reply);
        return StubServer.reply(200, "ok", result.put("reply", reply).put("commentId", reply.getString("commentId"))
                .put("commentCount", String.valueOf(list.size())));
    }

    /** A new subject in the plate section_id. */
    private static JSONObject post(JSONObject params, StubServer.Request request) throws Exception {
        String plateId = params.optString("section_id");
        if (!plates.containsKey(plateId)) {
            return StubServer.reply(404, "版块不存在", null);
        }
        if (params.optString("title").trim().isEmpty() || params.optString("content").trim().isEmpty()) {
            return StubServer.reply(400, "标题和内容不能为空", null);
        }
        JSONArray images = images(params);
        JSONObject subject = subject(plateId, params.optString("title").trim(), params.optString("content").trim(),
                user(params, request), images.length() > 0 ? 1 : 0, false, images);
        return StubServer.reply(200, "发表成功", view(subject, request, params));
    }

    /** The signed-in account, or a guest named after the request's user_id. */
    private static JSONObject user(JSONObject params, StubServer.Request request) throws Exception {
        LoginApi.Account account = LoginApi.accountOf(request);
        String uid = account != null ? account.uid : params.optString("user_id", "0");
        String name = account == null ? "玩家" + uid : account.nickname != null ? account.nickname : account.account;
        return user(uid, name, "1", "", false);
    }

    private static JSONObject user(String uid, String name, String level, String grade, boolean vip) throws Exception {
        return new JSONObject().put("userId", uid).put("displayName", name).put("avatarUrl", "")
                .put("userLevel", level).put("userGrade", grade).put("isVip", vip);
    }

    private static JSONArray images(JSONObject params) throws Exception {
        JSONArray images = new JSONArray();
        for (String key : params.optString("images").split(",")) {
            if (!key.trim().isEmpty()) {
                images.put(new JSONObject().put("imageUrl", "http://upload.qiniu.com/" + key.trim()));
            }
        }
        return images;
    }

    private static String plateOf(JSONObject subject) throws Exception {
        return subject.getJSONObject("plate").getString("plateId");
    }

    private static JSONObject subject(String id) throws Exception {
        synchronized (subjects) {
            for (JSONObject subject : subjects) {
                if (subject.getString("subjectId").equals(id)) {
                    return subject;
                }
            }
        }
        return null;
    }

    private static JSONObject floor(String postId) throws Exception {
        for (List<JSONObject> list : floors.values()) {
            for (JSONObject floor : list) {
                if (floor.getString("postId").equals(postId)) {
                    return floor;
                }
            }
        }
        return null;
    }

    /** A stored subject as the requester sees it (isPraised and praiseCount from the praises). */
    private static JSONObject view(JSONObject subject, StubServer.Request request, JSONObject params) throws Exception {
        Set<String> users = praises.getOrDefault(subject.getString("subjectId"), new HashSet<String>());
        return new JSONObject(subject.toString()).put("praiseCount", users.size())
                .put("isPraised", users.contains(user(params, request).getString("userId")));
    }

    /** Newest first, one page of views. */
    private static JSONArray subjectPage(List<JSONObject> found, JSONObject params, StubServer.Request request) throws Exception {
        Collections.reverse(found);
        JSONArray list = new JSONArray();
        JSONArray page = page(found, params);
        for (int i = 0; i < page.length(); i++) {
            list.put(view(page.getJSONObject(i), request, params));
        }
        return list;
    }

    private static JSONArray page(List<JSONObject> list, JSONObject params) {
        int page = Math.max(params.optInt("page", 1), 1);
        int size = Math.max(params.optInt("page_size", 10), 1);
        JSONArray result = new JSONArray();
        synchronized (list) {
            for (int i = (page - 1) * size; i < list.size() && i < page * size; i++) {
                result.put(list.get(i));
            }
        }
        return result;
    }

    private static synchronized String nextId() {
        return String.valueOf(nextId++);
    }

    private static JSONObject subject(String plateId, String title, String content, JSONObject user, int viewType,
                                      boolean essence, JSONArray images) throws Exception {
        long now = System.currentTimeMillis();
        JSONObject subject = new JSONObject().put("subjectId", nextId()).put("title", title).put("content", content)
                .put("userId", user.getString("userId")).put("user", user).put("videoUrl", "")
                .put("postTime", now).put("lastTime", now).put("viewType", viewType).put("isEssence", essence)
                .put("replyCount", 0).put("images", images)
                .put("plate", new JSONObject().put("plateId", plateId).put("plateName", plates.get(plateId)));
        synchronized (subjects) {
            subjects.add(subject);
        }
        return subject;
    }

    private static JSONObject floor(String subjectId, int floorNum, JSONObject user, String content, JSONArray images) throws Exception {
        return new JSONObject().put("postId", nextId()).put("subjectId", subjectId).put("floorNum", floorNum)
                .put("isTop", false).put("user", user).put("content", content)
                .put("createTime", System.currentTimeMillis()).put("images", images);
    }

    private static JSONObject reply(JSONObject user, String toUserId, String toUserName, String content) throws Exception {
        return new JSONObject().put("commentId", nextId()).put("userId", user.getString("userId"))
                .put("userName", user.getString("displayName")).put("replyToUserId", toUserId)
                .put("replyToUserName", toUserId.isEmpty() ? "" : toUserName).put("content", content)
                .put("createTime", System.currentTimeMillis());
    }

    /** Two plates; plate 1 has a notice and 12 subjects (two pages), the notice has floors and replies. */
    private static void seed() {
        try {
            plates.put("1", "综合讨论");
            plates.put("2", "攻略心得");
            JSONObject moderator = user("20001", "小明", "5", "版主", true);
            JSONObject player = user("20002", "阿强", "3", "新手", false);
            JSONObject rules = subject("1", "【公告】社区规则", "请文明发言[*$smile*$]", moderator, 0, true, new JSONArray());
            notices.put("1", new ArrayList<>(Collections.singletonList(rules.getString("subjectId"))));
            List<JSONObject> ruleFloors = new ArrayList<>();
            ruleFloors.add(floor(rules.getString("subjectId"), 1, player, "收到", new JSONArray()));
            ruleFloors.add(floor(rules.getString("subjectId"), 2, moderator, "欢迎大家", new JSONArray()));
            ruleFloors.add(floor(rules.getString("subjectId"), 3, player, "支持", new JSONArray()));
            floors.put(rules.getString("subjectId"), ruleFloors);
            rules.put("replyCount", ruleFloors.size());
            List<JSONObject> firstReplies = new ArrayList<>();
            firstReplies.add(reply(moderator, "", "", "谢谢支持"));
            firstReplies.add(reply(player, "20001", "小明", "好的"));
            replies.put(ruleFloors.get(0).getString("postId"), firstReplies);
            subject("1", "截图分享", "今天的风景", player, 1, false,
                    new JSONArray().put(new JSONObject().put("imageUrl", "http://upload.qiniu.com/seed/1.jpg")));
            subject("1", "精彩视频", "副本通关录像", moderator, 2, true,
                    new JSONArray().put(new JSONObject().put("imageUrl", "http://upload.qiniu.com/seed/cover.jpg")
                            .put("videoPath", "http://upload.qiniu.com/seed/video.mp4")))
                    .put("videoUrl", "http://upload.qiniu.com/seed/cover.jpg");
            for (int i = 4; i <= 12; i++) {
                subject("1", "闲聊 " + i, "第" + i + "个帖子的内容", i % 2 == 0 ? player : moderator, 0, false, new JSONArray());
            }
            subject("2", "新手攻略", "从第一天开始的升级路线", moderator, 0, true, new JSONArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Stand-in for the support chat's server (the chat SDK's portal server), part of the cloud server stand-in: the
 * app's chat asks it for its key details (GET /getappkeydetails.sdk with the x-appkey, x-accesskey and x-bundleid
 * headers) and keeps the portal's screen name, embed name and app id it answers. The portal is the app's own:
 * named after the last part of the bundle id, with an app id made from the app key. It serves the help articles
 * of the catalogue ("articles": their categories with counts, a category's list, one article whole) and keeps the
 * visitor's messages sent to sendmessage.ls, by visitor (avuid), in the visitor's open conversation (a first message
 * opens one); with no bot of its own it answers each with "context_completed". The live connection, the
 * conversations, the app's calls on an opened conversation and the operator's page are ChatServer's.
 */
package cloudstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

final class ChatApi {
    private ChatApi() {
    }

    /** The answer to getappkeydetails.sdk: an array of one object, its objType "data" or "error". */
    static String keyDetails(Headers headers) {
        String appKey = headers.getFirst("x-appkey");
        String accessKey = headers.getFirst("x-accesskey");
        String bundleId = headers.getFirst("x-bundleid");
        JsonObject answer = new JsonObject();
        JsonObject details = new JsonObject();
        if (appKey == null || appKey.isEmpty() || accessKey == null || accessKey.isEmpty() || bundleId == null || bundleId.isEmpty()) {
            answer.addProperty("objType", "error");
            details.addProperty("message", "app key, access key and bundle id are required");
        } else {
            String portal = portal(bundleId);
            answer.addProperty("objType", "data");
            details.addProperty("screenname", portal);
            details.addProperty("embeduname", portal + "_app");
            details.addProperty("app_id", appId(appKey));
        }
        answer.add("objString", details);
        JsonArray result = new JsonArray();
        result.add(answer);
        return result.toString();
    }

    /**
     * GET /visitor/v2/VISITOR/articles/count: the categories ({"data":{"data":[{categoryid, categoryname, count}]}});
     * /articles: the summaries of all or of one category (category_id, limit) as {"object":"list","data":[..]};
     * /articles/ID: {"data": the article with its content}. Null when the article is unknown.
     */
    static String articles(Catalogue catalogue, String path, Map<String, String> query) {
        String tail = path.substring(path.indexOf("/articles") + 9);
        JsonArray articles = catalogue.list("articles");
        JsonObject answer = new JsonObject();
        if (tail.equals("/count")) {
            Map<String, JsonObject> categories = new LinkedHashMap<>();
            for (JsonElement article : articles) {
                JsonObject category = article.getAsJsonObject().getAsJsonObject("category");
                JsonObject counted = categories.computeIfAbsent(category.get("id").getAsString(), id -> {
                    JsonObject c = new JsonObject();
                    c.addProperty("categoryid", id);
                    c.addProperty("categoryname", category.get("name").getAsString());
                    c.addProperty("count", 0);
                    return c;
                });
                counted.addProperty("count", counted.get("count").getAsInt() + 1);
            }
            JsonObject data = new JsonObject();
            JsonArray list = new JsonArray();
            categories.values().forEach(list::add);
            data.add("data", list);
            answer.add("data", data);
        } else if (tail.isEmpty()) {
            String category = query.get("category_id");
            int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : Integer.MAX_VALUE;
            JsonArray list = new JsonArray();
            for (JsonElement article : articles) {
                JsonObject summary = article.getAsJsonObject().deepCopy();
                if (list.size() < limit && (category == null || category.equals(summary.getAsJsonObject("category").get("id").getAsString()))) {
                    summary.remove("content");
                    list.add(summary);
                }
            }
            answer.addProperty("object", "list");
            answer.add("data", list);
        } else {
            for (JsonElement article : articles) {
                if (tail.substring(1).equals(article.getAsJsonObject().get("id").getAsString())) {
                    answer.add("data", article);
                }
            }
            if (!answer.has("data")) {
                return null;
            }
        }
        return answer.toString();
    }

    /** The portal's screen name: the last part of the app's bundle id. */
    static String portal(String bundleId) {
        return bundleId == null ? "" : bundleId.substring(bundleId.lastIndexOf('.') + 1).toLowerCase();
    }

    /** GET /PORTAL/sendmessage.ls?avuid=..&msg=..: keeps the visitor's message in its conversation; no bot asks anything more. */
    static String sendMessage(Store store, Map<String, String> query) {
        ChatServer.keep(store, query.get("avuid"), query.get("msg"));
        JsonObject message = new JsonObject();
        message.addProperty("msg", query.get("msg"));
        message.addProperty("time", System.currentTimeMillis());
        store.chatMessages.computeIfAbsent(query.get("avuid"), visitor -> new ArrayList<>()).add(message);
        JsonObject answer = new JsonObject();
        answer.addProperty("objString", "context_completed");
        JsonArray result = new JsonArray();
        result.add(answer);
        return result.toString();
    }

    private static String appId(String appKey) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(appKey.getBytes(StandardCharsets.UTF_8));
            StringBuilder id = new StringBuilder();
            for (int i = 0; i < 8; i++) {
                id.append(String.format("%02x", digest[i]));
            }
            return id.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

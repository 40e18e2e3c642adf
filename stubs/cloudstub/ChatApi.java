/*
 * Stand-in for the support chat's server (the chat SDK's portal server), part of the cloud server stand-in: the
 * app's chat asks it for its key details (GET /getappkeydetails.sdk with the x-appkey, x-accesskey and x-bundleid
 * headers) and keeps the portal's screen name, embed name and app id it answers. The portal is the app's own:
 * named after the last part of the bundle id, with an app id made from the app key. The chat's live connection
 * (/pconnect) is not answered.
 */
package cloudstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.nio.charset.StandardCharsets;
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
            String portal = bundleId.substring(bundleId.lastIndexOf('.') + 1).toLowerCase();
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

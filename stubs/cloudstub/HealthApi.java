/*
 * Part of the cloud server stand-in (see CloudServer): the health uploads of an account (healthy/ and the weight
 * calls of user-family/), stored per account and listed back. Day records (activities, sleep logs) are kept by
 * their date, one per day, the later upload winning; trainings by tid (listed without their detail); medals one
 * record per medal; weights by wid. The catalogue's sleep-feel elements are served once per language code the app
 * asks them by.
 */
package cloudstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.Inflater;

import cloudstub.CloudServer.ApiError;
import cloudstub.CloudServer.Call;
import cloudstub.Store.User;

final class HealthApi {
    private final CloudServer server;
    private final Store store;

    HealthApi(CloudServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.route("healthy/activity-add", true, call -> putDays(call, call.user.activities));
        server.route("healthy/activity-list", true, call -> days(call.user.activities, call.integer("start", 0), call.integer("end", Integer.MAX_VALUE)));
        server.route("healthy/sleep-log-add", true, call -> putDays(call, call.user.sleepLogs));
        server.route("healthy/sleep-log", true, call -> days(call.user.sleepLogs, call.integer("start_time", 0), call.integer("end_time", Integer.MAX_VALUE)));
        server.route("healthy/medal-add", true, call -> {
            call.user.medalView = medals(call.user.medalView, call.need("data"));
            return null;
        });
        server.route("healthy/medal-view", true, call -> view(call.user.medalView));
        server.route("healthy/trend-view-add", true, call -> {
            call.user.trendView = call.need("data");
            return null;
        });
        server.route("healthy/trend-view", true, call -> view(call.user.trendView));
        server.route("healthy/train-record-add", true, call -> {
            for (JsonElement record : array(call, "data")) {
                JsonObject training = record.getAsJsonObject();
                call.user.trainings.put(training.get("tid").getAsString(), training);
            }
            return null;
        });
        server.route("healthy/train-record-list", true, call -> {
            List<JsonObject> trainings = new ArrayList<>(call.user.trainings.values());
            trainings.sort(Comparator.comparingLong((JsonObject t) -> t.get("date").getAsLong()).reversed());
            JsonObject result = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonElement training : page(trainings, call.integer("pageSize", 20), call.integer("pageIndex", 1))) {
                // the list gives each training's summary; its detail comes with train-record-info
                JsonObject summary = training.getAsJsonObject().deepCopy();
                summary.remove("detail");
                list.add(summary);
            }
            result.add("data", list);
            return result;
        });
        server.route("healthy/train-record-info", true, call -> {
            JsonObject training = call.user.trainings.get(call.need("tid"));
            if (training == null) {
                throw new ApiError(CloudServer.ID_ERROR, "no training " + call.str("tid"));
            }
            return training;
        });
        server.route("healthy/train-record-del", true, call -> {
            for (String tid : call.need("tids").split(",")) {
                call.user.trainings.remove(tid.trim());
            }
            return null;
        });
        server.route("healthy/clear-cache", true, call -> {
            User user = call.user;
            user.activities.clear();
            user.sleepLogs.clear();
            user.trainings.clear();
            user.weights.clear();
            user.medalView = "";
            user.trendView = "";
            return null;
        });
        server.route("healthy/sleep-feel-element", true, call -> {
            JsonObject result = new JsonObject();
            String version = server.catalogue.text("sleepFeelVersion");
            result.addProperty("sfe_version_no", version);
            result.add("list", version.equals(call.str("sfe_version_no")) ? new JsonArray() : sleepFeelElements());
            return result;
        });

        server.route("user-family/user-weight-add", true, this::putWeights);
        server.route("user-family/weight-update", true, this::putWeights);
        server.route("user-family/user-weight-list", true, call -> {
            List<JsonObject> weights = new ArrayList<>();
            long from = (long) call.num("sdate", Long.MIN_VALUE);
            long to = (long) call.num("edate", Long.MAX_VALUE);
            for (JsonObject weight : call.user.weights.values()) {
                long date = weight.get("date").getAsLong();
                if (date >= from && date <= to) {
                    weights.add(weight);
                }
            }
            weights.sort(Comparator.comparingLong((JsonObject w) -> w.get("date").getAsLong()).reversed());
            JsonObject result = new JsonObject();
            result.add("data", page(weights, call.integer("page_size", 20), call.integer("page", 1)));
            result.addProperty("total_num", weights.size());
            return result;
        });
        server.route("user-family/weight-delete", true, call -> {
            for (JsonElement id : array(call, "wids")) {
                String wid = id.getAsJsonObject().get("id").getAsString();
                call.user.weights.values().removeIf(w -> wid.equals(w.get("wid").getAsString())
                        || wid.equals(w.getAsJsonObject("_id").get("$oid").getAsString()));
            }
            return null;
        });
        server.route("user-family/user-weight-delete", true, call -> {
            String uid = call.need("uid");
            call.user.weights.values().removeIf(w -> uid.equals(w.get("uid").getAsString()));
            return null;
        });
    }

    /** {"uid", "data": [{"date", "data"}]}: one record a day. */
    private static Object putDays(Call call, TreeMap<Integer, String> days) {
        for (JsonElement record : array(call, "data")) {
            JsonObject day = record.getAsJsonObject();
            days.put(day.get("date").getAsInt(), day.get("data").getAsString());
        }
        return null;
    }

    /** The records from start to end, both included, in date order; filterparam is not looked into. */
    private static Object days(TreeMap<Integer, String> days, int start, int end) {
        JsonArray list = new JsonArray();
        if (start <= end) {
            for (Map.Entry<Integer, String> day : days.subMap(start, true, end, true).entrySet()) {
                JsonObject record = new JsonObject();
                record.addProperty("date", day.getKey());
                record.addProperty("data", day.getValue());
                list.add(record);
            }
        }
        JsonObject result = new JsonObject();
        result.add("data", list);
        return result;
    }

    /**
     * The medal view after an upload: the upload's totals, and one record per medal (achievementType), an uploaded
     * record replacing the kept one of its medal. Each record is deflated JSON in Base64 (MedalUploadListener).
     */
    private static String medals(String stored, String upload) {
        Map<Integer, JsonElement> records = new LinkedHashMap<>();
        for (String view : new String[]{stored, upload}) {
            JsonObject bean = view.isEmpty() ? null : JsonParser.parseString(view).getAsJsonObject();
            JsonElement list = bean == null ? null : bean.get("medalRecords");
            if (list != null && list.isJsonArray()) {
                for (JsonElement record : list.getAsJsonArray()) {
                    records.put(medalType(record.getAsJsonObject().get("data").getAsString()), record);
                }
            }
        }
        JsonObject result = JsonParser.parseString(upload).getAsJsonObject();
        JsonArray list = new JsonArray();
        records.values().forEach(list::add);
        result.add("medalRecords", list);
        return result.toString();
    }

    private static int medalType(String data) {
        try {
            Inflater inflater = new Inflater();
            inflater.setInput(Base64.getMimeDecoder().decode(data));
            ByteArrayOutputStream json = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                json.write(buffer, 0, n);
            }
            inflater.end();
            return JsonParser.parseString(json.toString("UTF-8")).getAsJsonObject().get("achievementType").getAsInt();
        } catch (Exception e) {
            throw new ApiError(CloudServer.DATA_FORMAT_ERROR, "medal record is not deflated JSON: " + e);
        }
    }

    private static Object view(String stored) {
        JsonObject result = new JsonObject();
        result.addProperty("data", stored);
        return result;
    }

    /**
     * The sleep-feel elements, one row per element and language code the app asks them by
     * (CommonUtil.getLanguageCode: "us" for English, else the language's own code): the catalogue
     * gives each element's text by code ("desc"). Parent 0 marks the feel answers (good, calm, bad in
     * that order), parents 1 and 2 the answers of the two status lists.
     */
    private JsonArray sleepFeelElements() {
        JsonArray rows = new JsonArray();
        for (JsonElement item : server.catalogue.list("sleepFeelElements")) {
            for (Map.Entry<String, JsonElement> text : item.getAsJsonObject().getAsJsonObject("desc").entrySet()) {
                JsonObject row = item.getAsJsonObject().deepCopy();
                row.addProperty("id", rows.size() + 1);
                row.addProperty("language", text.getKey());
                row.add("desc", text.getValue());
                rows.add(row);
            }
        }
        return rows;
    }

    /** {"data": [{"uid", "data": [weight...]}]}: stored by wid; answers each one's wid and _id. */
    private Object putWeights(Call call) {
        JsonArray added = new JsonArray();
        for (JsonElement group : array(call, "data")) {
            JsonElement uid = group.getAsJsonObject().get("uid");
            for (JsonElement item : group.getAsJsonObject().getAsJsonArray("data")) {
                JsonObject weight = item.getAsJsonObject();
                String wid = weight.get("wid").getAsString();
                JsonObject old = call.user.weights.get(wid);
                JsonObject id = old != null ? old.getAsJsonObject("_id") : new JsonObject();
                if (old == null) {
                    id.addProperty("$oid", store.newObjectId());
                }
                weight.add("uid", uid);
                weight.add("_id", id);
                call.user.weights.put(wid, weight);
                JsonObject answer = new JsonObject();
                answer.addProperty("wid", wid);
                answer.add("_id", id);
                added.add(answer);
            }
        }
        JsonObject result = new JsonObject();
        result.add("data", added);
        return result;
    }

    static JsonArray array(Call call, String name) {
        JsonElement list = call.data.get(name);
        if (list != null && list.isJsonPrimitive()) {
            list = JsonParser.parseString(list.getAsString());
        }
        if (list == null || !list.isJsonArray()) {
            throw new ApiError(CloudServer.PARAM_LOST, "missing list " + name);
        }
        return list.getAsJsonArray();
    }

    /** Page index from 1; pages of size. */
    private static JsonArray page(List<JsonObject> all, int size, int index) {
        JsonArray page = new JsonArray();
        int from = Math.max(index - 1, 0) * size;
        for (JsonObject entry : all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))) {
            page.add(entry);
        }
        return page;
    }
}

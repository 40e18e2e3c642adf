/*
 * Part of the cloud server stand-in (see CloudServer): the dial market (skin/) and firmware updates (ota/,
 * getLatestV2). The market's dials, banners and firmware are the catalogue's; the dials an account reports
 * installed on a device (by mac) are kept per account, in the order skin/sort gives them.
 */
package cloudstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import cloudstub.CloudServer.ApiError;
import cloudstub.CloudServer.Call;

final class DialApi {
    private final CloudServer server;
    private final Store store;

    DialApi(CloudServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.route("skin/theme-list", true, call -> {
            JsonArray types = new JsonArray();
            for (JsonElement type : server.catalogue.list("dialTypes")) {
                List<JsonObject> dials = dials(type.getAsJsonObject(), call.str("deviceType"));
                if (!dials.isEmpty()) {
                    JsonObject entry = new JsonObject();
                    entry.add("typeId", type.getAsJsonObject().get("typeId"));
                    entry.add("typeName", type.getAsJsonObject().get("typeName"));
                    entry.addProperty("count", dials.size());
                    entry.add("list", page(dials, call.integer("pageSize", 10), call.integer("pageIndex", 0)));
                    types.add(entry);
                }
            }
            JsonObject result = new JsonObject();
            result.add("data", types);
            return result;
        });
        server.route("skin/list", true, call -> {
            List<JsonObject> dials = new ArrayList<>();
            String typeId = call.str("typeId");
            for (JsonElement type : server.catalogue.list("dialTypes")) {
                // the empty type id (the market's "All") lists every type's dials
                if (typeId == null || typeId.isEmpty() || type.getAsJsonObject().get("typeId").getAsString().equals(typeId)) {
                    dials.addAll(dials(type.getAsJsonObject(), call.str("deviceType")));
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("count", dials.size());
            result.add("data", page(dials, call.integer("pageSize", 10), call.integer("pageIndex", 0)));
            return result;
        });
        server.route("skin/detail", true, call -> {
            JsonObject result = new JsonObject();
            result.add("data", dial(call.need("skinId")));
            return result;
        });
        server.route("skin/banner-list", true, call -> {
            JsonArray banners = new JsonArray();
            for (JsonElement banner : server.catalogue.list("banners")) {
                if (Catalogue.fits(banner.getAsJsonObject(), call.str("deviceType"))) {
                    JsonObject entry = banner.getAsJsonObject().deepCopy();
                    entry.remove("deviceTypes");
                    entry.addProperty("imgs", url(entry.get("imgs").getAsString()));
                    for (String field : new String[]{"fwId", "fwVer", "language", "deviceType"}) {
                        entry.addProperty(field, call.str(field));
                    }
                    banners.add(entry);
                }
            }
            JsonObject result = new JsonObject();
            result.add("data", banners);
            return result;
        });
        server.route("skin/user-list", true, call -> {
            List<JsonObject> installed = installed(call, call.need("d_mac"));
            JsonArray sort = new JsonArray();
            JsonArray data = new JsonArray();
            for (JsonObject report : installed) {
                String skinId = report.get("skinId").getAsString();
                JsonObject dial = dial(skinId);
                dial.add("status", report.get("status"));
                dial.add("installVer", report.get("version"));
                dial.addProperty("canDelete", true);
                sort.add(skinId);
                data.add(dial);
            }
            JsonObject result = new JsonObject();
            result.add("sort", sort);
            result.addProperty("count", data.size());
            result.add("data", data);
            return result;
        });
        server.route("skin/report", true, call -> {
            JsonArray reported = new JsonArray();
            for (JsonElement element : HealthApi.array(call, "data")) {
                JsonObject report = element.getAsJsonObject();
                dial(report.get("skinId").getAsString());
                List<JsonObject> installed = installed(call, report.get("d_mac").getAsString());
                installed.removeIf(old -> old.get("skinId").equals(report.get("skinId")));
                installed.add(report);
                JsonObject answer = new JsonObject();
                for (String field : new String[]{"d_mac", "deviceType", "dial_skin_id", "fwId", "skinId", "status", "version"}) {
                    answer.addProperty(field, report.has(field) ? report.get(field).getAsString() : null);
                }
                reported.add(answer);
            }
            JsonObject result = new JsonObject();
            result.add("data", reported);
            return result;
        });
        server.route("skin/del", true, call -> {
            JsonObject removed = null;
            for (JsonElement element : HealthApi.array(call, "data")) {
                JsonObject request = element.getAsJsonObject();
                for (JsonObject report : installed(call, request.get("d_mac").getAsString())) {
                    if (report.get("skinId").equals(request.get("skinId"))) {
                        removed = report;
                    }
                }
                installed(call, request.get("d_mac").getAsString()).remove(removed);
            }
            if (removed == null) {
                throw new ApiError(CloudServer.ID_ERROR, "no such dial on the device");
            }
            JsonObject result = new JsonObject();
            for (String field : new String[]{"deviceType", "skinId", "status", "version", "fwId", "fwVer"}) {
                result.add(field, removed.get(field));
            }
            result.addProperty("userId", Integer.parseInt(call.user.uid));
            return result;
        });
        server.route("skin/sort", true, call -> {
            for (JsonElement element : HealthApi.array(call, "data")) {
                JsonObject request = element.getAsJsonObject();
                for (JsonObject report : installed(call, request.get("d_mac").getAsString())) {
                    if (report.get("skinId").equals(request.get("skinId"))) {
                        report.add("sort", request.get("sort"));
                    }
                }
            }
            for (List<JsonObject> installed : call.user.dials.values()) {
                installed.sort(Comparator.comparingInt(report -> report.has("sort") ? report.get("sort").getAsInt() : Integer.MAX_VALUE));
            }
            return null;
        });

        server.route("ota/ota-version", false, call -> {
            JsonObject firmware = firmware(call.str("fwId"));
            if (firmware == null) {
                throw new ApiError(CloudServer.DATA_NO_UPDATE, "no firmware for " + call.str("fwId"));
            }
            JsonObject result = firmware.deepCopy();
            result.addProperty("fwVer", firmware.get("fwVer").getAsString());
            server.catalogue.describe(result, firmware.get("fileUrl").getAsString(), server.baseUrl());
            result.addProperty("deviceType", call.str("deviceType"));
            result.addProperty("deviceId", call.integer("fwId", 0));
            return result;
        });
        server.route("ota/update-status", false, call -> {
            JsonObject report = call.data.deepCopy();
            report.addProperty("time", System.currentTimeMillis());
            store.otaReports.add(report);
            return null;
        });
    }

    /** getLatestV2: a JSON body {firmwareId, version...}, answered unsigned as IdoUpdateResult. */
    static JsonObject latestFirmware(CloudServer server, Call call) {
        JsonObject firmware = new DialApi(server).firmware(call.fields.get("firmwareId"));
        JsonObject result = new JsonObject();
        result.addProperty("code", firmware == null ? CloudServer.DATA_NO_UPDATE : 0);
        result.addProperty("message", firmware == null ? "no firmware" : "success");
        if (firmware != null) {
            JsonObject data = new JsonObject();
            data.add("id", firmware.get("fwId"));
            data.addProperty("url", new DialApi(server).url(firmware.get("fileUrl").getAsString()));
            data.add("version", firmware.get("fwVer"));
            data.addProperty("forceUpdate", false);
            data.add("descriptionChinese", firmware.get("desc_zh"));
            data.add("descriptionEnglish", firmware.get("desc_us"));
            data.addProperty("specialUpgrade", "");
            result.add("data", data);
        }
        return result;
    }

    /** The newest firmware of the catalogue for a firmware id. */
    private JsonObject firmware(String fwId) {
        JsonObject newest = null;
        for (JsonElement element : server.catalogue.list("firmware")) {
            JsonObject firmware = element.getAsJsonObject();
            if (firmware.get("fwId").getAsString().equals(fwId)
                    && (newest == null || firmware.get("fwVer").getAsInt() > newest.get("fwVer").getAsInt())) {
                newest = firmware;
            }
        }
        return newest;
    }

    private List<JsonObject> installed(Call call, String mac) {
        return call.user.dials.computeIfAbsent(mac, key -> new ArrayList<>());
    }

    /** A dial of the catalogue in the DialCloudBean form. */
    private JsonObject dial(String skinId) {
        for (JsonElement type : server.catalogue.list("dialTypes")) {
            for (JsonElement dial : type.getAsJsonObject().getAsJsonArray("dials")) {
                if (dial.getAsJsonObject().get("skin_id").getAsString().equals(skinId)) {
                    return bean(type.getAsJsonObject(), dial.getAsJsonObject());
                }
            }
        }
        throw new ApiError(CloudServer.ID_ERROR, "no dial " + skinId);
    }

    private List<JsonObject> dials(JsonObject type, String deviceType) {
        List<JsonObject> dials = new ArrayList<>();
        for (JsonElement dial : type.getAsJsonArray("dials")) {
            if (Catalogue.fits(dial.getAsJsonObject(), deviceType)) {
                dials.add(bean(type, dial.getAsJsonObject()));
            }
        }
        return dials;
    }

    private JsonObject bean(JsonObject type, JsonObject dial) {
        JsonObject bean = dial.deepCopy();
        bean.remove("deviceTypes");
        bean.add("typeId", type.get("typeId"));
        server.catalogue.describe(bean, dial.get("fileUrl").getAsString(), server.baseUrl());
        bean.addProperty("imgs", url(dial.get("imgs").getAsString()));
        JsonArray details = new JsonArray();
        for (JsonElement img : dial.getAsJsonArray("detail_imgs")) {
            details.add(url(img.getAsString()));
        }
        bean.add("detail_imgs", details);
        return bean;
    }

    /** Catalogue paths are on this server. */
    private String url(String path) {
        return path.startsWith("http") ? path : server.baseUrl() + path;
    }

    /** Page index from 0. */
    private static JsonArray page(List<JsonObject> all, int size, int index) {
        JsonArray page = new JsonArray();
        int from = Math.max(index, 0) * size;
        for (JsonObject entry : all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))) {
            page.add(entry);
        }
        return page;
    }
}

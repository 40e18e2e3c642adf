/*
 * Part of the cloud server stand-in (see CloudServer): the lists the real server serves from its own back office
 * (dial types and dials, dial banners, firmware, sleep-feel elements, feedback tags, review sites), read from
 * the data file catalogue.json beside this file (-Dcloudstub.catalogue names another).
 */
package cloudstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

final class Catalogue {
    private final JsonObject root;

    private Catalogue(JsonObject root) {
        this.root = root;
    }

    static Catalogue load() throws IOException {
        File file = new File(System.getProperty("cloudstub.catalogue", "stubs/cloudstub/catalogue.json"));
        InputStream in = file.exists() ? Files.newInputStream(file.toPath()) : Catalogue.class.getResourceAsStream("catalogue.json");
        if (in == null) {
            throw new IOException("catalogue.json not found at " + file.getAbsolutePath() + "; give -Dcloudstub.catalogue");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Catalogue(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    JsonArray list(String name) {
        JsonElement list = root.get(name);
        return list == null ? new JsonArray() : list.getAsJsonArray();
    }

    String text(String name) {
        return root.get(name).getAsString();
    }

    /** Whether an entry is meant for the device: its deviceTypes list, when it has one, names the type. */
    static boolean fits(JsonObject entry, String deviceType) {
        JsonElement types = entry.get("deviceTypes");
        if (types == null || deviceType == null) {
            return true;
        }
        for (JsonElement type : types.getAsJsonArray()) {
            if (type.getAsString().equalsIgnoreCase(deviceType)) {
                return true;
            }
        }
        return false;
    }
}

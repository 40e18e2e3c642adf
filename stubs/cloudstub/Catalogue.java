/*
 * Part of the cloud server stand-in (see CloudServer): the lists the real server serves from its own back office
 * (dial types and dials, dial banners, firmware, sleep-feel elements, feedback tags, review sites, the support
 * chat's help articles), read from the data file catalogue.json beside this file (-Dcloudstub.catalogue names
 * another). The files it names (dial and banner images, dial and firmware files) are plain placeholders in files/
 * beside it.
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
import java.security.MessageDigest;

final class Catalogue {
    private final JsonObject root;
    private final File files;

    private Catalogue(JsonObject root, File files) {
        this.root = root;
        this.files = files;
    }

    static Catalogue load() throws IOException {
        File file = new File(System.getProperty("cloudstub.catalogue", "stubs/cloudstub/catalogue.json"));
        InputStream in = file.exists() ? Files.newInputStream(file.toPath()) : Catalogue.class.getResourceAsStream("catalogue.json");
        if (in == null) {
            throw new IOException("catalogue.json not found at " + file.getAbsolutePath() + "; give -Dcloudstub.catalogue");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Catalogue(JsonParser.parseReader(reader).getAsJsonObject(),
                    new File(file.getAbsoluteFile().getParentFile(), "files"));
        }
    }

    JsonArray list(String name) {
        JsonElement list = root.get(name);
        return list == null ? new JsonArray() : list.getAsJsonArray();
    }

    /** A file of the catalogue (files/NAME), or null when there is none. */
    byte[] file(String name) throws IOException {
        File file = new File(files, name);
        return name.contains("/") || !file.isFile() ? null : Files.readAllBytes(file.toPath());
    }

    /** Sets fileUrl, fileSize and md5 of an entry from the catalogue file its path names (files/NAME). */
    void describe(JsonObject entry, String path, String baseUrl) {
        entry.addProperty("fileUrl", path.startsWith("http") ? path : baseUrl + path);
        try {
            byte[] bytes = path.startsWith("files/") ? file(path.substring(6)) : null;
            if (bytes != null) {
                StringBuilder md5 = new StringBuilder();
                for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                    md5.append(String.format("%02x", b & 0xff));
                }
                entry.addProperty("fileSize", String.valueOf(bytes.length));
                entry.addProperty("md5", md5.toString());
            }
        } catch (IOException | java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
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

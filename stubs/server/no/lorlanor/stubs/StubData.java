// Stand-ins' data: reads stubs/data.json and resolves its relative times.
package no.lorlanor.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in data: reads stubs/data.json (users, vehicles, equipment, trips) and turns its relative
 * times (now-30m, day-2T07:15) into timestamps of the open API's format, so the data stays recent.
 * Shared by the REST and gRPC stand-ins.
 */
public final class StubData {
    static final DateTimeFormatter API_FORMAT =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ").withZone(ZoneOffset.UTC);
    private static final Pattern NOW = Pattern.compile("now-(\\d+)([mhd])");
    private static final Pattern DAY = Pattern.compile("day-(\\d+)T(\\d\\d:\\d\\d)");

    final JsonObject root;
    final Instant now = Instant.now().truncatedTo(ChronoUnit.SECONDS);

    private StubData(JsonObject root) {
        this.root = root;
        resolveTimes(root);
    }

    public static StubData load(Path file) throws IOException {
        return new StubData(JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject());
    }

    /** The stand-ins' folder: system property stubs.dir, else stubs/ of the working directory. */
    public static Path stubsDir() {
        return Path.of(System.getProperty("stubs.dir", "stubs"));
    }

    JsonArray array(String name) {
        return root.getAsJsonArray(name);
    }

    JsonObject find(String arrayName, String key, String value) {
        for (JsonElement e : array(arrayName)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) return o;
        }
        return null;
    }

    static Instant parseApiTime(String text) {
        return Instant.from(API_FORMAT.parse(text));
    }

    private void resolveTimes(JsonElement element) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()) {
                    String time = resolveTime(value.getAsString());
                    if (time != null) entry.setValue(new JsonPrimitive(time));
                } else {
                    resolveTimes(value);
                }
            }
        } else if (element.isJsonArray()) {
            for (JsonElement e : element.getAsJsonArray()) resolveTimes(e);
        }
    }

    private String resolveTime(String text) {
        Matcher m = NOW.matcher(text);
        if (m.matches()) {
            ChronoUnit unit = switch (m.group(2)) {
                case "m" -> ChronoUnit.MINUTES;
                case "h" -> ChronoUnit.HOURS;
                default -> ChronoUnit.DAYS;
            };
            return API_FORMAT.format(now.minus(Long.parseLong(m.group(1)), unit));
        }
        m = DAY.matcher(text);
        if (m.matches()) {
            LocalDate day = LocalDate.ofInstant(now, ZoneOffset.UTC).minusDays(Long.parseLong(m.group(1)));
            return API_FORMAT.format(day.atTime(LocalTime.parse(m.group(2))).toInstant(ZoneOffset.UTC));
        }
        return null;
    }
}

// Stand-in for Minecraft 1.20.1's Language (English only).
package net.minecraft.locale;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Language {
    private static final Map<String, String> ENTRIES = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static void load(InputStream json) {
        ENTRIES.putAll(new Gson().fromJson(new InputStreamReader(json, StandardCharsets.UTF_8), Map.class));
    }

    public static void put(String key, String value) {
        ENTRIES.put(key, value);
    }

    public static String getOrDefault(String key) {
        return ENTRIES.getOrDefault(key, key);
    }
}

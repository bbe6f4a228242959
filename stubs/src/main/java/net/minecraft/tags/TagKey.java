// Stand-in for Minecraft's TagKey, which is not served here. A tag's entries come from data packs
// as Minecraft loads them: each data/<namespace>/tags/<registry>/<path>.json on the class path, in
// class-path order, adds the ids in its "values"; one with "replace": true drops what came before.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;

public final class TagKey<T> {
    private final Set<Identifier> entries = new HashSet<>();

    private TagKey() {
    }

    public static <T> TagKey<T> create(Registry<T> registry, Identifier id) {
        TagKey<T> tag = new TagKey<>();
        String file = "data/" + id.getNamespace() + "/tags/" + registry.getName() + "/" + id.getPath() + ".json";
        try {
            for (URL url : Collections.list(TagKey.class.getClassLoader().getResources(file))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    if (json.has("replace") && json.get("replace").getAsBoolean()) {
                        tag.entries.clear();
                    }
                    for (JsonElement value : json.getAsJsonArray("values")) {
                        tag.entries.add(Identifier.parse(value.getAsString()));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return tag;
    }

    public boolean contains(Identifier id) {
        return entries.contains(id);
    }
}

// Stand-in for Minecraft's Registry, which is not served here: ids to values and back.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.Identifier;

public class Registry<T> {
    /** The id that the item and block registries answer for a value never registered. */
    private static final Identifier DEFAULT_KEY = Identifier.fromNamespaceAndPath("minecraft", "air");

    private final String name;
    private final Map<Identifier, T> values = new HashMap<>();
    private final Map<T, Identifier> keys = new HashMap<>();

    public Registry(String name) {
        this.name = name;
    }

    /** The registry's name, which is also the folder of its tags (tags/block). */
    public String getName() {
        return name;
    }

    public static <T, V extends T> V register(Registry<T> registry, Identifier id, V value) {
        registry.values.put(id, value);
        registry.keys.put(value, id);
        return value;
    }

    public Identifier getKey(T value) {
        return keys.getOrDefault(value, DEFAULT_KEY);
    }

    /** The value under that id, or null. */
    public T getValue(Identifier id) {
        return values.get(id);
    }
}

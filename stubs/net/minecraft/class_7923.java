// Stand-in for Minecraft's Registries (class_7923): field_41178 is the item registry.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_7923 {
	/**
	 * Holds only nine items, where Minecraft's item registry holds every item.
	 */
	public static final class_7923 field_41178 = new class_7923(
			"Air", "Stone", "Dirt", "Oak Log", "Iron Ore", "Iron Ingot", "Iron Nugget", "Gold Ingot", "Diamond");
	private final Map<class_2960, class_1792> items = new LinkedHashMap<>();
	private final class_1792 air;

	private class_7923(String... names) {
		for (String name : names) {
			items.put(class_2960.method_60655("minecraft", name.toLowerCase().replace(' ', '_')), new class_1792(name));
		}
		air = items.values().iterator().next();
	}

	public Set<class_2960> method_10235() {
		return items.keySet();
	}

	/** The item, or air for an unknown id. */
	public class_1792 method_63535(class_2960 id) {
		return items.getOrDefault(id, air);
	}

	public boolean method_10250(class_2960 id) {
		return items.containsKey(id);
	}
}

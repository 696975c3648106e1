// Stand-in for Bukkit's PersistentDataContainer.
package org.bukkit.persistence;

import java.util.LinkedHashMap;
import org.bukkit.NamespacedKey;

@SuppressWarnings("unchecked")
public final class PersistentDataContainer extends LinkedHashMap<NamespacedKey, Object> {
	public <P, C> void set(NamespacedKey key, PersistentDataType<P, C> type, C value) {
		put(key, value);
	}

	public <P, C> C get(NamespacedKey key, PersistentDataType<P, C> type) {
		return (C) get(key);
	}
}

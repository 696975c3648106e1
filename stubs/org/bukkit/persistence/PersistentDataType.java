// Stand-in for Bukkit's PersistentDataType.
package org.bukkit.persistence;

public interface PersistentDataType<P, C> {
	PersistentDataType<String, String> STRING = new PersistentDataType<>() { };
	PersistentDataType<Double, Double> DOUBLE = new PersistentDataType<>() { };
}

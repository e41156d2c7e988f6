// Stand-in for a Bukkit block.
package org.bukkit.block;

public interface Block {
}

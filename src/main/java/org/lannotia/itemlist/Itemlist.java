package org.lannotia.itemlist;

import net.fabricmc.api.ModInitializer;

/**
 * Common entrypoint; it registers nothing.
 */
public class Itemlist implements ModInitializer {
	@Override
	public void onInitialize() {
		// This entrypoint is suitable for setting up common features (both clients and servers).
	}
}

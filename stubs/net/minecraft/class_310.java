// Stand-in for Minecraft's MinecraftClient (class_310).
package net.minecraft;

import java.io.File;

public class class_310 {
	private static final class_310 INSTANCE = new class_310();
	/** The run directory: run/ under the working directory, as in a Fabric dev run. */
	public final File field_1697 = new File("run");
	public class_746 field_1724;
	public final class_315 field_1690 = new class_315();
	public final class_327 field_1772 = new class_327();

	public static class_310 method_1551() {
		return INSTANCE;
	}
}

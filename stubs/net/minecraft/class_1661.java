// Stand-in for Minecraft's PlayerInventory (class_1661).
package net.minecraft;

public class class_1661 {
	/** The stacks by slot; null is an empty slot. */
	public final class_1799[] slots = new class_1799[41];

	public class_1799 method_5438(int slot) {
		// An empty slot gives a new air stack of count 0 here, where Minecraft gives
		// ItemStack.EMPTY.
		return slots[slot] != null ? slots[slot] : new class_1799(class_7923.field_41178.method_63535(null), 0);
	}
}

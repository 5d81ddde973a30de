// Stand-in for Minecraft's DrawContext (class_332): prints each draw call.
package net.minecraft;

public class class_332 {
	public int method_51421() {
		// Fixed at 320. Minecraft's scaled width follows the window and GUI scale.
		return 320;
	}

	public void method_25294(int x1, int y1, int x2, int y2, int color) {
		System.out.printf("hud: fill %d,%d to %d,%d color %08x%n", x1, y1, x2, y2, color);
	}

	public void method_51445(class_1799 stack, int x, int y) {
		System.out.printf("hud: item %s x%d at %d,%d%n", stack.method_7964().getString(), stack.method_7947(), x, y);
	}

	public void method_51432(class_327 renderer, class_1799 stack, int x, int y, String text) {
		System.out.printf("hud: text %s at %d,%d%n", text, x, y);
	}

	public void method_73198(int x, int y, int width, int height, int color) {
		System.out.printf("hud: border %d,%d size %dx%d color %08x%n", x, y, width, height, color);
	}
}

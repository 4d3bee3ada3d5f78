// Stand-in for Minecraft's GuiGraphicsExtractor: collects what a screen would draw (texts, blits, fills) instead of drawing it.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class GuiGraphicsExtractor {
	public record Text(String text, int x, int y, int color, boolean shadow) {
	}

	public record Blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height) {
	}

	public record Fill(int x0, int y0, int x1, int y1, int color) {
	}

	public final List<Text> texts = new ArrayList<>();
	public final List<Blit> blits = new ArrayList<>();
	public final List<Fill> fills = new ArrayList<>();

	public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
		texts.add(new Text(text.getString(), x, y, color, shadow));
	}

	public void text(Font font, Component text, int x, int y, int color) {
		text(font, text, x, y, color, true);
	}

	public void centeredText(Font font, Component text, int x, int y, int color) {
		text(font, text, x - font.width(text) / 2, y, color, true);
	}

	/**
	 * textureWidth and textureHeight are dropped, so the recorded Blit keeps only the region and
	 * its UV start.
	 */
	public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		blits.add(new Blit(pipeline, texture, x, y, u, v, width, height));
	}

	public void fill(int x0, int y0, int x1, int y1, int color) {
		fills.add(new Fill(Math.min(x0, x1), Math.min(y0, y1), Math.max(x0, x1), Math.max(y0, y1), color));
	}

	/** A one-pixel line from x0 to x1 inclusive. */
	public void horizontalLine(int x0, int x1, int y, int color) {
		fill(Math.min(x0, x1), y, Math.max(x0, x1) + 1, y + 1, color);
	}

	public void verticalLine(int x, int y0, int y1, int color) {
		fill(x, Math.min(y0, y1) + 1, x + 1, Math.max(y0, y1), color);
	}
}

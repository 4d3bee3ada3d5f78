/*
 * Draws the crusher menu and lets the player start a batch. The start button sends button id 0
 * through the game mode, and each container tick re-reads the menu to enable the button and to
 * show the items left while running. The background pass draws the texture and a progress bar
 * scaled from the menu's progress and maximum.
 */
package net.callarel.industrialsteel;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

public final class CrusherScreen extends AbstractContainerScreen<CrusherMenu> {
    private static final Identifier BACKGROUND =
            Identifier.fromNamespaceAndPath("ideas", "textures/gui/container/crusher.png");

    private Button startButton;

    public CrusherScreen(
            CrusherMenu menu,
            Inventory inventory,
            Component title) {
        super(menu, inventory, title, 176, 166);
        // Moves the player inventory label far off screen, so it is not drawn in view.
        this.inventoryLabelY = -1000;
    }

    @Override
    protected void init() {
        super.init();
        startButton = addRenderableWidget(Button.builder(
                        Component.translatable("container.ideas.crusher.start"),
                        button -> {
                            if (minecraft != null && minecraft.gameMode != null) {
                                // The button only sends the click; what id 0 does is decided by
                                // the menu on the server.
                                minecraft.gameMode.handleInventoryButtonClick(menu.containerId, 0);
                            }
                        })
                .bounds(leftPos + 54, topPos + 52, 68, 17)
                .build());
    }

    @Override
    public void containerTick() {
        super.containerTick();
        // The button state is refreshed every tick from the menu's values, not set when the button
        // is clicked.
        startButton.active = menu.canStart();
        startButton.setMessage(menu.isRunning()
                ? Component.translatable("container.ideas.crusher.items_left", menu.getRemainingItems())
                : Component.translatable("container.ideas.crusher.start"));
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        int x = leftPos;
        int y = topPos;
        graphics.blit(
                RenderPipelines.GUI_TEXTURED,
                BACKGROUND,
                x,
                y,
                0.0f,
                0.0f,
                imageWidth,
                imageHeight,
                256,
                256);

        // At full length the bar is 46 pixels wide; progress 150 of a 300 maximum gives 23. The
        // floor of 1 avoids division by zero.
        int max = Math.max(1, menu.getMaxProgress());
        int width = 46 * menu.getProgress() / max;
        if (width > 0) {
            graphics.fill(x + 65, y + 43, x + 65 + width, y + 48, 0xFFD89A38);
            // Draws a lighter line along the top row of the fill. It ends at x + 64 + width to
            // match the fill's exclusive right edge.
            graphics.horizontalLine(x + 65, x + 64 + width, y + 43, 0xFFFFD27A);
        }
    }

    @Override
    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        super.extractLabels(graphics, mouseX, mouseY);
        // Captions are centred at x 52 and x 124, relative to the panel.
        graphics.centeredText(
                font, Component.translatable("container.ideas.crusher.input"), 52, 22, 0xFF303236);
        graphics.centeredText(
                font, Component.translatable("container.ideas.crusher.output"), 124, 22, 0xFF303236);
    }
}

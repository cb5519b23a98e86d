/*
 * A slot that shows an open background or a closed background and can hold one copied item image,
 * drawn on top at (30, 20).
 */
package com.brivarix.santa_vs_zombies.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class HandSlot extends Group {

    public static final int OPEN = 0;
    public static final int CLOSE = 1;

    private Image handSlotItem;

    private int state;
    private TextureRegion trBackgroundOpen;
    private TextureRegion trBackgroundClose;

    private Image imageOpen;
    private Image imageClose;

    public HandSlot(TextureRegion open, TextureRegion close) {
        trBackgroundOpen = open;
        trBackgroundClose = close;
        imageOpen = new Image(open);
        imageClose = new Image(close);
        // The size comes from the closed region only, so the open region is expected to match it.
        setSize(close.getRegionWidth(), close.getRegionHeight());
        addActor(imageOpen);
        addActor(imageClose);
        imageClose.setVisible(false);
        // Both backgrounds start hidden, so the slot shows nothing until setState is called.
        imageOpen.setVisible(false);
    }

    /**
     * Values other than OPEN and CLOSE are stored, but both backgrounds keep their current
     * visibility.
     */
    public void setState(int handSlotState) {
        state = handSlotState;
        if (handSlotState == CLOSE) {
            imageOpen.setVisible(false);
            imageClose.setVisible(true);
        } else if (handSlotState == OPEN) {
            imageOpen.setVisible(true);
            imageClose.setVisible(false);
        }
    }

    public void setImg(Image image) {
        if (handSlotItem != null) {
            handSlotItem.remove();
        }
        // A new Image is built from the given image's drawable, name and size, so the caller's
        // image is neither moved nor reparented. The earlier item was removed above, so the slot
        // holds at most one.
        handSlotItem = new Image(image.getDrawable());
        handSlotItem.setName(image.getName());
        handSlotItem.setSize(image.getWidth(), image.getHeight());
        handSlotItem.setPosition(30, 20);
        addActor(handSlotItem);
    }

    public void clearImg() {
        if (handSlotItem != null) {
            handSlotItem.remove();
            handSlotItem = null;
        }
    }

    public Image getImg() {
        return handSlotItem;
    }

}

/*
 * Shows the player's coin count as a coin icon with a white label near the top of the screen,
 * reading the amount from LogicHelper. load creates the font, label and icon and fills in the
 * current amount. The label is not refreshed on its own, so updateCoinsAmount must be called again
 * when the amount changes, and only between load and unload. unload disposes the font and detaches
 * both actors.
 */
package com.brivarix.santa_vs_zombies.screen.group;

import com.brivarix.santa_vs_zombies.helpers.LogicHelper;
import com.brivarix.santa_vs_zombies.screen.GameScreen;
import com.brivarix.santa_vs_zombies.screen.ILoadManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class CoinsGroup extends Group implements ILoadManager{
    private Label coinsLabel;
    private Image coinsImg;
    private BitmapFont font;

    /**
     * Must run after load has created coinsLabel; the amount is shown as a plain decimal string,
     * e.g. 120 becomes "120".
     */
    public void updateCoinsAmount() {
        coinsLabel.setText(String.valueOf(LogicHelper.getInstance().getCoinsAmount()));
    }
    @Override
    public void load() {
        font = new BitmapFont(Gdx.files.internal("data/font/cooper.fnt"), false);
        font.setScale(0.8f);
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        coinsLabel = new Label("0", new Label.LabelStyle(font, Color.WHITE));
        // Actor positions are bottom-left, so subtracting the height puts the label's top edge at
        // y=465.
        coinsLabel.setPosition(415, 465 - coinsLabel.getHeight());
        coinsImg = new Image(GameScreen.mainActivity.getMainGameStage().getHUDGroup().getUiAtlas().findRegion("coins"));
        // Centres the icon on x=400 with its top at y=470, so the label at x=415 starts inside the
        // icon's right half.
        coinsImg.setPosition(400 - coinsImg.getWidth()/2, 470 - coinsImg.getHeight());
        updateCoinsAmount();
        addActor(coinsImg);
        addActor(coinsLabel);
    }

    @Override
    public void unload() {
        font.dispose();
        font = null;
        coinsImg.remove();
        coinsImg = null;
        coinsLabel.remove();
        coinsLabel = null;
    }
}

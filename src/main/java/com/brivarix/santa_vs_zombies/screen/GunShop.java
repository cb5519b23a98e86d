/*
 * Shop screen where the player browses four guns and buys them with coins. A large main image
 * shows the selected gun (ids 0 to 3, with 0 shown first), and three side icons show the others;
 * tapping an icon swaps its id with the main gun's. Ownership is stored as LogicHelper events
 * named gunshop_buy_ plus the id, and each image's atlas region gets a d suffix once that event is
 * set. Buying deducts coins, sets the event and adds the matching item to the shared rucksack,
 * while the back arrow or back key returns to the stored GameScreen and disposes the shop.
 */
package com.brivarix.santa_vs_zombies.screen;

import com.brivarix.santa_vs_zombies.SantaVSZombiesGame;
import com.brivarix.santa_vs_zombies.helpers.LogicHelper;
import com.brivarix.santa_vs_zombies.managers.SoundManager;
import com.brivarix.santa_vs_zombies.ui.Rucksack;
import com.brivarix.santa_vs_zombies.ui.UIItem;
import com.brivarix.santa_vs_zombies.utils.TextureAtlas;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class GunShop implements Screen {

	private SpriteBatch sb = new SpriteBatch();
	/**
	 * Uses STAGE_WIDTH and STAGE_HEIGHT, declared further down; as compile-time constants they
	 * already hold their values here.
	 */
	private Stage stage = new Stage(STAGE_WIDTH, STAGE_HEIGHT, false) {
		@Override
		public boolean keyDown(int keycode) {
			if (keycode == Keys.BACK) {
				goToGame();
			}
			return super.keyDown(keycode);
		}
	};
	/**
	 * Drawn over the whole window in render, outside the stage, so it stretches with the actual
	 * screen size.
	 */
	private Texture background = new Texture(Gdx.files.internal("data/gunshop/background.jpg"));
	private TextureAtlas atlas = new TextureAtlas("data/gunshop/ui/");
	private BitmapFont font = new BitmapFont(Gdx.files.internal("data/font/cooper.fnt"), false);
	private Label coinsLabel = new Label("0", new Label.LabelStyle(font, Color.WHITE));
	
	/**
	 * Side icons; each keeps its gun id in the actor name, initially 1, 2 and 3.
	 */
	private Image gunsIcons[] = new Image[3];
	/**
	 * Large image whose name is the id of the selected gun; buy reads it to know what to sell.
	 */
	private Image mainGun;
	
	private SoundManager soundManager = new SoundManager("cash-register", "buttonclick");
	
	private GameScreen gameScreen;
	private Rucksack rucksack;
	
	public GunShop(GameScreen gameScreen, final Rucksack rucksack){
		this.gameScreen = gameScreen;
		this.rucksack = rucksack;
		
		background.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		//back
		ImageButton backArrow = new ImageButton(new TextureRegionDrawable(atlas.findRegion("back_arrow")),
				new TextureRegionDrawable(atlas.findRegion("back_arrow_tap")));
		backArrow.setPosition(90, 380);
		backArrow.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				soundManager.play("buttonclick");
				goToGame();
			}
		});
		stage.addActor(backArrow);
		
		//coins label
		coinsLabel.setPosition(175, 323);
		stage.addActor(coinsLabel);
		updateCoinsAmount();
		
		//guns buttons
		for(int i = 0; i < gunsIcons.length; i++){
			// Region name is the id plus d if owned, so an owned gun 2 uses region 2d.
			gunsIcons[i] = new Image(atlas.findRegion(String.valueOf(i + 1) + (isGunBuyed(i + 1) ? "d" : "")));
			gunsIcons[i].setName(String.valueOf(i + 1));
			gunsIcons[i].addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					soundManager.play("buttonclick");
					
					Image gunsIcon = (Image) event.getListenerActor();
					
					// Ids travel as actor names, so they are parsed back to ints here.
					int gunId = Integer.valueOf(gunsIcon.getName());
					int mainGunId = Integer.valueOf(mainGun.getName());
					
					// swap the tapped icon with the main gun
					gunsIcon.setName(mainGun.getName());
					// Example: tapping icon 2 while the main gun is 0 renames the icon to 0 with
					// region 0 or 0d, then the main gun becomes 2 with region big2 or big2d.
					String iconImgName = String.valueOf(mainGunId) + (isGunBuyed(mainGunId) ? "d" : "");
					gunsIcon.setDrawable(new TextureRegionDrawable(atlas.findRegion(iconImgName)));
					
					mainGun.setName(String.valueOf(gunId));
					
					String mainImgName = "big" + gunId + (isGunBuyed(gunId) ? "d" : "");
					mainGun.setDrawable(new TextureRegionDrawable(atlas.findRegion(mainImgName)));
				}
			});
		}
		gunsIcons[0].setPosition(71, 225);
		gunsIcons[1].setPosition(71, 137);
		gunsIcons[2].setPosition(71, 48);
		
		for(int i = 0; i < gunsIcons.length; i++){
			stage.addActor(gunsIcons[i]);
		}
		
		//main gun
		mainGun = new Image(atlas.findRegion(isGunBuyed(0) ? "big0d" : "big0"));
		mainGun.setPosition(273, 47);
		mainGun.setName(String.valueOf(0));
		stage.addActor(mainGun);
	
		
		//buy button
		ImageButton buyButton = new ImageButton(new TextureRegionDrawable(atlas.findRegion("buy")),
				new TextureRegionDrawable(atlas.findRegion("buy_tap")));
		buyButton.setPosition(590, 60);
		buyButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				buy(Integer.valueOf(mainGun.getName()));
			}
		});
		stage.addActor(buyButton);
	}

	@Override
	public void render(float delta) {
	    Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		sb.begin();
		// Blending is off for the opaque background and turned back on before the batch ends.
		sb.disableBlending();
		sb.draw(background, 0, 0, Gdx.graphics.getWidth(),
				Gdx.graphics.getHeight());
		sb.enableBlending();
		sb.end();
		
		
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// Keeps an 800x480 virtual stage whatever the window size, with the camera on its
		// midpoint.
		stage.setViewport(STAGE_WIDTH, STAGE_HEIGHT, false);
		stage.getCamera().position.set(STAGE_WIDTH / 2, STAGE_HEIGHT / 2, 0);
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		background.dispose();
		atlas.dispose();
		font.dispose();
		soundManager.clearSounds();
		sb.dispose();
		stage.dispose();
	}
	
	private void goToGame() {
		SantaVSZombiesGame.getInstance().setScreen(gameScreen);
		// GameScreen.show does not set the input processor, so input is handed back to the game
		// stage here before this shop disposes its own stage.
		Gdx.input.setInputProcessor(gameScreen.getMainGameStage());
		dispose();
	}

	private void updateCoinsAmount() {
		coinsLabel.setText(String.valueOf(LogicHelper.getInstance()
				.getCoinsAmount()));
	}
	
	public static final float STAGE_WIDTH = 800;
	public static final float STAGE_HEIGHT = 480;
	
	private void buy(int index) {
				
		// Three outcomes: an owned gun shows an out-of-stock alert, too few coins shows a
		// need-credits alert, and otherwise the purchase goes through.
		if (isGunBuyed(index)) {
			soundManager.play("buttonclick");
			stage.addActor(new Alert(atlas.findRegion("out_of_stock")));
		} else if (LogicHelper.getInstance().getCoinsAmount() < index + 1) {
			soundManager.play("buttonclick");
			stage.addActor(new Alert(atlas.findRegion("need_credits")));
		} else {
			soundManager.play("cash-register");

			LogicHelper.getInstance().setEvent("gunshop_buy_" + index);
			LogicHelper.getInstance().setCoinsAmount(
					LogicHelper.getInstance().getCoinsAmount() - (index + 1));
			updateCoinsAmount();
			
			int mainGunId = Integer.valueOf(mainGun.getName());
			// index came from the main gun's name, so this re-reads the same id to show its owned
			// image.
			mainGun.setDrawable(new TextureRegionDrawable(atlas.findRegion("big" + mainGunId  + "d")));
			
			// Maps the gun id to a rucksack item name; other ids add nothing.
			switch (index) {
				case 0:
					rucksack.addThing("crosbow", false);
					break;
				case 1:
					rucksack.addThing("gun", false);
					break;
				case 2:
					rucksack.addThing("m9", false);
					break;
				case 3:
					rucksack.addThing("ak47", false);
					break;
			}
		}
	}
	
	public boolean isGunBuyed(int index){
		// Ownership lives only in this LogicHelper event; the shop keeps no state of its own.
		return LogicHelper.getInstance().isEvent("gunshop_buy_" + index);
	}
	
	/**
	 * Modal message panel built on UIItem: the given region is its background, centered on the
	 * stage, with a back button that removes it.
	 */
	class Alert extends UIItem {
		public Alert(TextureRegion backgroundRegion) {
			super(backgroundRegion);
			
			setPosition(STAGE_WIDTH / 2 - getWidth() / 2,
					STAGE_HEIGHT / 2 - getHeight() / 2);
			
			ImageButton backButton = new ImageButton(
					new TextureRegionDrawable(atlas.findRegion("back")),
					new TextureRegionDrawable(atlas.findRegion("back_tap")));
			// Centers the back button horizontally, with its top 10 units above the panel's
			// vertical middle.
			backButton.setPosition(getWidth() / 2 - backButton.getWidth() / 2,
					getHeight() / 2 - backButton.getHeight() + 10);
			backButton.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					soundManager.play("buttonclick");
					remove();
				}
			});
			addActor(backButton);
		}

		// swallows touches outside the buttons so the screen below stays inactive
		@Override
		public Actor hit(float x, float y, boolean touchable) {
			Actor hit = super.hit(x, y, touchable);
			return hit != null ? hit : this;
		}
	}
}

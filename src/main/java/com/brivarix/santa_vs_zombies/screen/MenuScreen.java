/*
 * Runs the main menu on a fixed 800 by 480 stage: it loads the menu art, font and sounds, places
 * images and buttons, and keeps them hidden until one frame has been drawn. On the next frame
 * startAnimation slides the zombie and santa in, drops the logo and fades the buttons up, then
 * starts the music, enables touches and schedules the ad dialog. Play either calls loadGame at
 * once or first shows the story dialog, whose callback calls loadGame; loadGame builds a
 * GameScreen at the saved location and switches to it. The back key shows the rate dialog until
 * the rate event is recorded, after which it asks the platform to exit.
 */
package com.brivarix.santa_vs_zombies.screen;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.brivarix.santa_vs_zombies.SantaVSZombiesGame;
import com.brivarix.santa_vs_zombies.helpers.LogicHelper;
import com.brivarix.santa_vs_zombies.managers.SoundManager;
import com.brivarix.santa_vs_zombies.scene.Outside.Outside;
import com.brivarix.santa_vs_zombies.ui.ExitDialog;
import com.brivarix.santa_vs_zombies.ui.HelpDialog;
import com.brivarix.santa_vs_zombies.ui.HistoryPrintTextDialog;
import com.brivarix.santa_vs_zombies.ui.RateDialog;
import com.brivarix.santa_vs_zombies.ui.ResetDialog;
import com.brivarix.santa_vs_zombies.ui.UIItem;
import com.brivarix.santa_vs_zombies.utils.BlindEffect;
import com.brivarix.santa_vs_zombies.utils.ICallbackListener;
import com.brivarix.santa_vs_zombies.utils.TextureAtlas;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class MenuScreen implements Screen {

	/**
	 * Overwritten by each constructor call, so it refers to the most recently built menu.
	 */
	public static MenuScreen mainActivity;
	/**
	 * Virtual stage size; resize keeps the viewport at this size, so every position below is in
	 * these units whatever the window size.
	 */
	public static final float STAGE_WIDTH = 800;
	public static final float STAGE_HEIGHT = 480;

	/**
	 * Intro countdown: 1 after construction, 2 after the first render, then render starts the
	 * animation and sets it back to 0 so the intro runs once.
	 */
	private int animationReady = 0;

	private SpriteBatch sb;
	private Stage stage;

	private TextureAtlas atlas;
	private Texture background;

	private BitmapFont font;
	
	private SoundManager soundManager;
	private AdDialogStart adDialog;

	private HelpDialog helpDialog;
	private UIItem rateDialog;
	private UIItem exitDialog;
	private UIItem resetDialog;

	private Image logo;
	private Image plane;
	private Image santa;
	private Image zombie;

	private ImageButton fbButton;
	private ImageButton playButton;
	private ImageButton resetgameButton;
	private ImageButton soundsButton;
	private ImageButton moreButton;
	private ImageButton helpButton;

	public MenuScreen() {
		sb = new SpriteBatch();
		stage = new Stage(STAGE_WIDTH, STAGE_HEIGHT, false) {
			// Intercepts the back key but still passes every key to super, so normal stage
			// handling also sees it.
			public boolean keyDown(int keyCode) {
				if (keyCode == Keys.BACK) {
					// Once the rate event is recorded, back exits directly; otherwise the rate
					// dialog appears, and its callback exits instead.
					if (LogicHelper.getInstance().isEvent("__rate__")) {
						SantaVSZombiesGame.getInstance().getRequestHandler().willExit();
					} else
						stage.addActor(rateDialog);
				}
				return super.keyDown(keyCode);
			}
		};

		atlas = new TextureAtlas("data/menu/");
		background = new Texture(Gdx.files.internal("data/menu_background.jpg"));
		background.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		font = new BitmapFont(Gdx.files.internal("data/font/history.fnt"), false);
		
		// Preloads the click and intro sounds by name; print1 is loaded later, only when the story
		// dialog is needed.
		soundManager = new SoundManager("buttonclick", "ding", "dr", "santazombie");
		adDialog = new AdDialogStart();

		mainActivity = this;

		rateDialog = new RateDialog(atlas, new ICallbackListener() {
			public void doAfter(Actor eventListener) {
				SantaVSZombiesGame.getInstance().getRequestHandler().willExit();
			}
		}, soundManager);
		
		exitDialog = new ExitDialog(atlas, soundManager);
		resetDialog = new ResetDialog(atlas, soundManager);

		// UI items
		logo = new Image(new TextureRegionDrawable(atlas.findRegion("logo")));
		plane = new Image(new TextureRegionDrawable(atlas.findRegion("plane")));
		santa = new Image(new TextureRegionDrawable(atlas.findRegion("santa")));
		zombie = new Image(new TextureRegionDrawable(atlas.findRegion("zombie")));

		// buttons
		fbButton = new ImageButton(new TextureRegionDrawable(atlas.findRegion("fb")), new TextureRegionDrawable(atlas.findRegion("fb_on")));
		playButton = new ImageButton(new TextureRegionDrawable(atlas.findRegion("play")), new TextureRegionDrawable(atlas.findRegion("play_on")));
		resetgameButton = new ImageButton(new TextureRegionDrawable(atlas.findRegion("resetgame")), new TextureRegionDrawable(atlas.findRegion("resetgame_on")));
		// No pressed image here; the third drawable is the checked state, so the icon shows
		// whether sound is on, seeded by setChecked below.
		soundsButton = new ImageButton(new TextureRegionDrawable(atlas.findRegion("sounds")), null, new TextureRegionDrawable(atlas.findRegion("sounds_on")));
		moreButton = new ImageButton(new TextureRegionDrawable(atlas.findRegion("more")), new TextureRegionDrawable(atlas.findRegion("more_on")));
		helpButton = new ImageButton(new TextureRegionDrawable(atlas.findRegion("help")), new TextureRegionDrawable(atlas.findRegion("help_tap")));

		// button listeners
		soundsButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// Flips the global flag, then reads it back: turning sound off stops the current
				// music, turning it on restarts the menu track.
				SoundManager.setSoundEnabled(!SoundManager.isSoundEnabled());
				if (!SoundManager.isSoundEnabled())
					SoundManager.stopLastMusic();
				else
					SoundManager.playMusic("mainsound");
			}
		});
		resetgameButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				stage.addActor(resetDialog);
				soundManager.play("buttonclick");
			}
        });
		playButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// Music stops before either branch so it does not keep playing under the story or
				// the game screen.
				SoundManager.stopLastMusic();
				// With menu_history_showed recorded, play loads the game at once; otherwise the
				// print sound is loaded and the story dialog runs, calling loadGame from its
				// callback.
				if (LogicHelper.getInstance().isEvent("menu_history_showed")) {
					loadGame();
				} else {
					soundManager.load("print1");
					stage.addActor(new HistoryPrintTextDialog(new Texture(Gdx.files.internal("data/history.jpg")), font,
							new ICallbackListener() {
								public void doAfter(Actor eventListener) {
									loadGame();
								}
							}, soundManager));
				}
				soundManager.play("buttonclick");
			}
		});
		fbButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				soundManager.play("buttonclick");
				SantaVSZombiesGame.getInstance().getRequestHandler().openURL("https://www.facebook.com/examplepage");
			}
        });
        moreButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				soundManager.play("buttonclick");
				SantaVSZombiesGame.getInstance().getRequestHandler().openURL("market://search?q=pub:\"Sample Studio\"");
			}
        });
		helpButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				soundManager.play("buttonclick");
				// A new help dialog is built on each tap, replacing the previous reference in the
				// field.
				helpDialog = new HelpDialog(soundManager);
				stage.addActor(helpDialog);
			}
        });

		// set placement
		fbButton.setPosition(1, 1);
		// Bottom-right row laid out right to left: sounds sits 12 units from the right edge, then
		// more and help each sit 7 units left of the previous button, using their own widths.
		soundsButton.setPosition(STAGE_WIDTH - soundsButton.getWidth() - 12, 9);
		moreButton.setPosition(soundsButton.getX() - 7 - moreButton.getWidth(), soundsButton.getY());
		helpButton.setPosition(moreButton.getX() - 7 - helpButton.getWidth(), 9);
		plane.setPosition(0, 95);

		playButton.setPosition(283, 176);
		resetgameButton.setPosition(283, 100);

		soundsButton.setChecked(SoundManager.isSoundEnabled());

		// add in a stage
		stage.addActor(zombie);
		stage.addActor(santa);
		stage.addActor(soundsButton);
		stage.addActor(moreButton);
		stage.addActor(helpButton);
		stage.addActor(fbButton);
		stage.addActor(playButton);
		stage.addActor(resetgameButton);
		stage.addActor(logo);
		stage.addActor(plane);

		// make visible = false
		soundsButton.setVisible(false);
		moreButton.setVisible(false);
		helpButton.setVisible(false);
		fbButton.setVisible(false);
		playButton.setVisible(false);
		resetgameButton.setVisible(false);
		santa.setVisible(false);
		zombie.setVisible(false);
		plane.setVisible(false);
		logo.setVisible(false);

		// animation starts on the second rendered frame
		animationReady = 1;
	}
	
	public void showAd(){
		adDialog = new AdDialogStart();
		// The one-second delay runs on the stage; the inline action adds the dialog at alpha 0,
		// fades it in over half a second and returns true so it fires once.
		stage.addAction(sequence(delay(1), new Action() {
			@Override
			public boolean act(float delta){
				adDialog.addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(0.5f)));
				stage.addActor(adDialog);
				return true;
			}}));
	}
	
	/**
	 * Called only at the end of the intro chain, so the buttons accept touches after they are
	 * fully faded in.
	 */
	private void buttonsTouchOn() {
		playButton.setTouchable(Touchable.enabled);
		resetgameButton.setTouchable(Touchable.enabled);
		fbButton.setTouchable(Touchable.enabled);
		helpButton.setTouchable(Touchable.enabled);
		moreButton.setTouchable(Touchable.enabled);
		soundsButton.setTouchable(Touchable.enabled);
	}
	
	private void buttonsTouchOff() {
		// Disabling touch during the intro stops taps on buttons that are still transparent.
		playButton.setTouchable(Touchable.disabled);
		resetgameButton.setTouchable(Touchable.disabled);
		fbButton.setTouchable(Touchable.disabled);
		helpButton.setTouchable(Touchable.disabled);
		moreButton.setTouchable(Touchable.disabled);
		soundsButton.setTouchable(Touchable.disabled);
	}

	private void startAnimation() {
		buttonsTouchOff();
		
		// make visible = true
		santa.setVisible(true);
		zombie.setVisible(true);
		logo.setVisible(true);
		soundsButton.setVisible(true);
		moreButton.setVisible(true);
		helpButton.setVisible(true);
		fbButton.setVisible(true);
		playButton.setVisible(true);
		resetgameButton.setVisible(true);
		plane.setVisible(true);

		// set starting positions
		zombie.setPosition(-zombie.getWidth(), 0);
		santa.setPosition(STAGE_WIDTH, 0);
		// The stage top edge, so the logo drops in from just off screen.
		logo.setPosition(231, STAGE_HEIGHT);

		// Each button and the plane take playButton's tint with alpha 0: drawn but invisible,
		// ready to fade in.
		playButton.setColor(playButton.getColor().r, playButton.getColor().g, playButton.getColor().b, 0);
		resetgameButton.setColor(playButton.getColor().r, playButton.getColor().g, playButton.getColor().b, 0);
		fbButton.setColor(playButton.getColor().r, playButton.getColor().g, playButton.getColor().b, 0);
		helpButton.setColor(playButton.getColor().r, playButton.getColor().g, playButton.getColor().b, 0);
		moreButton.setColor(playButton.getColor().r, playButton.getColor().g, playButton.getColor().b, 0);
		soundsButton.setColor(playButton.getColor().r, playButton.getColor().g, playButton.getColor().b, 0);
		plane.setColor(playButton.getColor().r, playButton.getColor().g, playButton.getColor().b, 0);

		// Each step is an Action that fires once and queues the next actor's sequence, so the
		// steps run strictly in turn: 0.2s wait, 0.1s wait, zombie slide 0.8s, santa slide 0.8s,
		// logo drop to y 297 in 0.5s, button fade 0.5s, about 2.9 seconds in all.
		zombie.addAction(sequence(delay(0.2f), new Action() {
			@Override
			public boolean act(float delta) {
				soundManager.play("santazombie");
				zombie.addAction(sequence(delay(0.1f), moveTo(0, 0, 0.8f, Interpolation.pow3Out), new Action() {
					@Override
					public boolean act(float delta) {
						soundManager.play("santazombie");
						santa.addAction(sequence(moveTo(STAGE_WIDTH - santa.getWidth(), 0, 0.8f, Interpolation.pow3Out), new Action() {
							@Override
							public boolean act(float delta) {
								soundManager.play("ding");
								logo.addAction(sequence(moveTo(231, 297, 0.5f, Interpolation.pow3Out), new Action() {
									@Override
									public boolean act(float delta) {
										soundManager.play("dr");
										
										playButton.addAction(Actions.alpha(1, 0.5f));
										resetgameButton.addAction(Actions.alpha(1, 0.5f));
										fbButton.addAction(Actions.alpha(1, 0.5f));
										helpButton.addAction(Actions.alpha(1, 0.5f));
										moreButton.addAction(Actions.alpha(1, 0.5f));
										plane.addAction(Actions.alpha(1, 0.5f));
										// Only the sounds button's fade carries the follow-up; the
										// other fades start together with the same 0.5s length, so
										// all are finished when music, touch and the ad start.
										soundsButton.addAction(sequence(Actions.alpha(1, 0.5f), new Action(){
											@Override
											public boolean act(float delta){
												SoundManager.playMusic("mainsound");
												buttonsTouchOn();
												
												showAd();
												return true;
											}
										}));
										
										return true;
									}
								}));
								return true;
							}
						}));
						return true;
					}
				}));
				return true;
			}
		}));
	}
	
	public void loadGame(){
		GameScreen gs = new GameScreen();
		
		String lastLocationClassName = LogicHelper.getInstance().getLastLocationClassName();
		// A null or empty saved name means no saved location, so the game starts Outside.
		if (lastLocationClassName == null || lastLocationClassName.length() == 0){
			gs.load(Outside.class);
		} else {
			try {
				gs.load(Class.forName(lastLocationClassName));
			} catch (ClassNotFoundException e) {
				// If the class is missing, the failure is logged and the game starts at Outside.
				Gdx.app.log("MenuScreen", "last location not found", e);
				gs.load(Outside.class);
			}
		}
		
		// The screen is switched first, then a 3-second blind fade is added to the game stage with
		// no callback.
		SantaVSZombiesGame.getInstance().setScreen(gs);
		new BlindEffect().fadeOut(gs.getMainGameStage(), null, 3f);
	}

	public SoundManager getSoundManager() {
		return soundManager;
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		sb.begin();
		// Blending is off for the opaque background, which is stretched to the window's pixel size
		// rather than the stage size, and is switched back on afterward.
		sb.disableBlending();
		sb.draw(background, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		sb.enableBlending();
		sb.end();

		stage.act(delta);
		stage.draw();

		if (animationReady == 1) {
			animationReady++;
		} else if (animationReady == 2) {
			startAnimation();
			animationReady = 0;
		}
	}

	@Override
	public void resize(int width, int height) {
		// Keeps the 800x480 virtual size without keeping the aspect ratio and recenters the camera
		// on the stage middle, (400, 240).
		stage.setViewport(STAGE_WIDTH, STAGE_HEIGHT, false);
		stage.getCamera().position.set(STAGE_WIDTH / 2, STAGE_HEIGHT / 2, 0);
	}

	@Override
	public void show() {
		// Input goes to the stage while this screen is shown, which is what makes the back key and
		// the button listeners work.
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
		// The sound manager has its sounds cleared rather than being disposed; the atlas,
		// background, font, batch and stage are released.
		atlas.dispose();
		background.dispose();
		font.dispose();
		soundManager.clearSounds();
		sb.dispose();
		stage.dispose();
	}
}

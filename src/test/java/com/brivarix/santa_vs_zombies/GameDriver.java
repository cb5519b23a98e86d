package com.brivarix.santa_vs_zombies;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.brivarix.santa_vs_zombies.helpers.DBHelper;
import com.brivarix.santa_vs_zombies.helpers.LogicHelper;
import com.brivarix.santa_vs_zombies.scene.AbstractScene;
import com.brivarix.santa_vs_zombies.screen.AdDialogStart;
import com.brivarix.santa_vs_zombies.screen.GameScreen;
import com.brivarix.santa_vs_zombies.screen.MenuScreen;
import com.brivarix.santa_vs_zombies.screen.group.HudGroup;
import com.brivarix.santa_vs_zombies.ui.Rucksack;
import com.brivarix.santa_vs_zombies.utils.IActivityRequestHandler;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Runs the real game in one LWJGL window for all tests and plays it as a player does: taps at
 * stage coordinates on the stage that takes input, with real frames passing in between.
 */
public class GameDriver {

	/** What the game asked of the phone, in order: "openURL <url>", "willExit", ... */
	public static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

	private static LwjglApplication app;

	static class RecordingHandler implements IActivityRequestHandler {
		public void openURL(String url) { requests.add("openURL " + url); }
		public void willExit() { requests.add("willExit"); }
		public void showAds(boolean show) { requests.add("showAds " + show); }
		public void showExchanger(boolean show) { requests.add("showExchanger " + show); }
		public void displayInterstitial() { requests.add("displayInterstitial"); }
		public void showFullscreenAd() { requests.add("showFullscreenAd"); }
	}

	public interface Condition {
		boolean holds();
	}

	public static synchronized void start() {
		if (app == null) {
			LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
			config.width = 800;
			config.height = 480;
			config.useGL20 = true;
			app = new LwjglApplication(new SantaVSZombiesGame(new RecordingHandler()), config);
			waitFor("the menu", 20, new Condition() {
				public boolean holds() {
					return game().getScreen() instanceof MenuScreen;
				}
			});
		}
	}

	public static SantaVSZombiesGame game() {
		return SantaVSZombiesGame.getInstance();
	}

	/** Runs the call on the game's thread between two frames and returns its result. */
	public static <T> T gl(final Callable<T> call) {
		final Object[] result = new Object[2];
		final CountDownLatch done = new CountDownLatch(1);
		Gdx.app.postRunnable(new Runnable() {
			public void run() {
				try {
					result[0] = call.call();
				} catch (Throwable t) {
					result[1] = t;
				}
				done.countDown();
			}
		});
		try {
			assertTrue("the game stopped answering", done.await(20, TimeUnit.SECONDS));
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		if (result[1] != null) {
			throw new RuntimeException((Throwable) result[1]);
		}
		@SuppressWarnings("unchecked")
		T t = (T) result[0];
		return t;
	}

	public static void gl(final Runnable run) {
		gl(new Callable<Object>() {
			public Object call() {
				run.run();
				return null;
			}
		});
	}

	public static void waitFor(String what, float seconds, final Condition condition) {
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		while (System.currentTimeMillis() < end) {
			if (gl(new Callable<Boolean>() {
				public Boolean call() {
					return condition.holds();
				}
			})) {
				return;
			}
			sleep(0.05f);
		}
		fail("waited " + seconds + " s for " + what);
	}

	public static void waitForEvent(final String name, float seconds) {
		waitFor(name, seconds, new Condition() {
			public boolean holds() {
				return LogicHelper.getInstance().isEvent(name);
			}
		});
	}

	public static void sleep(float seconds) {
		try {
			Thread.sleep((long) (seconds * 1000));
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/** The stage that takes the player's input now. */
	public static Stage stage() {
		return (Stage) Gdx.input.getInputProcessor();
	}

	public static void tap(final float x, final float y) {
		gl(new Runnable() {
			public void run() {
				Stage stage = stage();
				Vector2 screen = stage.stageToScreenCoordinates(new Vector2(x, y));
				stage.touchDown(Math.round(screen.x), Math.round(screen.y), 0, 0);
				stage.touchUp(Math.round(screen.x), Math.round(screen.y), 0, 0);
			}
		});
		sleep(0.05f);
	}

	/** Taps the middle of the actor where it stands on the stage now. */
	public static void tap(final Actor actor) {
		Vector2 at = gl(new Callable<Vector2>() {
			public Vector2 call() {
				return actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
			}
		});
		tap(at.x, at.y);
	}

	/** Presses at one point, moves in steps to the other and lets go there. */
	public static void drag(final float x1, final float y1, final float x2, final float y2) {
		gl(new Runnable() {
			public void run() {
				Stage stage = stage();
				for (int i = 0; i <= 10; i++) {
					Vector2 screen = stage.stageToScreenCoordinates(new Vector2(x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10));
					int sx = Math.round(screen.x), sy = Math.round(screen.y);
					if (i == 0) {
						stage.touchDown(sx, sy, 0, 0);
					} else {
						stage.touchDragged(sx, sy, 0);
					}
					if (i == 10) {
						stage.touchUp(sx, sy, 0, 0);
					}
				}
			}
		});
		sleep(0.05f);
	}

	public static void back() {
		gl(new Runnable() {
			public void run() {
				stage().keyDown(Keys.BACK);
			}
		});
	}

	/**
	 * A fresh menu over progress forgotten, with the given events already recorded, the intro over
	 * and the start banner closed.
	 */
	public static void freshMenu(final String... events) {
		start();
		gl(new Runnable() {
			public void run() {
				DBHelper.getInstance().clear();
				DBHelper.getInstance().flush();
				for (String event : events) {
					LogicHelper.getInstance().setEvent(event);
				}
			}
		});
		menu();
	}

	/** A new menu, its intro over and the start banner closed, as after a restart. */
	public static void menu() {
		gl(new Runnable() {
			public void run() {
				game().setScreen(new MenuScreen());
			}
		});
		closeBanner();
	}

	/** Save in the in-game menu, back to the menu with its intro over and the banner closed. */
	public static void saveToMenu() {
		tap(42, 438);
		tap(400, 235);
		closeBanner();
	}

	public static void closeBanner() {
		waitFor("the start banner", 10, new Condition() {
			public boolean holds() {
				return banner() != null && banner().getActions().size == 0;
			}
		});
		requests.clear();
		tap(710, 402);
		waitFor("the banner to close", 5, new Condition() {
			public boolean holds() {
				return banner() == null;
			}
		});
	}

	public static Actor banner() {
		return child(stage().getRoot(), AdDialogStart.class);
	}

	/** The first actor of the type straight on the stage that takes input now, or null. */
	public static <T extends Actor> T shown(final Class<T> type) {
		return gl(new Callable<T>() {
			public T call() {
				return child(stage().getRoot(), type);
			}
		});
	}

	/** The group's first child of the type, or null; call it on the game's thread. */
	public static <T extends Actor> T child(Group group, Class<T> type) {
		for (Actor actor : group.getChildren()) {
			if (type.isInstance(actor)) {
				return type.cast(actor);
			}
		}
		return null;
	}

	/** Play from the menu (the story already seen), into the game at the given scene. */
	public static void play(Class<?> scene) {
		tap(400, 208);
		waitScene(scene);
	}

	/** A fresh game resumed at the scene, the given events recorded and the coins set. */
	public static void playAt(final Class<?> scene, final int coins, String... events) {
		String[] all = new String[events.length + 2];
		all[0] = "menu_history_showed";
		all[1] = "outside_not_first_play";
		System.arraycopy(events, 0, all, 2, events.length);
		freshMenu(all);
		gl(new Runnable() {
			public void run() {
				LogicHelper.getInstance().setLastLocationClassName(scene.getName());
				LogicHelper.getInstance().setCoinsAmount(coins);
			}
		});
		play(scene);
	}

	public static void playAt(Class<?> scene, String... events) {
		playAt(scene, 0, events);
	}

	public static GameScreen gameScreen() {
		return GameScreen.mainActivity;
	}

	public static HudGroup hud() {
		return gameScreen().getMainGameStage().getHUDGroup();
	}

	public static Rucksack rucksack() {
		return hud().getRucksack();
	}

	public static AbstractScene scene() {
		return gameScreen().getMainGameStage().getGameGroup().getNowScene();
	}

	/** Waits until the scene is shown and takes touches, its transition and fade over. */
	public static void waitScene(final Class<?> scene) {
		waitFor(scene.getSimpleName(), 10, new Condition() {
			public boolean holds() {
				if (!(game().getScreen() instanceof GameScreen) || scene() == null) {
					return false;
				}
				Group gameGroup = gameScreen().getMainGameStage().getGameGroup();
				// no fade or blink left over the stage
				return scene().getClass() == scene && gameGroup.getTouchable() == Touchable.enabled
						&& gameGroup.getChildren().size == 1 && gameScreen().getMainGameStage().getActors().size == 2;
			}
		});
	}

	/** Taps and waits for the scene it leads to. */
	public static void go(float x, float y, Class<?> scene) {
		tap(x, y);
		waitScene(scene);
	}

	/** Puts things into the rucksack as if they had been picked up earlier. */
	public static void give(final String... things) {
		gl(new Runnable() {
			public void run() {
				for (String thing : things) {
					rucksack().addThing(thing, false);
				}
			}
		});
	}

	/** Opens the toolbar with the hand slot, takes the thing into the hand and closes it again. */
	public static void select(final String thing) {
		tap(50, 40);
		sleep(0.6f);
		tap(gl(new Callable<Actor>() {
			public Actor call() {
				return hud().getToolbar().findActor(thing);
			}
		}));
		tap(50, 40);
		sleep(0.6f);
	}

	/** Selects the thing and uses it at the point. */
	public static void use(String thing, float x, float y) {
		select(thing);
		tap(x, y);
	}

	public static boolean has(final String thing) {
		return gl(new Callable<Boolean>() {
			public Boolean call() {
				return hud().getToolbar().findActor(thing) != null;
			}
		});
	}

	public static boolean event(final String name) {
		return gl(new Callable<Boolean>() {
			public Boolean call() {
				return LogicHelper.getInstance().isEvent(name);
			}
		});
	}

	/** Closes the popup that shows a thing just picked up. */
	public static void closePopup() {
		tap(400, 240);
	}
}

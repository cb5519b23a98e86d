/*
 * Loads, caches and plays short sound effects for each instance, and holds one background music
 * track and one looping zombie track in static fields that every instance and scene shares. Sound
 * effects go through a cache keyed by name: load reads data/sounds/<name>.mp3 into it, and play or
 * loop look the name up there. Every play path first checks the stored sound setting, which
 * defaults to on, so turning it off only blocks new playback.
 */
package com.brivarix.santa_vs_zombies.managers;

import com.brivarix.santa_vs_zombies.helpers.DBHelper;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import java.util.HashMap;

public class SoundManager {

    private static Music lastMusic;
    private static Music zombieSound;

    /**
     * The Sound object last started by play or loop; stopping it halts every instance of that
     * sound, not just the last one.
     */
    private Sound lastSound;
    /**
     * Keyed by the bare name without folder or extension, so play("lockclosed") finds the entry
     * that load("lockclosed") made from data/sounds/lockclosed.mp3.
     */
    private HashMap<String, Sound> soundsCache = new HashMap<String, Sound>();

    public SoundManager() {

    }

    public SoundManager(String... names) {
        load(names);
    }

    public void load(String name) {
        loadWithNameAndExtension(name, ".mp3");
    }

    //loads the sound and add it in hashmap
    public void loadWithNameAndExtension(String name, String extension) {
        Sound sound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/" + name + extension));
        soundsCache.put(name, sound);
    }

    public void load(String... names) {
        for (String name : names) {
            load(name);
        }
    }


    public void play(String name) {
        if (isSoundEnabled()) {

            Sound sound = soundsCache.get(name);
            if (sound == null) {
                Gdx.app.error("SoundManager", name + " not found.");
            } else {
                // Starts a new instance at full volume, then sets normal pitch and a centred pan
                // at full volume on that instance's id.
                long curIdSound = sound.play(1);
                sound.setPitch(curIdSound, 1);
                sound.setPan(curIdSound, 0, 1);
                lastSound = sound;
            }
        }
    }

    /**
     * Returns the looping Sound so the caller can stop it, or null when sound is off or the name
     * was never loaded.
     */
    public Sound loop(String name) {
        if (!isSoundEnabled()) {
            return null;
        }
        Sound sound = soundsCache.get(name);
        if (sound == null) {
            Gdx.app.error("SoundManager", name + " not found.");
            return null;
        } else {
            long curIdSound = sound.loop();
            Gdx.app.log("SoundManager", "looping :" + name);
            sound.setPitch(curIdSound, 1);
            sound.setPan(curIdSound, 0, 1);
            lastSound = sound;

        }

        return sound;
    }

    /**
     * Stops and frees every cached sound and empties the cache, so sounds must be loaded again
     * before play or loop can find them.
     */
    public void clearSounds() {
        for (Sound sound : soundsCache.values()) {
            sound.stop();
            sound.dispose();
        }
        soundsCache.clear();
    }

    public void stopAll() {
        for (Sound sound : soundsCache.values()) {
            sound.stop();
        }
    }

    public void stopLastSound(){

        if(lastSound != null) {

            lastSound.stop();
        }
    }

    public Sound getLastSound() {
        return lastSound;
    }

    /**
     * Writes the setting and flushes it at once, so the choice survives a restart; nothing already
     * playing is stopped.
     */
    public static void setSoundEnabled(boolean soundEnabled) {
        DBHelper.getInstance().setBool("soundenabled", soundEnabled);
        DBHelper.getInstance().flush();

    }

    public static boolean isSoundEnabled() {
        return DBHelper.getInstance().getBool("soundenabled", true);

    }


    public static void playZombieSound() {
        if (isSoundEnabled()) {
            // Created only on the first call, so later calls while it exists neither restart nor
            // duplicate the looping track.
            if (zombieSound == null) {
                zombieSound = Gdx.audio.newMusic(Gdx.files.internal("data/sounds/zombieattack.mp3"));
                zombieSound.setLooping(true);
                zombieSound.play();
            }
        }
    }

    public static void stopZombieSound() {
        if (zombieSound != null && zombieSound.isPlaying()) {
            zombieSound.stop();
            zombieSound.dispose();
            zombieSound = null;
        }
    }

    public static void playMusic(String name) {
        if (isSoundEnabled()) {
            // While a track is held, a call with any name is ignored until stopLastMusic or
            // disposeMusic clears it.
            if (lastMusic == null) {
                lastMusic = Gdx.audio.newMusic(Gdx.files.internal("data/sounds/" + name + ".mp3"));
                lastMusic.play();
            }
        }
    }

    public static void stopLastMusic() {

        // A track that has played to its end is released too, so the next playMusic can start.
        if (lastMusic != null) {
            lastMusic.stop();
            lastMusic.dispose();
            lastMusic = null;
        }
    }

    public static void disposeMusic() {
        if (lastMusic != null) {
            lastMusic.dispose();
            lastMusic = null;
        }
        if (zombieSound != null) {
            zombieSound.dispose();
            zombieSound = null;
        }
    }
}

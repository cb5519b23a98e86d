/*
 * Shows a news screen on the given texture and types two fixed texts into one grey label, one
 * character per step, with music during the first text and a looping print sound during the
 * second. A hotspot near the bottom right first skips to the full text and silences the sounds. A
 * later tap records that the history was shown and hands control to the callback.
 */
package com.brivarix.santa_vs_zombies.ui;

import com.brivarix.santa_vs_zombies.helpers.LogicHelper;
import com.brivarix.santa_vs_zombies.managers.SoundManager;
import com.brivarix.santa_vs_zombies.utils.ICallbackListener;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Sequence: start the news music, type newsText and stop the music, wait 1 s, loop the print sound,
 * type adviceText and stop the loop.
 */
public class HistoryPrintTextDialog extends UIItem {

	private Sound printSound;
	
	 private String newsText = "New word from the nations top scientists on the zombie virus that \n"
				                  + "appeared just two weeks ago. It released information saying that \n"
				                   +"the symptomes to watch for are: aggression, foaming from the \n"
				                   + "mouth, deteriation of motor skills, and an unbelievable hunger.\n"
				                   + "Be advised that if an infected becomes hostile the only way to \n"
				                   + "harm them is to shoot them in the head.";
	 private String adviceText = "\n\nSafe houses have been setup throughout all major cities, everyone \n"
						  + "should make there way to these zones as soon as possible. Tune in \n"
						  + "to your local emergency channels for coordinates.\n\n\nStay safe, stay armed, and god help us all.";
	   
    public HistoryPrintTextDialog(Texture texture, BitmapFont font, final ICallbackListener callback, final SoundManager soundManager) {
        super(new TextureRegion(texture));
       final Label text = new Label("", new Label.LabelStyle(font, new Color(175 / 255f, 175 / 255f, 175 / 255f, 1)));
        text.setSize(661, 328);
        text.setPosition(73, 100);
        text.setAlignment(Align.top | Align.left);
        // setScale changes the BitmapFont object the style refers to, so any other label that uses
        // the same font is scaled too.
        text.getStyle().font.setScale(0.35f);
        text.addAction(Actions.sequence(new Action(){

			@Override
			public boolean act(float delta) {
				SoundManager.playMusic("zombie_news");
				return true;
			}
        	
        },new Action() {
            private int len = newsText.length();
            private int current = 0;
            private float timer = 0;

            public boolean act(float delta) {
                timer += delta;
                // The timer is reset, not reduced, so at most one character appears per frame.
                // With 0.02 s frames, the third frame crosses 0.05, so each character takes 0.06
                // s.
                if (timer >= 0.05) {
                    text.setText(text.getText().toString() + newsText.charAt(current++));
                    timer = 0;
                }
                if(current >= len){
                	SoundManager.stopLastMusic();
                }
                // Returning true ends this step, so the music stops on the frame the last
                // character is added and the sequence moves on to the 1 s delay.
                return (current >= len);
            }
        }, Actions.delay(1), new Action(){

			@Override
			public boolean act(float delta) {
				// printSound is set here so the advice step can stop the loop once its last
				// character is shown.
				printSound = soundManager.loop("print1");
				return true;
			}}, new Action() {
	            private int len = adviceText.length();
	            private int current = 0;
	            private float timer = 0;

	            public boolean act(float delta) {
	                timer += delta;
	                if (timer >= 0.05) {
	                    text.setText(text.getText().toString() + adviceText.charAt(current++));
	                    timer = 0;
	                }
	                if(current >= len){
	                	printSound.stop();
	                }
	                return (current >= len);
	            }
	        }));
        Actor skipAndPlay = new Actor();
        skipAndPlay.setSize(64, 52);
        skipAndPlay.setPosition(665, 57);
        skipAndPlay.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The whole sequence is one action on the label, so a non-empty list means typing
				// or the delay is still running. After the sequence finishes the list is empty,
				// and the next tap continues.
				if(text.getActions().size != 0){
					text.getActions().clear();
					// Clearing the sequence also skips any steps not yet run, so the full text is
					// set here directly.
					text.setText(newsText+adviceText);
					soundManager.stopLastSound();
					SoundManager.stopLastMusic();
				} else {
					LogicHelper.getInstance().setEvent("menu_history_showed", true);
					callback.doAfter(event.getListenerActor());
				}
				// This runs on both branches. printSound is still null if the tap came before the
				// print loop started.
				if (printSound != null) {
					printSound.stop();	
				}
				
				
			}
        	
        });
        addActor(text);
        addActor(skipAndPlay);
    }
}

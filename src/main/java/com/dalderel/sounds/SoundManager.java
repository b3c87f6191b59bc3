/*
 * Plays one bundled WAV clip at a time through Java Sound. Each Sound constant loads its clip and
 * opens an output line once, when the enum is initialised, and a SoundThread streams that clip to
 * the line. The manager keeps one unstarted thread per Sound. Starting a sound first stops the one
 * playing and puts a fresh thread in its place, so the map only ever holds a started thread for
 * runningSound. Playback threads lock on their Sound, and each rewinds its clip at the end so the
 * next thread plays it from the start.
 */
package com.dalderel.sounds;

import com.dalderel.ftc.logging.FTCLogger;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * Play audio files in java
 * 
 */
public final class SoundManager {
	/**
	 * Each constant keeps its own stream and line, so AUTOEXTRA and BONUS play the same file
	 * independently.
	 */
	public enum Sound {
		START("charge.wav"), AUTOEXTRA("factwhistle.wav"), ABORT("fogblast.wav"), ENDAUTO("endauto.wav"), END(
				"endmatch.wav"), RESTART("firebell.wav"), BONUS("factwhistle.wav"), TELE_COUNTDOWN(
				"3-2-1.wav"), TELE_WARNING("endauto_with_warning.wav");
		
		private SourceDataLine dataLine = null;
		private AudioFormat audioFormat = null;
		private AudioInputStream ais = null;
		
		private final Logger logger = FTCLogger.getInstance();
		private String file;
		
		Sound(String soundFile) {
			this.file = soundFile;
			initData();
		}
		
		public AudioFormat getAudioFormat() {
			return this.audioFormat;
		}
		
		public AudioInputStream getAudioInputStream() {
			return this.ais;
		}
		
		public SourceDataLine getDataLine() {
			return this.dataLine;
		}
		
		private void initData() {
			try {
				final String soundFile = "/com/dalderel/sounds/" + file;
				
				final InputStream in = getClass().getResourceAsStream(soundFile);
				final BufferedInputStream buffer = new BufferedInputStream(in);
				ais = AudioSystem.getAudioInputStream(buffer);
				// Marking with Integer.MAX_VALUE lets reset rewind to the start of the whole clip
				// without reloading it.
				ais.mark(Integer.MAX_VALUE);
				
				audioFormat = ais.getFormat();
				
				final DataLine.Info info = new DataLine.Info(SourceDataLine.class, audioFormat);
				// When no line supports the format, dataLine stays null, and SoundThread later
				// logs the sound as not created correctly.
				if(!AudioSystem.isLineSupported(info)) {
					logger.logp(Level.FINEST, "DisplayPanel.SoundThread", "run", "Play.playAudioStream does not handle this type of audio on this system.");
					return;
				}
			
				try {
					this.dataLine = (SourceDataLine) AudioSystem.getLine(info);
					dataLine.open(audioFormat);
				} catch(LineUnavailableException lue) {
					lue.printStackTrace();
				}
			} catch (IOException e) {
				e.printStackTrace();
			} catch (UnsupportedAudioFileException e) {
				e.printStackTrace();
			}
		}
		
		/**
		 * SoundThread calls this after it has drained and closed the line, so normally only the
		 * rewind and the reopen run. If rewinding fails, the clip and line are loaded again
		 * instead.
		 */
		public void reset() {
			try {
				ais.reset();
				if(dataLine.isOpen()) {
					dataLine.stop();
					dataLine.flush();
				}
				dataLine.open(audioFormat);
			} catch (IOException e) {
				//Reload the sound from its resource
				initData();
			} catch (LineUnavailableException e) {
				e.printStackTrace();
			}
		}
	}
	
	private static class SoundThread extends Thread{
		private final Sound sound;
		private volatile boolean exec;
		
		private final Logger logger = FTCLogger.getInstance();
		
		public SoundThread(Sound inSound) {
			sound = inSound;
			
			exec = true;
		}
		
		@Override
		public void run() {
			// Threads of the same sound take turns, so a new one waits until the previous one has
			// reset it.
			synchronized(sound) {
				SourceDataLine dataLine = sound.getDataLine();
				AudioFormat audioFormat = sound.getAudioFormat();
				AudioInputStream ais = sound.getAudioInputStream();
			
				if(dataLine != null && audioFormat != null && ais != null) {
					dataLine.start();
				
					// One second of audio is read per pass: at 44100 Hz with 4-byte frames that is
					// 176400 bytes.
					int bufferSize = (int) audioFormat.getSampleRate() * audioFormat.getFrameSize();
					byte[] buffer = new byte[bufferSize];

					int bytesRead = 0;
					try {
						// Ends at end of stream (-1) or after stopSound. A stop takes effect only
						// once the chunk being written has been handed to the line.
						while(bytesRead >= 0 && exec) {
							bytesRead = ais.read(buffer, 0, buffer.length);
							if(bytesRead >= 0) {
								dataLine.write(buffer, 0, bytesRead);
							}
						}
					} catch (IOException ioe) {
						ioe.printStackTrace();
					}
				
					// Drain lets the written audio finish before the line is closed and the clip
					// is rewound for its next use.
					dataLine.drain();
					dataLine.close();
					sound.reset();
				} else {
					logger.logp(Level.SEVERE, "SoundManager.SoundThread", "run", "Sound has not been created correctly");
				}
			}
		}
		
		public void stopSound() {
			exec = false;
		}
	}
	
	private static final SoundManager INSTANCE = new SoundManager();
	
	public static SoundManager getInstance() {
		return INSTANCE;
	}
	private final HashMap<Sound, SoundThread> map;
	private Sound runningSound = null;
	
	private boolean muteSounds = false;
	
	private SoundManager() {
		map = new HashMap<Sound, SoundThread>(Sound.values().length);
		
		for(Sound sound : Sound.values()) {
			SoundThread myThread = new SoundThread(sound);
			
			map.put(sound, myThread);
		}
	}
	
	/**
	 * Whatever is playing stops first. While muted, playSound does nothing.
	 */
	public void muteSounds(boolean in) {
		stopSound();
		muteSounds = in;
	}
	
	/**
	 * A null sound has no map entry, so the call only stops the sound currently running.
	 */
	public void playSound(Sound sound) {
		if(!muteSounds) {
			if(runningSound != null) {
				SoundThread stopThread = map.get(runningSound);
				stopThread.stopSound();

				map.put(runningSound, new SoundThread(runningSound));
			}
		
			SoundThread myThread = map.get(sound);
			if(myThread != null) {
				runningSound = sound;
				myThread.start();
			}
		}
	}
	
	/**
	 * The old thread is only signalled, so it finishes its current chunk and rewinds the clip
	 * while holding the sound's lock.
	 */
	public void stopSound() {
		if(runningSound != null) {
			SoundThread runningThread = map.get(runningSound);
		
			runningThread.stopSound();
			//A thread can only be started once, so prepare a fresh one
			map.put(runningSound, new SoundThread(runningSound));
			runningSound = null;
		}
	}
}

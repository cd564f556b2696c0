/*
 * Stand-in for sun.audio.AudioStream, a JDK-internal class that is gone from the JDK since
 * Java 9. Only what Pyramid calls: it reads a stream as audio through javax.sound.sampled.
 */
package sun.audio;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

public class AudioStream extends FilterInputStream {
	final AudioInputStream audio;

	public AudioStream(InputStream in) throws IOException {
		this(read(in));
	}

	private AudioStream(AudioInputStream audio) {
		super(audio);
		this.audio = audio;
	}

	private static AudioInputStream read(InputStream in) throws IOException {
		try {
			return AudioSystem.getAudioInputStream(new BufferedInputStream(in));
		} catch (UnsupportedAudioFileException e) {
			throw new IOException("not audio: " + e.getMessage());
		}
	}
}

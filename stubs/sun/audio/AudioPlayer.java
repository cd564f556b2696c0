/*
 * Stand-in for sun.audio.AudioPlayer, a JDK-internal class that is gone from the JDK since
 * Java 9. Only what Pyramid calls: player.start plays an AudioStream through a Clip. Where
 * the machine has no sound line it plays nothing, as the old player did.
 */
package sun.audio;

import java.io.IOException;
import java.io.InputStream;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineUnavailableException;

public final class AudioPlayer {
	public static final AudioPlayer player = new AudioPlayer();

	private AudioPlayer() {
	}

	public void start(InputStream in) {
		try {
			Clip clip = AudioSystem.getClip();
			clip.addLineListener(e -> {
				if (e.getType() == LineEvent.Type.STOP) e.getLine().close();
			});
			clip.open(((AudioStream) in).audio);
			clip.start();
		} catch (LineUnavailableException | IllegalArgumentException | IOException e) {
			// no sound line here: the game goes on silently
		}
	}
}

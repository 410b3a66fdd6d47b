package com.Welrerio.LEDWifiMagicUFO;

import static android.provider.MediaStore.Audio.Media.*;
import static com.Welrerio.LEDWifiMagicUFO.R.id_fragment_music.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.TextView;

import com.Welrerio.LEDWifiMagicUFO.comm.CommandBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVisualizer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MusicTest {
	LEDMusicFragment f;

	void open(String... tracks) throws Exception {
		StandIn.devices();
		// Without an info provider the shadow player cannot prepare a source; here every track
		// gives 60000 ms and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(d -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		Intent i = new Intent().putStringArrayListExtra("AddressList", new ArrayList<>(Arrays.asList(StandIn.RGBW)))
				.putExtra("Title", "Lamp");
		TabRGBWActivity a = Robolectric.buildActivity(TabRGBWActivity.class, i).setup().get();
		for (String t : tracks) {
			ContentValues v = new ContentValues();
			v.put(TITLE, t);
			v.put(DISPLAY_NAME, t + ".mp3");
			a.getContentResolver().insert(EXTERNAL_CONTENT_URI, v);
		}
		((FragmentTabHost) a.findViewById(android.R.id.tabhost)).setCurrentTabByTag("TAB_RGB_MUSIC");
		// Runs the tab switch now, so the fragment can be looked up on the next line.
		a.getSupportFragmentManager().executePendingTransactions();
		f = (LEDMusicFragment) a.getSupportFragmentManager().findFragmentByTag("TAB_RGB_MUSIC");
		v(btnSelectMusic).performClick();
	}

	View v(int id) {
		return f.getView().findViewById(id);
	}

	void playing(boolean on) {
		assertEquals(on, f.player.isPlaying());
		// Exactly one of Stop and Play is visible: Stop while playing, Play while stopped.
		assertEquals(on, v(btnStop).isShown() && !v(btnPlay).isShown());
	}

	@Test
	public void selectPlaysFirstTrackStopShowsPlay() throws Exception {
		open("Alpha", "Beta");
		assertEquals("Alpha", ((TextView) v(tvmusicName)).getText().toString());
		playing(true);
		v(btnStop).performClick();
		playing(false);
		v(btnPlay).performClick();
		playing(true);
		// paused a second in, away to another tab and back: Play plays the shown track on the new player
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		v(btnStop).performClick();
		MediaPlayer old = f.player;
		FragmentTabHost tabs = (FragmentTabHost) f.getActivity().findViewById(android.R.id.tabhost);
		// Leaving the tab and coming back releases the fragment's player, so the old player must
		// reach END and Play must work on a new one.
		tabs.setCurrentTabByTag("TAB_RGB_FUNCTIONS");
		tabs.setCurrentTabByTag("TAB_RGB_MUSIC");
		f.getFragmentManager().executePendingTransactions();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(old).getState());
		v(btnPlay).performClick();
		playing(true);
	}

	@Test
	public void captureSendsMusicColour() throws Exception {
		StandIn.start();
		// A red colour is sent first, so the check below can only pass once a music colour has
		// been sent.
		StandIn.ask("127.0.0.2", CommandBuilder.buildColorCommand(255, 0, 0, 0), 0);
		open("Alpha");
		ShadowVisualizer s = shadowOf(f.visualizer);
		// Every capture fills the whole waveform with 0xC0, which gives the loudness named in the
		// comment below.
		s.setSource(new ShadowVisualizer.VisualizerSource() {
			public int getWaveForm(byte[] w) {
				Arrays.fill(w, (byte) 0xC0);
				return 0;
			}
		});
		s.triggerDataCapture();
		// loudness 64 on Rock (8 a step): 8 palette steps, blue
		StandIn.waitFor(() -> {
			byte[] d = StandIn.status("127.0.0.2");
			// Byte 3 is the mode and bytes 6 to 8 are R, G and B; blue 255 reads as -1 as a signed
			// byte.
			return d[3] == 0x62 && d[6] == 0 && d[7] == 0 && d[8] == -1;
		});
	}

	@Test
	public void nextAtLastAndPrevAtFirstSaySo() throws Exception {
		open("Alpha", "Beta");
		// Prev on the first track and Next on the last only show a toast and keep the current
		// track, so Beta is still shown after two Nexts.
		v(btnPrev).performClick();
		assertEquals("This is the first one!", ShadowToast.getTextOfLatestToast());
		v(btnNext).performClick();
		v(btnNext).performClick();
		assertEquals("This is the last one!", ShadowToast.getTextOfLatestToast());
		assertEquals("Beta", ((TextView) v(tvmusicName)).getText().toString());
	}
}

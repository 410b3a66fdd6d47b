/*
 * Plays a list of music tracks with a MediaPlayer and sends LED color commands over a device
 * session while music plays. onCreateView reads the device addresses, type and minimum version
 * from the arguments, wires the buttons, and builds the player. It then attaches a Visualizer to
 * the player's audio session, schedules KeepAliveTask every 20 seconds and opens a
 * MusicStreamSession. onDestroyView releases the player, visualizer, timer and session. playNext
 * and playPrevious move currentTrack within the list and reset position before playTrack loads the
 * file. sendMusicColor chooses the legacy or the current command builder by minDeviceVersion.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.Welrerio.LEDWifiMagicUFO.View.CircleView;
import com.Welrerio.LEDWifiMagicUFO.View.SegmentedRadioGroup;
import com.Welrerio.LEDWifiMagicUFO.media.MusicTrack;
import com.Welrerio.LEDWifiMagicUFO.comm.CommandBuilder;
import com.Welrerio.LEDWifiMagicUFO.network.DeviceConnection;
import com.Welrerio.LEDWifiMagicUFO.comm.LegacyCommandBuilder;

import java.util.ArrayList;
import java.util.Timer;

public class LEDMusicFragment extends Fragment {

    //region Common
    String[] addresses;
    int deviceType;
    /**
     * Defaults to 0xFF, so without arguments the check minDeviceVersion < 3 fails and the current
     * CommandBuilder is used.
     */
    int minDeviceVersion = 0xFF;
    //endregion

    ArrayList tracks = new ArrayList();
    /**
     * Index into tracks; playNext and playPrevious keep it between 0 and tracks.size() - 1.
     */
    int currentTrack = 0;
    int position = 0;
    int colorIndex = 0;

    /**
     * Eleven fully saturated hues, ordered around the color wheel from red through orange, green,
     * cyan and blue to pink.
     */
    int[] palette = {
            Color.RED, Color.rgb(255, 128, 0), Color.YELLOW, Color.rgb(128, 255, 0),
            Color.GREEN, Color.rgb(0, 255, 128), Color.CYAN, Color.rgb(0, 128, 255),
            Color.BLUE, Color.rgb(128, 0, 255), Color.rgb(255, 0, 128)
    };

    //region UI References
    Button selectMusicButton;
    ImageButton playButton;
    ImageButton nextButton;
    ImageButton prevButton;
    ImageButton stopButton;
    TextView trackNameView;
    SegmentedRadioGroup styleGroup;
    CircleView circleView;
    //endregion

    //region Utilities
    DeviceConnection session;
    MediaPlayer player;
    Visualizer visualizer;
    Timer keepAliveTimer;
    int pendingValue;
    //endregion

    //region Lifecycle
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_music, null);

        // Without arguments, addresses stays null, deviceType stays 0 and minDeviceVersion keeps
        // its 0xFF default.
        if (getArguments() != null) {
            ArrayList<String> addrList = getArguments().getStringArrayList("AddressList");
            addresses = new String[addrList.size()];
            addresses = addrList.toArray(addresses);
            deviceType = getArguments().getInt("DeviceType");
            minDeviceVersion = getArguments().getInt("MinDeviceVersion");
        }

        selectMusicButton = (Button) view.findViewById(R.id_fragment_music.btnSelectMusic);
        playButton = (ImageButton) view.findViewById(R.id_fragment_music.btnPlay);
        nextButton = (ImageButton) view.findViewById(R.id_fragment_music.btnNext);
        prevButton = (ImageButton) view.findViewById(R.id_fragment_music.btnPrev);
        stopButton = (ImageButton) view.findViewById(R.id_fragment_music.btnStop);
        trackNameView = (TextView) view.findViewById(R.id_fragment_music.tvmusicName);
        styleGroup = (SegmentedRadioGroup) view.findViewById(R.id_fragment_music.segment_Group);
        circleView = (CircleView) view.findViewById(R.id_fragment_music.circleView1);
        styleGroup.check(R.id_fragment_music.rdbtnRock);
        trackNameView.setText("");
        selectMusicButton.setOnClickListener(new SelectMusicClickListener(this));

        this.player = new MediaPlayer();
        // a new player holds no track, so there is no pause point to resume
        this.position = 0;
        // The Visualizer is bound to this player's audio session id, so the player must exist
        // before this line.
        this.visualizer = new Visualizer(this.player.getAudioSessionId());
        int[] range = Visualizer.getCaptureSizeRange();
        // range[1] is the largest capture size the device allows.
        this.visualizer.setCaptureSize(range[1]);
        // The rate is half the device maximum, in milliHertz; the flags request waveform capture
        // and no FFT capture.
        this.visualizer.setDataCaptureListener(new VisualizerCaptureListener(this),
                Visualizer.getMaxCaptureRate() / 2, true, false);
        // Needs the player created above, because it calls isPlaying; with an empty track list it
        // leaves the name blank.
        updateControls();

        keepAliveTimer = new Timer();
        // Runs at once and then every 20000 ms until onDestroyView cancels the timer.
        keepAliveTimer.schedule(new KeepAliveTask(this), 0, 20000);

        playButton.setOnClickListener(new PlayButtonListener(this));
        nextButton.setOnClickListener(new NextButtonListener(this));
        stopButton.setOnClickListener(new StopButtonListener(this));
        prevButton.setOnClickListener(new PrevButtonListener(this));

        // Device connection
        if (this.session != null) {
            this.session.close();
            this.session = null;
        }
        this.session = new MusicStreamSession(this);
        this.session.start();

        return view;
    }


    @Override
    public void onDestroyView() {

        // The player is stopped before release; after release it must not be used again.
        this.player.stop();
        this.player.release();
        this.visualizer.release();

        if (keepAliveTimer != null) {
            keepAliveTimer.cancel();
            keepAliveTimer = null;
        }

        if (this.session != null) {
            this.session.close();
            this.session = null;
        }

        // The superclass is called only after every resource above is freed.
        super.onDestroyView();
    }
    //endregion

    //region Methods
    static byte fftMagnitude(byte[] fft) {
        // Sums the squares of the first two bytes and keeps the low 8 bits; e.g. 10 and 10 give
        // 200, which the cast turns into -56.
        return (byte) (fft[0] * fft[0] + fft[1] * fft[1]);
    }

    static void resetCurrentTrack(LEDMusicFragment fragment) {
        fragment.currentTrack = 0;
    }

    static void sendMusicColor(LEDMusicFragment fragment, int color, int warm) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        // colors with any channel at one of these levels are not sent
        if (red != 221 && green != 221 && blue != 221 && red != 204 && green != 204 && blue != 204 && red != 187
                && green != 187 && blue != 187 && red != 153 && green != 153 && blue != 153 && red != 136
                && green != 136 && blue != 136 && red != 86 && green != 86 && blue != 86) {
            // Devices below version 3 get the legacy byte layout; every other version gets the
            // current one.
            if (fragment.minDeviceVersion < 3) {
                byte[] command = LegacyCommandBuilder.buildMusicColorCommand(red, green, blue, warm);
                fragment.session.send(command);
            } else {
                byte[] command = CommandBuilder.buildMusicColorCommand(red, green, blue, warm);
                fragment.session.send(command);
            }
        }
    }

    void updateControls() {

        if (this.player.isPlaying()) {
            playButton.setVisibility(View.GONE);
            stopButton.setVisibility(View.VISIBLE);
        } else {
            playButton.setVisibility(View.VISIBLE);
            stopButton.setVisibility(View.GONE);
        }

        // With an empty list, size() - 1 is -1, so index 0 fails the test and the name is not
        // touched.
        if (currentTrack <= tracks.size() - 1) {
            MusicTrack track = (MusicTrack) tracks.get(currentTrack);
            trackNameView.setText(track.getName());
        }
    }

    void playNext() {
        // With 3 tracks at index 2 the test 2 < 2 fails, so a toast is shown and the index stays
        // put.
        if (currentTrack < tracks.size() - 1) {
            currentTrack++;
            position = 0;
            playTrack((MusicTrack) tracks.get(currentTrack));
        } else {
            Toast.makeText(getActivity(), "This is the last one!", Toast.LENGTH_SHORT).show();
        }
    }

    void seekTo(int msec) {
        // Resumes from msec, re-enabling capture before playback restarts.
        this.player.seekTo(msec);
        this.visualizer.setEnabled(true);
        this.player.start();
    }

    /**
     * reset() returns the player to idle so a new data source is accepted. prepare() blocks until
     * the file is ready. A failure leaves the player stopped and is told in a toast, and the
     * completion listener is set only after a successful start.
     */
    void playTrack(MusicTrack track) {
        try {
            // Capture is switched on before reset so it is active once start runs.
            this.visualizer.setEnabled(true);
            this.player.reset();
            this.player.setDataSource(track.getPath());
            this.player.prepare();
            this.player.start();
            this.player.setOnCompletionListener(new TrackCompletionListener(this));
        } catch (Exception err) {
            Toast.makeText(getActivity(), "This one can't be played!", Toast.LENGTH_SHORT).show();
        }
    }

    void playPrevious() {
        // At index 0 nothing is played and only the toast is shown.
        if (currentTrack > 0) {
            currentTrack--;
            position = 0;
            playTrack((MusicTrack) tracks.get(currentTrack));
        } else {
            Toast.makeText(getActivity(), "This is the first one!", Toast.LENGTH_SHORT).show();
        }
    }
    //endregion

}

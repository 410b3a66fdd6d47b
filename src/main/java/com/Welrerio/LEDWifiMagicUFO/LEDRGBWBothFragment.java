/*
 * Handles devices with RGB channels and a warm-white channel, using a color wheel plus brightness
 * and warm seek bars. sendColor converts a warm fraction from 0 to 1 into a white level from 0 to
 * 255. It sends that level with the RGB channels through the legacy or current builder, chosen by
 * minDeviceVersion. showLightState pushes a device's reported state back into the wheel, preview
 * and both seek bars. It needs onCreateView to have found those views first.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.Welrerio.LEDWifiMagicUFO.Model.LightState;
import com.Welrerio.LEDWifiMagicUFO.View.BorderTextView;
import com.Welrerio.LEDWifiMagicUFO.View.HSVColorWheel;
import com.Welrerio.LEDWifiMagicUFO.View.RGBView;
import com.Welrerio.LEDWifiMagicUFO.comm.CommandBuilder;
import com.Welrerio.LEDWifiMagicUFO.comm.DeviceManager;
import com.Welrerio.LEDWifiMagicUFO.comm.LegacyCommandBuilder;

import java.util.ArrayList;

public class LEDRGBWBothFragment extends Fragment{
    String[] addresses;
    int deviceType;
    int minDeviceVersion = 0xFF;
    /**
     * Holds the last color shown by showLightState.
     */
    int colorValue = 0;

    HSVColorWheel colorWheel;
    RGBView rgbView;
    BorderTextView previewView;
    SeekBar lightSeekBar;
    TextView lightValueView;
    SeekBar warmSeekBar;
    TextView warmValueView;

    SeekBar.OnSeekBarChangeListener lightSeekListener = new RgbwLightSeekListener(this);
    SeekBar.OnSeekBarChangeListener warmSeekListener = new WarmSeekListener(this);

    static void sendColor(LEDRGBWBothFragment fragment, int color, float warm)
    {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // The fraction is scaled and truncated; e.g. warm 0.5 gives 127 and warm 1.0 gives 255.
        int white = (int) (255.0F * warm);
        if (fragment.minDeviceVersion < 3) {
            byte[] command = LegacyCommandBuilder.buildColorCommand(red, green, blue, white);
            DeviceManager.getInstance().send(fragment.addresses, command);
        } else {
            byte[] command = CommandBuilder.buildColorCommand(red, green, blue, white);
            DeviceManager.getInstance().send(fragment.addresses, command);
        }
    }

    /**
     * Static entry point for the listeners; it only forwards to the private applyColor.
     */
    static void showColor(LEDRGBWBothFragment fragment, Integer color)
    {
        fragment.applyColor(color);
    }

    public final void showLightState(LightState state)
    {
        int color = state.getColor();
        applyColor(color);
        colorWheel.setColor(color);
        colorValue = color;

        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // The HSV value component is the brightness, from 0 to 1.
        float v = hsv[2];

        // A black color has value 0; it is shown as 100 so the bar does not sit at zero. e.g.
        // rgb(128, 0, 0) has v = 128/255, about 0.502, and shows 50.
        if (v == 0) {
            v = 1;
        }

        int b = Math.round(v * 100);
        lightSeekBar.setProgress( b );
        lightValueView.setText(String.valueOf(Math.round(v * 100)));

        int w = state.getWarmWhite();
        // e.g. warm white 200 gives 200/255, about 0.784, so the bar and the label both show 78.
        float warm = (float)w / 255;
        warmSeekBar.setProgress( Math.round(warm * 100) );
        warmValueView.setText(String.valueOf(Math.round(warm * 100)));
    }

    private void applyColor(Integer color)
    {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        rgbView.setColor(r, g, b);
        previewView.setBackgroundColor(color);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_rgbw_both_wheel, null);

        if (getArguments() != null) {
            ArrayList<String> addrList = getArguments().getStringArrayList("AddressList");
            addresses = new String[addrList.size()];
            addresses = addrList.toArray(addresses);
            deviceType = getArguments().getInt("DeviceType");
            minDeviceVersion = getArguments().getInt("MinDeviceVersion");
        }

        colorWheel = (HSVColorWheel)view.findViewById(R.id_fragment_rgb_both_wheel.hSVColorWheel1);
        rgbView = (RGBView) view.findViewById(R.id_fragment_rgb_both_wheel.rGBView1);
        previewView = (BorderTextView) view.findViewById(R.id_fragment_rgb_both_wheel.tvColorPrivew);
        lightSeekBar = (SeekBar) view.findViewById(R.id_fragment_rgb_both_wheel.seekBarLight);
        lightValueView = (TextView) view.findViewById(R.id_fragment_rgb_both_wheel.tvLightValue);
        warmSeekBar = (SeekBar) view.findViewById(R.id_fragment_rgb_both_wheel.seekBarWarm);
        warmValueView = (TextView) view.findViewById(R.id_fragment_rgb_both_wheel.tvWarmValue);

        lightSeekBar.setOnSeekBarChangeListener(lightSeekListener);
        warmSeekBar.setOnSeekBarChangeListener(warmSeekListener);
        colorWheel.setOnColorChangedListener(new ColorWheelChangeListener(this));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}

/*
 * Lets the user pick an RGB color on a wheel and sends it to every selected device. The listener
 * objects built here route wheel and seek bar changes to the static helpers. sendColor splits the
 * color into red, green and blue and sends them with white 0 through DeviceManager. It uses the
 * legacy builder when minDeviceVersion is below 3. showColor mirrors the color in the RGB readout
 * and the preview box.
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

import com.Welrerio.LEDWifiMagicUFO.View.BorderTextView;
import com.Welrerio.LEDWifiMagicUFO.View.HSVColorWheel;
import com.Welrerio.LEDWifiMagicUFO.View.RGBView;
import com.Welrerio.LEDWifiMagicUFO.comm.CommandBuilder;
import com.Welrerio.LEDWifiMagicUFO.comm.DeviceManager;
import com.Welrerio.LEDWifiMagicUFO.comm.LegacyCommandBuilder;

import java.util.ArrayList;

public class LEDRGBFragment extends Fragment {
    String[] addresses;
    int deviceType;
    int minDeviceVersion = 0xFF;
    int lightLevel = 0;

    HSVColorWheel colorWheel;
    RGBView rgbView;
    BorderTextView previewView;
    SeekBar lightSeekBar;
    TextView lightValueView;
    /**
     * Built when the field is initialized, before any view exists; it is attached to the seek bar
     * in onCreateView.
     */
    SeekBar.OnSeekBarChangeListener lightSeekListener = new LightSeekListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_rgb_wheel, null);

        if (getArguments() != null) {
            ArrayList<String> addrList = getArguments().getStringArrayList("AddressList");
            addresses = new String[addrList.size()];
            addresses = addrList.toArray(addresses);
            deviceType = getArguments().getInt("DeviceType");
            minDeviceVersion = getArguments().getInt("MinDeviceVersion");
        }

        colorWheel = (HSVColorWheel) view.findViewById(R.id_fragment_rgb_wheel.hSVColorWheel1);
        rgbView = (RGBView) view.findViewById(R.id_fragment_rgb_wheel.rGBView1);
        previewView = (BorderTextView) view.findViewById(R.id_fragment_rgb_wheel.tvColorPrivew);
        lightSeekBar = (SeekBar) view.findViewById(R.id_fragment_rgb_wheel.seekBarLight);
        lightValueView = (TextView) view.findViewById(R.id_fragment_rgb_wheel.tvLightValue);

        lightSeekBar.setOnSeekBarChangeListener(lightSeekListener);
        colorWheel.setOnColorChangedListener(new RgbColorWheelListener(this));

        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * e.g. Color.rgb(255, 128, 0) sends red 255, green 128, blue 0 and white 0 to every address in
     * the array.
     */
    static void sendColor(LEDRGBFragment fragment, int color) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        if (fragment.minDeviceVersion < 3) {
            byte[] command = LegacyCommandBuilder.buildColorCommand(red, green, blue, 0);
            DeviceManager.getInstance().send(fragment.addresses, command);
        } else {
            byte[] command = CommandBuilder.buildColorCommand(red, green, blue, 0);
            DeviceManager.getInstance().send(fragment.addresses, command);
        }
    }

    /**
     * The Integer is unboxed by Color.red, so a null color throws NullPointerException.
     */
    static void showColor(LEDRGBFragment fragment, Integer color) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        fragment.rgbView.setColor(red, green, blue);
        fragment.previewView.setBackgroundColor(color);
    }

}

/*
 * Controls warm-white brightness from a brightness wheel, with two image buttons wired to their
 * own listeners. showBrightness tints the yellow preview and prints the level as a whole
 * percentage. sendWarmWhite sends the level only when deviceType is DeviceTypes.WARM_WHITE. The
 * level goes into the white channel, with red, green and blue at 0. The builder is chosen by
 * minDeviceVersion, as in the other fragments.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.Welrerio.LEDWifiMagicUFO.Model.DeviceTypes;
import com.Welrerio.LEDWifiMagicUFO.View.BorderTextView;
import com.Welrerio.LEDWifiMagicUFO.View.HSVBrightnessWheel;
import com.Welrerio.LEDWifiMagicUFO.comm.CommandBuilder;
import com.Welrerio.LEDWifiMagicUFO.comm.DeviceManager;
import com.Welrerio.LEDWifiMagicUFO.comm.LegacyCommandBuilder;

import java.util.ArrayList;

import smb.android.graphics.ColorUtil;

public class LEDWarmWhileFragment extends Fragment{
    String[] addresses;
    int deviceType;
    int minDeviceVersion = 0xFF;

    HSVBrightnessWheel brightnessWheel;
    TextView brightnessValueView;
    BorderTextView previewView;
    ImageButton blackButton;
    ImageButton warmButton;

    /**
     * Expects v from 0 to 1; the percentage is truncated, so 0.456 shows "45%".
     */
    final void showBrightness(float v)
    {
        int color = ColorUtil.applyBrightness(Color.YELLOW, v);
        previewView.setBackgroundColor(color);
        brightnessValueView.setText(String.valueOf((int)(v * 100)) + "%");
    }

    static void sendWarmWhite(LEDWarmWhileFragment fragment, float v)
    {
        // Any other device type gets no command at all.
        if (fragment.deviceType == DeviceTypes.WARM_WHITE) {
            // e.g. v 1.0 gives 255 and v 0.5 gives 127 after truncation.
            int white = (int) (255.0F * v);
            if (fragment.minDeviceVersion < 3) {
                byte[] command = LegacyCommandBuilder.buildColorCommand(0, 0, 0, white);
                DeviceManager.getInstance().send(fragment.addresses, command);
            } else {
                byte[] command = CommandBuilder.buildColorCommand(0, 0, 0, white);
                DeviceManager.getInstance().send(fragment.addresses, command);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_warmwhite, null);

        if (getArguments() != null) {
            ArrayList<String> addrList = getArguments().getStringArrayList("AddressList");
            addresses = new String[addrList.size()];
            addresses = addrList.toArray(addresses);
            deviceType = getArguments().getInt("DeviceType");
            minDeviceVersion = getArguments().getInt("MinDeviceVersion");
        }

        brightnessWheel = (HSVBrightnessWheel) view.findViewById(R.id_fragment_warmwhite.hSVCoolColor);
        previewView = (BorderTextView) view.findViewById(R.id_fragment_warmwhite.tvColorPrivew);
        brightnessValueView = (TextView) view.findViewById(R.id_fragment_warmwhite.tvLightValue);
        blackButton = (ImageButton) view.findViewById(R.id_fragment_warmwhite.imgbtnBlack);
        warmButton = (ImageButton) view.findViewById(R.id_fragment_warmwhite.imgbtnWarm);

        brightnessWheel.setOnBrightnessChangedListener(new WarmWhiteColorListener(this));
        blackButton.setOnClickListener(new BlackButtonListener(this));
        warmButton.setOnClickListener(new WarmButtonListener(this));
        // Starts the preview and label at "0%" before any wheel event arrives.
        showBrightness(0);


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}

/*
 * Shows an aquarium lighting screen with a 4x4 grid of preset modes and four custom color slots,
 * and sends the chosen mode or color to every address passed in the fragment arguments. A click on
 * any cell goes through handleFishClick, which turns a grid cell into sendMode and a custom slot
 * into sendColor with that slot's stored color. A long press on a custom slot opens a color picker
 * whose result setFishColor writes back to AppConfig and paints onto the slot's icon. sendMode and
 * sendColor pick the legacy or the current command format from minDeviceVersion.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Welrerio.LEDWifiMagicUFO.Common.AppConfig;
import com.Welrerio.LEDWifiMagicUFO.comm.CommandBuilder;
import com.Welrerio.LEDWifiMagicUFO.comm.DeviceManager;
import com.Welrerio.LEDWifiMagicUFO.comm.LegacyCommandBuilder;
import com.Welrerio.LEDWifiMagicUFO.View.ColorPickerDialog;

import java.util.ArrayList;

import smb.android.util.BitmapUtil;

public class LEDAquariumFragment extends Fragment {

    /**
     * Icons of the four custom slots; getFishColor and setFishColor compare against these
     * references to choose AppConfig slot 1 to 4, so another ImageView gets no slot.
     */
    ImageView fishCs1Image;
    ImageView fishCs2Image;
    ImageView fishCs3Image;
    ImageView fishCs4Image;
    /**
     * Grid cells named by row then column, plus the four custom-slot containers; handleFishClick
     * and the long-click listener identify a cell only by comparing references with these fields.
     */
    LinearLayout fish11Layout;
    LinearLayout fish12Layout;
    LinearLayout fish13Layout;
    LinearLayout fish14Layout;
    LinearLayout fish21Layout;
    LinearLayout fish22Layout;
    LinearLayout fish23Layout;
    LinearLayout fish24Layout;
    LinearLayout fish31Layout;
    LinearLayout fish32Layout;
    LinearLayout fish33Layout;
    LinearLayout fish34Layout;
    LinearLayout fish41Layout;
    LinearLayout fish42Layout;
    LinearLayout fish43Layout;
    LinearLayout fish44Layout;
    LinearLayout fishCs1Layout;
    LinearLayout fishCs2Layout;
    LinearLayout fishCs3Layout;
    LinearLayout fishCs4Layout;

    /**
     * Target devices and protocol level; if the fragment has no arguments, addresses stays null
     * and minDeviceVersion keeps 0xFF, which selects the current command format.
     */
    String[] addresses;
    int deviceType;
    int minDeviceVersion = 0xFF;
    @Override public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_aquarium, null);

        // The arguments carry "AddressList", "DeviceType" and "MinDeviceVersion"; the address list
        // is copied into an array because DeviceManager.send takes a String array.
        if (getArguments() != null) {
            ArrayList<String> addressList = getArguments().getStringArrayList(
                    "AddressList");
            addresses = new String[addressList.size()];
            addresses = addressList.toArray(addresses);
            deviceType = getArguments().getInt("DeviceType");
            minDeviceVersion = getArguments().getInt("MinDeviceVersion");
        }

        fishCs1Image = (ImageView) view.findViewById(R.id_activity_aquarium.ivfish_cs1);
        fishCs2Image = (ImageView) view.findViewById(R.id_activity_aquarium.ivfish_cs2);
        fishCs3Image = (ImageView) view.findViewById(R.id_activity_aquarium.ivfish_cs3);
        fishCs4Image = (ImageView) view.findViewById(R.id_activity_aquarium.ivfish_cs4);

        fish11Layout = (LinearLayout) view.findViewById(R.id_activity_aquarium.layoutfish_1_1);
        fish12Layout = (LinearLayout) view.findViewById(R.id_activity_aquarium.layoutfish_1_2);
        fish13Layout = (LinearLayout) view.findViewById(R.id_activity_aquarium.layoutfish_1_3);
        fish14Layout = (LinearLayout) view.findViewById(R.id_activity_aquarium.layoutfish_1_4);

        fish21Layout = (LinearLayout) view.findViewById(R.id_activity_aquarium.layoutfish_2_1);
        fish22Layout = (LinearLayout) view.findViewById(R.id_activity_aquarium.layoutfish_2_2);
        fish23Layout = (LinearLayout) view.findViewById(R.id_activity_aquarium.layoutfish_2_3);
        fish24Layout = (LinearLayout) view.findViewById(R.id_activity_aquarium.layoutfish_2_4);

        fish31Layout = (LinearLayout) view.findViewById(R.id_activity_aquarium.layoutfish_3_1);
        fish32Layout = (LinearLayout) view.findViewById(R.id_activity_aquarium.layoutfish_3_2);
        fish33Layout = (LinearLayout) view.findViewById(R.id_activity_aquarium.layoutfish_3_3);
        fish34Layout = (LinearLayout) view.findViewById(R.id_activity_aquarium.layoutfish_3_4);

        fish41Layout = (LinearLayout) view.findViewById(R.id_activity_aquarium.layoutfish_4_1);
        fish42Layout = (LinearLayout) view.findViewById(R.id_activity_aquarium.layoutfish_4_2);
        fish43Layout = (LinearLayout) view.findViewById(R.id_activity_aquarium.layoutfish_4_3);
        fish44Layout = (LinearLayout) view.findViewById(R.id_activity_aquarium.layoutfish_4_4);

        fishCs1Layout = (LinearLayout) view.findViewById(R.id_activity_aquarium.layoutfish_cs1);
        fishCs2Layout = (LinearLayout) view.findViewById(R.id_activity_aquarium.layoutfish_cs2);
        fishCs3Layout = (LinearLayout) view.findViewById(R.id_activity_aquarium.layoutfish_cs3);
        fishCs4Layout = (LinearLayout) view.findViewById(R.id_activity_aquarium.layoutfish_cs4);

        // One listener serves all 20 cells; the cast to LinearLayout holds because only the
        // LinearLayout fields below are registered with it.
        View.OnClickListener fishClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleFishClick((LinearLayout) v);
            }
        };

        // Registered only on the four custom slots; returning true consumes the long press, so
        // Android does not also deliver a click that would send the old color.
        View.OnLongClickListener fishLongClickListener = new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (v == fishCs1Layout) {
                    showColorPicker(fishCs1Image);
                } else if (v == fishCs2Layout) {
                    showColorPicker(fishCs2Image);
                } else if (v == fishCs3Layout) {
                    showColorPicker(fishCs3Image);
                } else if (v == fishCs4Layout) {
                    showColorPicker(fishCs4Image);
                }
                return true;
            }
        };

        fish11Layout.setOnClickListener(fishClickListener);
        fish12Layout.setOnClickListener(fishClickListener);
        fish13Layout.setOnClickListener(fishClickListener);
        fish14Layout.setOnClickListener(fishClickListener);

        fish21Layout.setOnClickListener(fishClickListener);
        fish22Layout.setOnClickListener(fishClickListener);
        fish23Layout.setOnClickListener(fishClickListener);
        fish24Layout.setOnClickListener(fishClickListener);

        fish31Layout.setOnClickListener(fishClickListener);
        fish32Layout.setOnClickListener(fishClickListener);
        fish33Layout.setOnClickListener(fishClickListener);
        fish34Layout.setOnClickListener(fishClickListener);

        fish41Layout.setOnClickListener(fishClickListener);
        fish42Layout.setOnClickListener(fishClickListener);
        fish43Layout.setOnClickListener(fishClickListener);
        fish44Layout.setOnClickListener(fishClickListener);

        fishCs1Layout.setOnClickListener(fishClickListener);
        fishCs2Layout.setOnClickListener(fishClickListener);
        fishCs3Layout.setOnClickListener(fishClickListener);
        fishCs4Layout.setOnClickListener(fishClickListener);

        fishCs1Layout.setOnLongClickListener(fishLongClickListener);
        fishCs2Layout.setOnLongClickListener(fishLongClickListener);
        fishCs3Layout.setOnLongClickListener(fishLongClickListener);
        fishCs4Layout.setOnLongClickListener(fishLongClickListener);

        // Paints each custom icon with its stored color when the view is built, so the icons match
        // what a tap will send.
        updateFishImage(fishCs1Image);
        updateFishImage(fishCs2Image);
        updateFishImage(fishCs3Image);
        updateFishImage(fishCs4Image);

        return view;
    }

    @Override public void onDestroyView()
    {
        super.onDestroyView();
    }

    /**
     * Maps an icon to its AppConfig slot and passes a different second argument for each slot
     * (red, green, blue, white); an icon that matches no slot gets blue.
     */
    private int getFishColor(ImageView imageView) {
        int color = Color.BLUE;
        if (imageView == fishCs1Image) {
            color = AppConfig.getInstance().getColor(1, Color.RED);
        } else if (imageView == fishCs2Image) {
            color = AppConfig.getInstance().getColor(2, Color.GREEN);
        } else if (imageView == fishCs3Image) {
            color = AppConfig.getInstance().getColor(3, Color.BLUE);
        } else if (imageView == fishCs4Image) {
            color = AppConfig.getInstance().getColor(4, Color.WHITE);
        }
        return color;
    }

    /**
     * Masking with 0xFF turns the signed byte into 0..255, so a mode above 127 is not passed as a
     * negative int; the legacy builder takes int arguments and the current one takes a byte, and
     * devices below version 3 get the legacy format.
     */
    private void sendMode(byte value) {
        if (minDeviceVersion < 3) {
            byte [] command = LegacyCommandBuilder.buildModeCommand(value &0xFF, 0);
            DeviceManager.getInstance().send(addresses, command);
        } else {
            byte [] command = CommandBuilder.buildModeCommand(value &0xFF, (byte) 0);
            DeviceManager.getInstance().send(addresses, command);
        }
    }

    /**
     * Splits the ARGB color into 0..255 channels, so alpha is never sent; for example 0xFF00FF80
     * becomes r=0, g=255, b=128.
     */
    private void sendColor(int color) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);

        if (minDeviceVersion < 3) {
            byte [] command = LegacyCommandBuilder.buildColorCommand(r,g,b,0);
            DeviceManager.getInstance().send(addresses, command);
        } else {
            byte [] command = CommandBuilder.buildColorCommand(r,g,b,0);
            DeviceManager.getInstance().send(addresses, command);
        }
    }

    /**
     * The listener keeps the final imageView, so the picked color is stored for the slot that was
     * long-pressed, even if several dialogs were opened.
     */
    private void showColorPicker(final ImageView imageView) {
        int color = getFishColor(imageView);
        ColorPickerDialog dialog = new ColorPickerDialog(getActivity(), color,
                new ColorPickerDialog.OnColorChangedListener() {
                    @Override
                    public void colorChanged(int newColor) {
                        setFishColor(imageView, newColor);
                    }
                });
        dialog.setTitle("\u9009\u62e9\u989c\u8272");
        dialog.show();
    }

    /**
     * Saves the color under the slot's AppConfig index first, so a later tap reads the new value,
     * then tints the shared fish_cs_bg bitmap with it.
     */
    private void setFishColor(ImageView imageView, int color) {
        if (imageView == fishCs1Image) {
            AppConfig.getInstance().setColor(1, color);
        } else if (imageView == fishCs2Image) {
            AppConfig.getInstance().setColor(2, color);
        } else if (imageView == fishCs3Image) {
            AppConfig.getInstance().setColor(3, color);
        } else if (imageView == fishCs4Image) {
            AppConfig.getInstance().setColor(4, color);
        }
        imageView.setImageBitmap(BitmapUtil.changeColor(
                BitmapUtil.loadBitmap(getActivity(), R.drawable.fish_cs_bg), color));
    }

    // The 4x4 grid sends the built-in modes 37..52; the custom slots send their stored color.
    private void handleFishClick(LinearLayout layout) {
        // Modes run row by row: a cell in row r, column c sends 37 + 4(r-1) + (c-1), so
        // fish32Layout gives 37 + 8 + 1 = 46.
        if (layout == fish11Layout) {
            sendMode((byte) 37);
        } else if (layout == fish12Layout) {
            sendMode((byte) 38);
        } else if (layout == fish13Layout) {
            sendMode((byte) 39);
        } else if (layout == fish14Layout) {
            sendMode((byte) 40);
        } else if (layout == fish21Layout) {
            sendMode((byte) 41);
        } else if (layout == fish22Layout) {
            sendMode((byte) 42);
        } else if (layout == fish23Layout) {
            sendMode((byte) 43);
        } else if (layout == fish24Layout) {
            sendMode((byte) 44);
        } else if (layout == fish31Layout) {
            sendMode((byte) 45);
        } else if (layout == fish32Layout) {
            sendMode((byte) 46);
        } else if (layout == fish33Layout) {
            sendMode((byte) 47);
        } else if (layout == fish34Layout) {
            sendMode((byte) 48);
        } else if (layout == fish41Layout) {
            sendMode((byte) 49);
        } else if (layout == fish42Layout) {
            sendMode((byte) 50);
        } else if (layout == fish43Layout) {
            sendMode((byte) 51);
        } else if (layout == fish44Layout) {
            sendMode((byte) 52);
        } else if (layout == fishCs1Layout) {
            // Custom slots send the color read back from AppConfig at tap time instead of a value
            // cached in the view.
            sendColor(getFishColor(fishCs1Image));
        } else if (layout == fishCs2Layout) {
            sendColor(getFishColor(fishCs2Image));
        } else if (layout == fishCs3Layout) {
            sendColor(getFishColor(fishCs3Image));
        } else if (layout == fishCs4Layout) {
            sendColor(getFishColor(fishCs4Image));
        }
    }

    /**
     * Recolors the same fish_cs_bg bitmap as setFishColor, but reads the color through
     * getFishColor instead of storing one.
     */
    private void updateFishImage(ImageView fishImage) {
        int color = getFishColor(fishImage);
        fishImage.setImageBitmap(BitmapUtil.changeColor(
                BitmapUtil.loadBitmap(getActivity(), R.drawable.fish_cs_bg), color));
    }
}

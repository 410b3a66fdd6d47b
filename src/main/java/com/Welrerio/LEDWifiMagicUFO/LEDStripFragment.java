/*
 * Shows a grid of twenty cells in five rows of four, and each tap sends one preset effect code to
 * every selected device. onCreateView looks up each cell and hands it one shared click listener.
 * onStripCellClick finds the tapped cell by reference and calls sendEffect with that cell's code.
 * sendEffect builds a mode command with a second argument of 0. It uses LegacyCommandBuilder when
 * minDeviceVersion is below 3 and CommandBuilder otherwise, and sends to all addresses through
 * DeviceManager.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.Welrerio.LEDWifiMagicUFO.comm.CommandBuilder;
import com.Welrerio.LEDWifiMagicUFO.comm.DeviceManager;
import com.Welrerio.LEDWifiMagicUFO.comm.LegacyCommandBuilder;

import java.util.ArrayList;

public class LEDStripFragment extends Fragment {
    //region Common
    String[] addresses;
    int deviceType;
    /**
     * Stays at 0xFF when no arguments arrive, which selects the current command builder.
     */
    int minDeviceVersion = 0xFF;
    //endregion

    LinearLayout stripCell1_1;
    LinearLayout stripCell1_2;
    LinearLayout stripCell1_3;
    LinearLayout stripCell1_4;

    LinearLayout stripCell2_1;
    LinearLayout stripCell2_2;
    LinearLayout stripCell2_3;
    LinearLayout stripCell2_4;

    LinearLayout stripCell3_1;
    LinearLayout stripCell3_2;
    LinearLayout stripCell3_3;
    LinearLayout stripCell3_4;

    LinearLayout stripCell4_1;
    LinearLayout stripCell4_2;
    LinearLayout stripCell4_3;
    LinearLayout stripCell4_4;

    LinearLayout stripCell5_1;
    LinearLayout stripCell5_2;
    LinearLayout stripCell5_3;
    LinearLayout stripCell5_4;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_strip, null);

        // Without arguments, addresses stays null and is passed on unchanged by sendEffect.
        if (getArguments() != null) {
            ArrayList<String> addrList = getArguments().getStringArrayList("AddressList");
            addresses = new String[addrList.size()];
            addresses = addrList.toArray(addresses);
            deviceType = getArguments().getInt("DeviceType");
            minDeviceVersion = getArguments().getInt("MinDeviceVersion");
        }

        // init controls
        stripCell1_1 = (LinearLayout) view.findViewById(R.id_activity_strip.layoutstrip_1_1);
        stripCell1_2 = (LinearLayout) view.findViewById(R.id_activity_strip.layoutstrip_1_2);
        stripCell1_3 = (LinearLayout) view.findViewById(R.id_activity_strip.layoutstrip_1_3);
        stripCell1_4 = (LinearLayout) view.findViewById(R.id_activity_strip.layoutstrip_1_4);

        stripCell2_1 = (LinearLayout) view.findViewById(R.id_activity_strip.layoutstrip_2_1);
        stripCell2_2 = (LinearLayout) view.findViewById(R.id_activity_strip.layoutstrip_2_2);
        stripCell2_3 = (LinearLayout) view.findViewById(R.id_activity_strip.layoutstrip_2_3);
        stripCell2_4 = (LinearLayout) view.findViewById(R.id_activity_strip.layoutstrip_2_4);

        stripCell3_1 = (LinearLayout) view.findViewById(R.id_activity_strip.layoutstrip_3_1);
        stripCell3_2 = (LinearLayout) view.findViewById(R.id_activity_strip.layoutstrip_3_2);
        stripCell3_3 = (LinearLayout) view.findViewById(R.id_activity_strip.layoutstrip_3_3);
        stripCell3_4 = (LinearLayout) view.findViewById(R.id_activity_strip.layoutstrip_3_4);

        stripCell4_1 = (LinearLayout) view.findViewById(R.id_activity_strip.layoutstrip_4_1);
        stripCell4_2 = (LinearLayout) view.findViewById(R.id_activity_strip.layoutstrip_4_2);
        stripCell4_3 = (LinearLayout) view.findViewById(R.id_activity_strip.layoutstrip_4_3);
        stripCell4_4 = (LinearLayout) view.findViewById(R.id_activity_strip.layoutstrip_4_4);

        stripCell5_1 = (LinearLayout) view.findViewById(R.id_activity_strip.layoutstrip_5_1);
        stripCell5_2 = (LinearLayout) view.findViewById(R.id_activity_strip.layoutstrip_5_2);
        stripCell5_3 = (LinearLayout) view.findViewById(R.id_activity_strip.layoutstrip_5_3);
        stripCell5_4 = (LinearLayout) view.findViewById(R.id_activity_strip.layoutstrip_5_4);

        // One listener instance serves all twenty cells, so the cell has to be identified from the
        // view it is given.
        View.OnClickListener stripCellListener = new StripLayoutClickListener(this);

        // bind click event
        stripCell1_1.setOnClickListener(stripCellListener);
        stripCell1_2.setOnClickListener(stripCellListener);
        stripCell1_3.setOnClickListener(stripCellListener);
        stripCell1_4.setOnClickListener(stripCellListener);

        stripCell2_1.setOnClickListener(stripCellListener);
        stripCell2_2.setOnClickListener(stripCellListener);
        stripCell2_3.setOnClickListener(stripCellListener);
        stripCell2_4.setOnClickListener(stripCellListener);

        stripCell3_1.setOnClickListener(stripCellListener);
        stripCell3_2.setOnClickListener(stripCellListener);
        stripCell3_3.setOnClickListener(stripCellListener);
        stripCell3_4.setOnClickListener(stripCellListener);

        stripCell4_1.setOnClickListener(stripCellListener);
        stripCell4_2.setOnClickListener(stripCellListener);
        stripCell4_3.setOnClickListener(stripCellListener);
        stripCell4_4.setOnClickListener(stripCellListener);

        stripCell5_1.setOnClickListener(stripCellListener);
        stripCell5_2.setOnClickListener(stripCellListener);
        stripCell5_3.setOnClickListener(stripCellListener);
        stripCell5_4.setOnClickListener(stripCellListener);

        return view;
    }

    /**
     * cmd & 0xFF turns the signed byte back into 0 to 255; e.g. (byte) 200 is -56 and becomes 200
     * again, while codes 37 to 56 pass through unchanged.
     */
    final void sendEffect(byte cmd)
    {
        // Both branches pass 0 as the second value; the legacy builder takes an int and the
        // current one a byte.
        if (this.minDeviceVersion < 3) {
            byte[] c = LegacyCommandBuilder.buildModeCommand(cmd & 0xFF, 0);
            DeviceManager.getInstance().send(addresses, c);
        } else {
            byte[] c = CommandBuilder.buildModeCommand(cmd & 0xFF, (byte)0);
            DeviceManager.getInstance().send(addresses, c);
        }
    }

    // each cell sends its own effect code, 37 to 56 in layout order
    static void onStripCellClick(LEDStripFragment fragment, LinearLayout layout)
    {
        // The code is 36 + 4 × (row − 1) + column; e.g. row 3, column 2 gives 36 + 8 + 2 = 46.
        // Views are matched by reference, so any other layout falls through every branch and
        // nothing is sent.
        if (layout == fragment.stripCell1_1) {
            fragment.sendEffect((byte) 37);
        } else if (layout == fragment.stripCell1_2) {
            fragment.sendEffect((byte) 38);
        } else if (layout == fragment.stripCell1_3) {
            fragment.sendEffect((byte) 39);
        } else if (layout == fragment.stripCell1_4) {
            fragment.sendEffect((byte) 40);
        } else if (layout == fragment.stripCell2_1) {
            fragment.sendEffect((byte) 41);
        } else if (layout == fragment.stripCell2_2) {
            fragment.sendEffect((byte) 42);
        } else if (layout == fragment.stripCell2_3) {
            fragment.sendEffect((byte) 43);
        } else if (layout == fragment.stripCell2_4) {
            fragment.sendEffect((byte) 44);
        } else if (layout == fragment.stripCell3_1) {
            // Row 3 starts at 36 + 8 + 1 = 45.
            fragment.sendEffect((byte) 45);
        } else if (layout == fragment.stripCell3_2) {
            fragment.sendEffect((byte) 46);
        } else if (layout == fragment.stripCell3_3) {
            fragment.sendEffect((byte) 47);
        } else if (layout == fragment.stripCell3_4) {
            fragment.sendEffect((byte) 48);
        } else if (layout == fragment.stripCell4_1) {
            fragment.sendEffect((byte) 49);
        } else if (layout == fragment.stripCell4_2) {
            fragment.sendEffect((byte) 50);
        } else if (layout == fragment.stripCell4_3) {
            fragment.sendEffect((byte) 51);
        } else if (layout == fragment.stripCell4_4) {
            fragment.sendEffect((byte) 52);
        } else if (layout == fragment.stripCell5_1) {
            // Row 5 starts at 36 + 16 + 1 = 53, and its last cell gives 56.
            fragment.sendEffect((byte) 53);
        } else if (layout == fragment.stripCell5_2) {
            fragment.sendEffect((byte) 54);
        } else if (layout == fragment.stripCell5_3) {
            fragment.sendEffect((byte) 55);
        } else if (layout == fragment.stripCell5_4) {
            fragment.sendEffect((byte) 56);
        }
    }


    /**
     * Holds no timers or sessions, so it only defers to the superclass.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}

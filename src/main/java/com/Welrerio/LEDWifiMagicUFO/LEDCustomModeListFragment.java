/*
 * Lists the user's saved custom color modes and lets each one be played on the target devices,
 * edited, deleted or added. The list is reloaded from CustomModeStore in onStart, and the adapter
 * reports play, edit and delete events back to this fragment. Playing builds a 16-color command in
 * the legacy or current format chosen by minDeviceVersion. Adding and editing start
 * CustomEditModeActivity with the fragment's own arguments, and editing adds the mode's unique ID.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.Welrerio.LEDWifiMagicUFO.adapter.ModeListAdapter;
import com.Welrerio.LEDWifiMagicUFO.data.CustomMode;
import com.Welrerio.LEDWifiMagicUFO.data.ColorEntry;
import com.Welrerio.LEDWifiMagicUFO.data.CustomModeStore;
import com.Welrerio.LEDWifiMagicUFO.comm.CommandBuilder;
import com.Welrerio.LEDWifiMagicUFO.comm.DeviceManager;
import com.Welrerio.LEDWifiMagicUFO.comm.LegacyCommandBuilder;

import java.util.ArrayList;

public class LEDCustomModeListFragment extends Fragment {
    String[] addresses;
    int deviceType;
    int minDeviceVersion = 0xFF;

    ListView listView;
    Button addButton;
    TextView emptyView;
    /**
     * Shared by reference with the adapter, so removing from this list and calling
     * notifyDataSetChanged updates the rows.
     */
    ArrayList modes;
    ModeListAdapter adapter;

    /**
     * Passes the arguments on unchanged, with no "modeUniID", so the editor gets the same
     * addresses and device data and starts a new mode.
     */
    private void addMode() {
        Intent intent = new Intent(getActivity(), CustomEditModeActivity.class);
        intent.putExtras(getArguments());
        startActivity(intent);
    }

    /**
     * The editor learns which mode to open from its unique ID under "modeUniID", which is written
     * into a copy of this fragment's arguments, so a later add still opens a new mode.
     */
    private void editMode(CustomMode mode) {
        Intent intent = new Intent(getActivity(), CustomEditModeActivity.class);
        Bundle arguments = new Bundle(getArguments());
        arguments.putString("modeUniID", mode.getUniqueId());
        intent.putExtras(arguments);
        startActivity(intent);
    }

    /**
     * Color entries are numbered from 1, so slot i reads entry i + 1; a missing entry leaves 0 in
     * colors, and transitions is sent as 16 zeros.
     */
    private void playMode(CustomMode mode) {
        int[] colors = new int[16];
        int[] transitions = new int[16];
        for (int i = 0; i < colors.length; i++) {
            ColorEntry item = mode.getColorEntry(i + 1);
            if (item != null) {
                colors[i] = item.getColor();
            }
        }
        int speed = mode.getSpeed();
        int transition = mode.getMode();
        // Devices below version 3 get the legacy command layout; both builders receive the same
        // arrays, speed and transition.
        if (minDeviceVersion < 3) {
            byte[] command = LegacyCommandBuilder.buildCustomModeCommand(colors, transitions, speed, transition);
            DeviceManager.getInstance().send(addresses, command);
        } else {
            byte[] command = CommandBuilder.buildCustomModeCommand(colors, transitions, speed, transition);
            DeviceManager.getInstance().send(addresses, command);
        }
    }

    /**
     * Deletes from the store by unique ID, then removes the same object from the in-memory list
     * and refreshes the adapter, so the row goes away without a reload.
     */
    private void deleteMode(CustomMode mode) {
        CustomModeStore.deleteCustomMode(getActivity(), mode.getUniqueId());
        modes.remove(mode);
        adapter.notifyDataSetChanged();
    }

    @Override public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_custom_modelist, null);

        // Without arguments, addresses stays null and minDeviceVersion stays 0xFF.
        if (getArguments() != null) {
            ArrayList<String> addressList = getArguments().getStringArrayList(
                    "AddressList");
            addresses = new String[addressList.size()];
            addresses = addressList.toArray(addresses);
            deviceType = getArguments().getInt("DeviceType");
            minDeviceVersion = getArguments().getInt("MinDeviceVersion");
        }

        this.listView = (ListView)view.findViewById(R.id_fragment_custom_modelist.lstView);
        addButton = (Button)view.findViewById(R.id_fragment_custom_modelist.btnAdd);
        emptyView = (TextView)view.findViewById(R.id_fragment_custom_modelist.tvempty);

        this.listView.setEmptyView(emptyView);
        // A tap on a row plays the mode at that position, the same action as the adapter's onClick
        // callback.
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                playMode((CustomMode) modes.get(position));
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                addMode();
            }
        });

        return view;
    }

    @Override public void onDestroyView()
    {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        // Reloading in onStart means that after returning from the editor the list shows saved
        // changes; a new adapter is built each time, wired to this fragment's handlers.
        modes = CustomModeStore.loadCustomModes(getActivity());
        adapter = new ModeListAdapter(getActivity());
        adapter.setModeEventListener(new ModeListAdapter.ModeEventListener() {
            @Override
            public void onClick(CustomMode mode) {
                playMode(mode);
            }

            @Override
            public void onEdit(CustomMode mode) {
                editMode(mode);
            }

            @Override
            public void onDel(CustomMode mode) {
                deleteMode(mode);
            }
        });
        adapter.setModes(modes);

        listView.setAdapter(adapter);
        super.onStart();
    }
}

/*
 * Lets the user choose a built-in function from a wheel and a speed from a seek bar, and sends
 * that function to every target address. The function list comes from CustomModeStore when the
 * view is built, and the wheel shows it through a FunctionListAdapter. Choosing a page on the
 * wheel and releasing the seek bar both call sendFunction with the current wheel item and speed;
 * the arrow buttons only move the wheel. sendFunction converts the speed to the scale of the
 * legacy or current command format depending on minDeviceVersion.
 */
package com.Welrerio.LEDWifiMagicUFO;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.Welrerio.LEDWifiMagicUFO.adapter.FunctionListAdapter;
import com.Welrerio.LEDWifiMagicUFO.data.CustomModeStore;
import com.Welrerio.LEDWifiMagicUFO.Model.FunctionInfo;
import com.Welrerio.LEDWifiMagicUFO.comm.CommandBuilder;
import com.Welrerio.LEDWifiMagicUFO.comm.DeviceManager;
import com.Welrerio.LEDWifiMagicUFO.comm.LegacyCommandBuilder;
import com.Welrerio.LEDWifiMagicUFO.View.Wheel.WheelView;

import java.util.ArrayList;

public class LEDFunctionsFragment extends Fragment {

    String [] addresses;
    int deviceType;
    int minDeviceVersion = 0xFF;
    WheelView wheelView;
    ImageButton prevButton;
    ImageButton nextButton;
    TextView modelNameText;

    TextView speedValueText;
    SeekBar speedSeekBar;
    /**
     * Loaded in onCreateView; positions in this list are the wheel's item indices, which
     * sendFunction and the listeners use.
     */
    ArrayList functions;

    private int getSpeedProgress() {
        return speedSeekBar.getProgress();
    }

    /**
     * Updates the label and scrolls the wheel with animation; it sends nothing itself.
     */
    private void selectFunction(int index) {
        String name = ((FunctionInfo) functions.get(index)).name;
        modelNameText.setText(name);
        wheelView.setCurrentItem(index, true);
    }

    // speed is a fraction between 0 and 1
    private void sendFunction(int index, float speed) {
        FunctionInfo function = (FunctionInfo) functions.get(index);
        // The two formats count speed in opposite directions: at progress 50, speed is 0.5, the
        // legacy value is round(15.0) = 15 and the current one is 0.5 * 30 + 1 = 16; progress 0
        // gives 30 versus 1, and progress 100 gives 0 versus 31.
        if (minDeviceVersion < 3) {
            byte[] command = LegacyCommandBuilder.buildModeCommand(function.mode, Math.round(speed * 30.0F));
            DeviceManager.getInstance().send(addresses, command);
        } else {
            byte[] command = CommandBuilder.buildModeCommand(function.mode, (byte) ((1.0F - speed) * 30.0F + 1.0F));
            DeviceManager.getInstance().send(addresses, command);
        }
    }

    @Override public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_functions, null);

        // Without arguments, addresses stays null and minDeviceVersion stays 0xFF, which selects
        // the current format.
        if (getArguments() != null) {
            ArrayList<String> addressList = getArguments().getStringArrayList(
                    "AddressList");
            addresses = new String[addressList.size()];
            addresses = addressList.toArray(addresses);
            deviceType = getArguments().getInt("DeviceType");
            minDeviceVersion = getArguments().getInt("MinDeviceVersion");
        }
        wheelView = (WheelView) view.findViewById(R.id_fragment_functions.pickWheelView1);
        prevButton = (ImageButton) view.findViewById(R.id_fragment_functions.btnPrev);
        nextButton = (ImageButton) view.findViewById(R.id_fragment_functions.btnNext);
        modelNameText = (TextView) view.findViewById(R.id_fragment_functions.tvModelName);
        speedValueText = (TextView) view.findViewById(R.id_fragment_functions.tvSpeedValue);
        speedSeekBar = (SeekBar) view.findViewById(R.id_fragment_functions.seekBarSpeed);
        speedSeekBar.setOnSeekBarChangeListener(speedChangeListener);
        wheelView
                .setOnPageChangedListener(new WheelView.OnPageChangedListener() {
                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset,
                                               int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // A page change shows the function's name and sends it at once, turning
                        // the seek bar's progress into a speed fraction the same way the seek bar
                        // listener does.
                        FunctionInfo f = (FunctionInfo) functions.get(position);
                        if (f != null) {
                            modelNameText.setText(f.name);
                            sendFunction(position, (100 - getSpeedProgress()) / 100.0F);
                        }
                    }

                });
        prevButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The arrows stop at either end of the list instead of wrapping, since only an
                // index in range is selected.
                int index = wheelView.getCurrentItem() - 1;
                if (index >= 0) {
                    selectFunction(index);
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int index = wheelView.getCurrentItem() + 1;
                if (index < functions.size()) {
                    selectFunction(index);
                }
            }
        });
        // The list is loaded after the listeners are set and before the adapter is built around
        // it, so the adapter and the listeners share the same list.
        functions = CustomModeStore.loadFunctions(getActivity());
        wheelView.reset();
        FunctionListAdapter adapter = new FunctionListAdapter(getActivity(),
                functions);
        adapter.prepare();
        wheelView.setAdapter(adapter);
        return view;
    }

    SeekBar.OnSeekBarChangeListener speedChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            // The label shows 100 minus the progress, so the displayed speed rises as the bar
            // moves left.
            speedValueText.setText(String.valueOf(100 - progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The command goes out only when the user lets go of the bar, not at every step of a
            // drag.
            sendFunction(wheelView.getCurrentItem(), (100 - seekBar.getProgress()) / 100.0F);
        }
    };

    @Override public void onDestroyView()
    {
        super.onDestroyView();
    }
}

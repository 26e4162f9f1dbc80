/*
 * Lets the player pick a Bluetooth host and hands its address back to the caller. onCreate fills
 * one list with the bonded devices, registers mReceiver and then starts discovery. mReceiver
 * appends each unbonded device that discovery finds to the second list and restores the title when
 * discovery ends. Both lists share mDeviceClick, which stops discovery, cuts the address off the
 * chosen item and finishes. onDestroy stops discovery and unregisters the receiver, so the
 * receiver only lives between onCreate and onDestroy.
 */
package com.velrera.Multi;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velrera.BaseExample;
import com.velrera.R;

/**
 * Picks the host device to join. Lists the paired devices and the devices that discovery finds,
 * each as "name\naddress". Picking one finishes with RESULT_OK and the address under
 * BaseExample.DEVICE_ADDRESS; Back finishes with RESULT_CANCELED.
 */
public class ScanServer extends Activity {

	/** A Bluetooth address ("00:11:22:33:44:55") is the last 17 characters of a list item. */
	private static final int ADDRESS_LENGTH = 17;

	private BluetoothAdapter mAdapter;
	/**
	 * Holds only what discovery finds. It is created in onCreate before the receiver is
	 * registered, so onReceive never sees it null.
	 */
	private ArrayAdapter<String> mNewDevices;

	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (BluetoothDevice.ACTION_FOUND.equals(action)) {
				BluetoothDevice device = intent
						.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				// Paired devices are in the other list already; a device may be found twice.
				if (device != null
						&& device.getBondState() != BluetoothDevice.BOND_BONDED) {
					String item = device.getName() + "\n" + device.getAddress();
					// getPosition compares whole strings, so a device found again with the same
					// name and address is skipped.
					if (mNewDevices.getPosition(item) < 0) {
						mNewDevices.add(item);
					}
				}
			} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
				// Discovery is over: the title goes back from "scanning", and both lists keep
				// their items.
				setTitle(R.string.select_device);
			}
		}
	};

	private final AdapterView.OnItemClickListener mDeviceClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Stops the scan before the caller starts connecting to the chosen device.
			mAdapter.cancelDiscovery();
			String item = (String) parent.getItemAtPosition(position);
			Intent intent = new Intent();
			intent.putExtra(BaseExample.DEVICE_ADDRESS,
					item.substring(item.length() - ADDRESS_LENGTH));
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.device_list);
		// Back leaves this result.
		setResult(Activity.RESULT_CANCELED);

		// Local to onCreate, because it is filled once here and never changes afterwards.
		ArrayAdapter<String> pairedDevices = new ArrayAdapter<String>(this, R.layout.device_name);
		mNewDevices = new ArrayAdapter<String>(this, R.layout.device_name);

		ListView pairedList = (ListView) findViewById(R.id.paired_devices);
		pairedList.setAdapter(pairedDevices);
		pairedList.setOnItemClickListener(mDeviceClick);

		ListView newList = (ListView) findViewById(R.id.new_devices);
		newList.setAdapter(mNewDevices);
		newList.setOnItemClickListener(mDeviceClick);

		IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		// Registered before startDiscovery, so no ACTION_FOUND broadcast is missed.
		registerReceiver(mReceiver, filter);

		mAdapter = BluetoothAdapter.getDefaultAdapter();
		for (BluetoothDevice device : mAdapter.getBondedDevices()) {
			pairedDevices.add(device.getName() + "\n" + device.getAddress());
		}

		setTitle(R.string.scanning);
		// Results arrive through mReceiver, and the title stays "scanning" until
		// ACTION_DISCOVERY_FINISHED.
		mAdapter.startDiscovery();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs even when a click has already cancelled discovery. unregisterReceiver pairs with
		// the registerReceiver in onCreate.
		mAdapter.cancelDiscovery();
		unregisterReceiver(mReceiver);
	}
}

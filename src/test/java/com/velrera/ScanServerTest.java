/*
 * Checks the device picker activity. Paired devices are listed from the adapter's bonded set.
 * Discovery broadcasts add each new address once and skip the paired one. Picking an entry
 * finishes the activity with RESULT_OK and the chosen address under BaseExample.DEVICE_ADDRESS.
 */
package com.velrera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.ListView;

import com.velrera.Multi.ScanServer;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScanServerTest {

	@Test
	public void listsPairedAndFoundDevicesPickingOneAnswersItsAddress() {
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		final BluetoothDevice paired = Game.device("AA:BB:CC:DD:EE:03", "Host");
		// The device is marked bonded and put in the adapter's bonded set before setupActivity
		// creates the picker.
		shadowOf(paired).setBondState(BluetoothDevice.BOND_BONDED);
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Set.of(paired));
		final ScanServer scan = Robolectric.setupActivity(ScanServer.class);
		final ListView pairedList = scan.findViewById(R.id.paired_devices);
		final ListView newList = scan.findViewById(R.id.new_devices);
		assertEquals(1, pairedList.getAdapter().getCount());
		// Each entry is the device name and address, separated by a newline.
		assertEquals("Host\nAA:BB:CC:DD:EE:03", pairedList.getAdapter().getItem(0));

		// Discovery finds a new device twice and the paired one: the new one is listed once.
		for (final BluetoothDevice found : new BluetoothDevice[] { Game.device("AA:BB:CC:DD:EE:05", "New"),
				Game.device("AA:BB:CC:DD:EE:05", "New"), paired })
			scan.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
		// A short frame run happens before the new-devices list is checked.
		Game.run(0.1);
		assertEquals(1, newList.getAdapter().getCount());
		assertEquals("New\nAA:BB:CC:DD:EE:05", newList.getAdapter().getItem(0));

		// Clicking position 0 of the paired list picks the bonded device.
		pairedList.performItemClick(null, 0, 0);
		assertTrue(scan.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
		assertEquals("AA:BB:CC:DD:EE:03", shadowOf(scan).getResultIntent().getStringExtra(BaseExample.DEVICE_ADDRESS));
	}
}

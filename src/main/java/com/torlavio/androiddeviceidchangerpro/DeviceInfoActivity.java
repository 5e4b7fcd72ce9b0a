package com.torlavio.androiddeviceidchangerpro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen that lists device and SIM identifiers and lets the user copy or share them all as "Title
 * : Value" lines.
 */
public class DeviceInfoActivity extends AppCompatActivity {
	// Calls a per-SIM-slot TelephonyManager method (e.g. getDeviceId(int)) by reflection.
	private static String callTelephonyMethod(Context ctx, String methodName, int slot) {
		String ret = null;
		TelephonyManager telephony = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		Class<?> telephonyClass;
		try {
			// Looks up the method on the runtime class of the service, so methods that exist only
			// there can still be found. Any failure, or a null result, makes this return null.
			telephonyClass = Class.forName(telephony.getClass().getName());
			// Only an overload that takes exactly one int (the slot index) matches.
			Method method = telephonyClass.getMethod(methodName, Integer.TYPE);
			Object obj = method.invoke(telephony, slot);
			if (obj != null) {
				ret = obj.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	public static void addSimEntries(Context ctx, String title, List<DeviceInfoItem> results, String methodName) {
		String sim1 = null;
		String sim2 = null;
		try {
			// Slots 0 and 1 become entries numbered 1 and 2.
			sim1 = callTelephonyMethod(ctx, methodName, 0);
			sim2 = callTelephonyMethod(ctx, methodName, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A null or all-blank value adds no entry, so a one-SIM device may show only entry 1.
		if (sim1 != null && !sim1.trim().isEmpty()) {
			DeviceInfoItem res = new DeviceInfoItem(ctx);
			res.setTitle(title + " 1");
			res.setValue(sim1);
			results.add(res);
		}
		if (sim2 != null && !sim2.trim().isEmpty()) {
			DeviceInfoItem res = new DeviceInfoItem(ctx);
			res.setTitle(title + " 2");
			res.setValue(sim2);
			results.add(res);
		}
	}

	private void shareTextWithSubject(String mysub, String txt) {
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, mysub);
		sendIntent.putExtra(Intent.EXTRA_TEXT, txt);
		startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.via)));
	}

	void shareText(String txt) {
		// Two blank lines separate the info from the appended link text.
		shareTextWithSubject(getString(R.string.mydeviceinfo), txt + "\n\n" + getString(R.string.link));
	}

	/**
	 * Each item becomes one "Title : Value" line.
	 */
	private void copyAll(ArrayList<DeviceInfoItem> cps) {
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < cps.size(); i++) {
			result.append(cps.get(i).getTitle());
			result.append(" : ");
			result.append(cps.get(i).getValue());
			result.append("\n");
		}
		copyToClipboard(result.toString());
	}

	void copyToClipboard(String txt) {
		// Empty text copies nothing and shows no toast.
		if (txt.length() > 0) {
			String displayTxt = txt;
			int maxLength = 150;
			// Only the toast preview is shortened. A 400-character text shows its first 150
			// characters plus "...", while the clipboard gets all 400.
			if (txt.length() > maxLength) {
				displayTxt = txt.substring(0, maxLength) + "...";
			}
			showToast("'" + displayTxt + "' " + this.getString(R.string.copy), Toast.LENGTH_SHORT, Gravity.TOP, 0, 0);
			ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(txt);
		}
	}

	private void shareAll(ArrayList<DeviceInfoItem> cps) {

		StringBuilder result = new StringBuilder();
		for (int i = 0; i < cps.size(); i++) {
			result.append(cps.get(i).getTitle());
			result.append(" : ");
			result.append(cps.get(i).getValue());
			result.append("\n");
		}
		shareText(result.toString());
	}

	public static boolean hasReflectiveDeviceId(Context ctx) {
		String deviceId = null;
		try {
			// Probes the second slot (index 1). This returns true only when that call yields a
			// non-null value, so one-SIM devices usually take the single-value branch below.
			deviceId = callTelephonyMethod(ctx, ctx.getString(R.string.getDeviceId), 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return deviceId != null;
	}

	private String getGsfId(Context ctx) {
		String ANDROID_ID = null;
		Uri URI = Uri.parse(this.getString(R.string.gsfuri));
		final String ID_KEY = this.getString(R.string.gsfkey);
		String[] params = {ID_KEY};
		Cursor c = ctx.getContentResolver().query(URI, null, null, params, null);
		if (c == null) {
			return null;
		}
		try {
			if (c.moveToFirst()) {
				try {
					if (c.getColumnCount() >= 2) {
						// Column 1 is parsed as a decimal long and shown in hex, e.g. "255"
						// becomes "ff". Non-numeric text, or fewer than two columns, leaves the
						// result null.
						ANDROID_ID = Long.toHexString(Long.parseLong(c.getString(1)));
					}
				} catch (NumberFormatException e) {

				}
			}
		} finally {
			// Closed on every path, including a parse failure.
			c.close();
		}
		return ANDROID_ID;
	}

	private void initList() {
		ListView l1 = (ListView) this.findViewById(R.id.listView1);
		// This cast holds because getDeviceInfoList always returns an ArrayList.
		ArrayList<DeviceInfoItem> listofinfo = (ArrayList<DeviceInfoItem>) getDeviceInfoList(this);
		KeyValueAdapter dtAdapter = new KeyValueAdapter(this, R.layout.deviceinfolayout, listofinfo);
		l1.setAdapter(dtAdapter);
		l1.setOnItemClickListener(new DeviceInfoItemClickListener(this));
	}

	/**
	 * The order of the adds below is the display order. An exception, such as a SecurityException
	 * from a telephony query, ends the list there; the entries added before it stay.
	 */
	public List<DeviceInfoItem> getDeviceInfoList(Context ctx) {
		List<DeviceInfoItem> myinfo = null;
		try {
			myinfo = new ArrayList<DeviceInfoItem>();
			DeviceInfoItem adv = new DeviceInfoItem(ctx);
			adv.setTitle(getString(R.string.AndroidID));
			adv.setValue(Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID));
			myinfo.add(adv);

			// The entry is left out when the query yields nothing.
			String gsfId = getGsfId(ctx);
			if (gsfId != null) {
				adv = new DeviceInfoItem(ctx);
				adv.setTitle(getString(R.string.gsf));
				adv.setValue(gsfId);
				myinfo.add(adv);
			}

			adv = new DeviceInfoItem(ctx);
			adv.setTitle(getString(R.string.Manufacturer));
			adv.setValue(Build.MANUFACTURER);
			myinfo.add(adv);

			String devicename = Build.DEVICE;
			if (devicename != null && !devicename.trim().isEmpty()) {
				adv = new DeviceInfoItem(ctx);
				adv.setTitle(getString(R.string.DeviceName));
				adv.setValue(devicename);
				myinfo.add(adv);
			}

			String productname = Build.PRODUCT;
			if (productname != null && !productname.trim().isEmpty()) {
				adv = new DeviceInfoItem(ctx);
				adv.setTitle(getString(R.string.ProductName));
				adv.setValue(productname);
				myinfo.add(adv);
			}

			adv = new DeviceInfoItem(ctx);
			adv.setTitle(getString(R.string.Model));
			adv.setValue(Build.MODEL);
			myinfo.add(adv);

			adv = new DeviceInfoItem(ctx);
			adv.setTitle(getString(R.string.Hardware));
			adv.setValue(Build.HARDWARE);
			myinfo.add(adv);

			adv = new DeviceInfoItem(ctx);
			adv.setTitle(getString(R.string.CPU_ABI));
			adv.setValue(Build.CPU_ABI);
			myinfo.add(adv);

			String CPU_ABI2 = Build.CPU_ABI2;

			if (CPU_ABI2 != null && !CPU_ABI2.trim().isEmpty()) {
				adv = new DeviceInfoItem(ctx);
				adv.setTitle(getString(R.string.CPU_ABI2));
				adv.setValue(CPU_ABI2);
				myinfo.add(adv);
			}

			adv = new DeviceInfoItem(ctx);
			adv.setTitle(getString(R.string.DeviceSerial));
			adv.setValue(Build.SERIAL);
			myinfo.add(adv);

			String RadioVersion = Build.RADIO;
			// From SDK 26 on, the runtime radio version replaces the build-time Build.RADIO value.
			if (Build.VERSION.SDK_INT >= 26) {
				RadioVersion = Build.getRadioVersion();
			}
			if (RadioVersion != null && !RadioVersion.trim().isEmpty()) {
				adv = new DeviceInfoItem(ctx);
				adv.setTitle(getString(R.string.RadioVersion));
				adv.setValue(RadioVersion);
				myinfo.add(adv);
			}

			adv = new DeviceInfoItem(ctx);
			adv.setTitle(getString(R.string.Fingerprint));
			adv.setValue(Build.FINGERPRINT);
			myinfo.add(adv);

			adv = new DeviceInfoItem(ctx);

			adv.setTitle(getString(R.string.SDKVersion));
			adv.setValue(String.valueOf(Build.VERSION.SDK_INT));
			myinfo.add(adv);

			adv = new DeviceInfoItem(ctx);

			adv.setTitle(getString(R.string.AndroidVersion));
			adv.setValue(Build.VERSION.RELEASE);
			myinfo.add(adv);

			// Single unnumbered entries from the default subscription. The other branch adds
			// numbered entries per slot instead.
			if (!hasReflectiveDeviceId(ctx)) {
				TelephonyManager manager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
				adv = new DeviceInfoItem(ctx);
				adv.setTitle(getString(R.string.SIMOperatorName));
				adv.setValue(manager.getSimOperatorName());
				myinfo.add(adv);

				adv = new DeviceInfoItem(ctx);
				adv.setTitle(getString(R.string.SIMSerialNumber));
				adv.setValue(manager.getSimSerialNumber());
				myinfo.add(adv);

				adv = new DeviceInfoItem(ctx);
				adv.setTitle(getString(R.string.Subscriberid));
				adv.setValue(manager.getSubscriberId());
				myinfo.add(adv);

				adv = new DeviceInfoItem(ctx);
				adv.setTitle(getString(R.string.imei));
				adv.setValue(manager.getDeviceId());
				myinfo.add(adv);
			} else {
				addSimEntries(ctx, getString(R.string.SIMOperatorName), myinfo, getString(R.string.getSimOperatorNameForPhone));
				addSimEntries(ctx, getString(R.string.SIMSerialNumber), myinfo, getString(R.string.getSimSerialNumber));
				addSimEntries(ctx, getString(R.string.Subscriberid), myinfo, getString(R.string.getSubscriberId));
				addSimEntries(ctx, getString(R.string.imei), myinfo, getString(R.string.getDeviceId));
			}

		} catch (Exception e) {
			Log.v("LOG", String.valueOf(e.getMessage()));
		}
		return myinfo;
	}

	public void showOptionsDialog(Context ctx, String title, String authName, Boolean isofType,
								  String value, String itemTitle) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		// The dialog is created before its view is set, so the same instance can be handed to the
		// click listener.
		AlertDialog alertDialog = builder.create();
		alertDialog.setTitle(title);
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.copy_layout, null);
		alertDialog.setView(layout);
		ListView l1 = (ListView) layout.findViewById(R.id.listViewOptionss);
		MenuItemAdapter optionAdapter = new MenuItemAdapter(this, R.layout.optiondetlayout, MenuItemFactory.createMenuItems(this));
		l1.setAdapter(optionAdapter);
		l1.setOnItemClickListener(new DeviceOptionClickListener(this, value, alertDialog, itemTitle));
		alertDialog.show();
	}

	public void showToast(String txt, int len, int gravity, int xoffset, int yoffset) {
		Toast toast = Toast.makeText(getApplicationContext(), txt, len);
		toast.setGravity(gravity, xoffset, yoffset);
		toast.show();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_info);
		initList();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_device_info, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		switch (id) {
			// Both actions rebuild the list on each click rather than reading the adapter, so they
			// reflect current values.
			case R.id.menu_shareAll:
				shareAll((ArrayList<DeviceInfoItem>) getDeviceInfoList(this));
				return true;
			case R.id.menu_copyAll:
				copyAll((ArrayList<DeviceInfoItem>) getDeviceInfoList(this));
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}

	}
}

package com.torlavio.androiddeviceidchangerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoActivityTest {

    /** Starts the app as the launcher does: the manifest's MAIN/LAUNCHER intent. */
    private static DeviceInfoActivity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        ShadowTelephonyManager sim = shadowOf(app.getSystemService(TelephonyManager.class));
        sim.setSimOperatorName("Carrier");
        sim.setSimSerialNumber("8901");
        sim.setSubscriberId("310260");
        sim.setDeviceId("358240051111110");
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return (DeviceInfoActivity) Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** The rows on the screen, as "Title : Value" lines. */
    private static List<String> rows(DeviceInfoActivity activity) {
        ListView list = activity.findViewById(R.id.listView1);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.title)).getText() + " : "
                    + ((TextView) row.findViewById(R.id.value)).getText());
        }
        return rows;
    }

    private static void pickMenu(DeviceInfoActivity activity, int id) {
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(id));
    }

    private static String clipboard(Context context) {
        return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
    }

    /** Taps the row, then the option, in the row's options dialog. */
    private static AlertDialog pickOption(DeviceInfoActivity activity, int row, int option) {
        ((ListView) activity.findViewById(R.id.listView1)).performItemClick(null, row, row);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((ListView) dialog.findViewById(R.id.listViewOptionss)).performItemClick(null, option, option);
        return dialog;
    }

    @Test
    public void launcherOpensTheDeviceInfoList() throws Exception {
        List<String> rows = rows(launch());
        System.out.println(String.join("\n", rows));
        assertEquals("Android ID : 9774d56d682e549c", rows.get(0));
        assertTrue(rows.contains("Model : " + Build.MODEL));
        assertTrue(rows.contains("SDK : " + Build.VERSION.SDK_INT));
        assertTrue(rows.contains("IMEI : 358240051111110"));
    }

    @Test
    public void withoutPhoneStatePermissionTheRowsBeforeTheSimSerialStay() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
        List<String> rows = rows(launch());
        assertEquals("SIM operator : Carrier", rows.get(rows.size() - 1));
        assertTrue(rows.contains("Model : " + Build.MODEL));
    }

    @Test
    public void copyAllPutsEveryLineOnTheClipboard() throws Exception {
        DeviceInfoActivity activity = launch();
        pickMenu(activity, R.id.menu_copyAll);
        String lines = String.join("\n", rows(activity)) + "\n";
        assertEquals(lines, clipboard(activity));
        assertEquals("'" + lines.substring(0, 150) + "...' copied to the clipboard", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copyPreviewIsCutAfter150Characters() throws Exception {
        DeviceInfoActivity activity = launch();
        String text = new String(new char[150]).replace('\0', 'a');
        activity.copyToClipboard(text);
        assertEquals("'" + text + "' copied to the clipboard", ShadowToast.getTextOfLatestToast());
        activity.copyToClipboard(text + "b");
        assertEquals("'" + text + "...' copied to the clipboard", ShadowToast.getTextOfLatestToast());
        assertEquals(text + "b", clipboard(activity));
    }

    @Test
    public void shareAllSendsTheLinesAndTheLink() throws Exception {
        DeviceInfoActivity activity = launch();
        pickMenu(activity, R.id.menu_shareAll);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("My device info", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(String.join("\n", rows(activity)) + "\n\n\n" + activity.getString(R.string.link),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rowOptionCopiesThatRowsValue() throws Exception {
        DeviceInfoActivity activity = launch();
        AlertDialog dialog = pickOption(activity, 0, MenuItemFactory.COPY);
        assertEquals("9774d56d682e549c", clipboard(activity));
        assertEquals("Android ID", shadowOf(dialog).getTitle());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void gsfIdRowShowsTheProvidersNumberInHex() throws Exception {
        Robolectric.setupContentProvider(Gservices.class, "com.google.android.gsf.gservices");
        Gservices.id = "255";
        assertEquals("GSF ID : ff", rows(launch()).get(1));
        Gservices.id = "not a number";
        assertFalse(String.join("\n", rows(launch())).contains("GSF ID"));
    }

    @Test
    public void secondSimSlotGivesNumberedSimRows() throws Exception {
        ShadowTelephonyManager sim = shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class));
        sim.setDeviceId(0, "111");
        sim.setDeviceId(1, "222");
        List<String> rows = rows(launch());
        assertTrue(rows.contains("IMEI 1 : 111"));
        assertTrue(rows.contains("IMEI 2 : 222"));
        assertFalse(rows.contains("IMEI : 358240051111110"));
    }

    @Test
    public void changeIdRewritesOnlyThisAppsEntry() throws Exception {
        String other = "<setting name=\"0\" value=\"AB12\" package=\"android\" />\n";
        String entry = "<setting name=\"10086\" value=\"%s\" package=\"com.torlavio.androiddeviceidchangerpro\" "
                + "defaultValue=\"0123456789abcdef\" />\n";
        Path ssaid = ssaidFile(other + String.format(entry, "0123456789abcdef"));
        changeId();
        String newId = ShadowToast.getTextOfLatestToast().substring("New Android ID: ".length(), 32);
        assertTrue(newId.matches("[0-9a-f]{16}"));
        assertEquals(other + String.format(entry, newId), new String(Files.readAllBytes(ssaid)));
    }

    @Test
    public void changeIdWithoutAnEntryForTheAppLeavesTheFile() throws Exception {
        String xml = "<setting name=\"0\" value=\"AB12\" package=\"android\" />\n";
        Path ssaid = ssaidFile(xml);
        changeId();
        assertEquals(xml, new String(Files.readAllBytes(ssaid)));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error), ShadowToast.getTextOfLatestToast());
    }

    private static Path ssaidFile(String settings) throws Exception {
        Path ssaid = Files.createTempFile("settings_ssaid", ".xml");
        Files.write(ssaid, settings.getBytes());
        SsaidXmlChangeTask.ssaidFile = ssaid.toString();
        return ssaid;
    }

    /** Picks "change ID" on the Android ID row and waits until the task closes its progress dialog. */
    private static void changeId() throws Exception {
        pickOption(launch(), 0, MenuItemFactory.CHANGE_ID);
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        for (int i = 0; i < 200 && progress.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(progress.isShowing());
    }

    public static class Gservices extends ContentProvider {
        static String id;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"key", "value"});
            cursor.addRow(new Object[]{args[0], id});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}

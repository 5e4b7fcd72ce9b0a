package com.torlavio.androiddeviceidchangerpro;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Gives this app a new random Android ID: with root, rewrites the app's entry in the SSAID file of
 * Android 8 and later. Runs off the UI thread and posts everything that touches views to it.
 */
class SsaidXmlChangeTask extends Thread {

    static String ssaidFile = "/data/system/users/0/settings_ssaid.xml";

    final Context context;
    final ProgressDialog progressDialog;
    private final Handler handler = new Handler(Looper.getMainLooper());

    SsaidXmlChangeTask(Context context) {
        this.context = context;
        progressDialog = ProgressDialog.show(context, null, context.getString(R.string.checkingRoot), true);
    }

    @Override
    public void run() {
        try {
            if (!hasRoot()) {
                handler.post(new NoRootAccessToast(this));
                return;
            }
            handler.post(new ChangingIdMessageUpdater(this));
            String xml = su("cat " + ssaidFile, null);
            Matcher entry = Pattern.compile("<setting [^>]*package=\"" + Pattern.quote(context.getPackageName())
                    + "\"[^>]*>").matcher(xml);
            if (!entry.find()) {
                handler.post(new ErrorStringToast(this));
                return;
            }
            final String newId = String.format("%016x", new SecureRandom().nextLong());
            String setting = entry.group().replaceFirst(" value=\"[^\"]*\"", " value=\"" + newId + "\"");
            su("cat > " + ssaidFile, xml.substring(0, entry.start()) + setting + xml.substring(entry.end()));
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, context.getString(R.string.idChanged, newId), Toast.LENGTH_LONG).show();
                }
            });
        } catch (SuException e) {
            handler.post(new ErrorTextToast(this, e.getMessage()));
        } catch (IOException e) {
            handler.post(new IoExceptionToast(this, e));
        } catch (Exception e) {
            handler.post(new ErrorMessageToast(this, e.getMessage()));
        } finally {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                }
            });
        }
    }

    /**
     * Root is confirmed when su runs a command as user 0; a refused or missing su means no root.
     */
    private static boolean hasRoot() {
        try {
            return su("id", null).contains("uid=0");
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Runs the command as root with the given standard input and returns its output, error text included.
     */
    private static String su(String command, String input) throws IOException, InterruptedException, SuException {
        Process process = new ProcessBuilder("su", "-c", command).redirectErrorStream(true).start();
        OutputStream stdin = process.getOutputStream();
        if (input != null) {
            stdin.write(input.getBytes("UTF-8"));
        }
        stdin.close();
        InputStream in = process.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        String output = out.toString("UTF-8");
        if (process.waitFor() != 0) {
            throw new SuException(output);
        }
        return output;
    }

    /**
     * A root command that failed, with its error text.
     */
    static class SuException extends Exception {
        SuException(String message) {
            super(message);
        }
    }
}

/*
 * Checks DownloadFile against a local HTTP server. A progress dialog shows while the file is saved
 * in the cache directory under the package's name. After the dialog is dismissed, the archive is
 * opened in the package installer through a content URI, but only when its signature matches the
 * installed package's. A different or unreadable signature deletes the file, and a failed request
 * only closes the dialog. Each test starts a fresh server and activity and sets a fresh installed
 * signature.
 */
package org.cocos2dx.javascript.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.cocos2dx.javascript.DefaultPayActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DownloadFileTest {
    /**
     * The bytes are only compared one for one. Archive details come from the shadow package
     * manager, so the body need not be a real package.
     */
    private static final byte[] APK = "PK not really an apk, but bytes to download".getBytes();
    private static final String PKG = "com.cyvonex.wcgd.huawei";

    private HttpServer server;
    private Activity activity;
    private ShadowPackageManager pm;
    private File apk;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which download reads back from the server
        // address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only /app.apk is served. Other paths get the server's 404, which the failed-download
        // test relies on.
        server.createContext("/app.apk", exchange -> {
            // The declared length matches the body, so the full payload is delivered before the
            // stream closes.
            exchange.sendResponseHeaders(200, APK.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(APK);
            }
        });
        server.start();
        activity = Robolectric.buildActivity(DefaultPayActivity.class).setup().get();
        pm = shadowOf(activity.getPackageManager());
        // This is where the downloaded file is expected: the cache directory, named after the
        // package.
        apk = new File(activity.getCacheDir(), PKG + ".apk");
        // The installed package reports signature 0a0b, and each test's archive signature is
        // compared against it.
        pm.getInternalMutablePackageInfo(PKG).signatures = new Signature[] {new Signature("0a0b")};
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Makes the shadow package manager report the given signature for the archive at the download
     * path.
     */
    private void archiveSignedBy(String hex) {
        PackageInfo info = new PackageInfo();
        info.packageName = PKG;
        info.signatures = new Signature[] {new Signature(hex)};
        pm.setPackageArchiveInfo(apk.getAbsolutePath(), info);
    }

    /** Downloads from the local server and idles the main looper until the dialog is dismissed. */
    private void download(String path) throws InterruptedException {
        new DownloadFile(activity).downloadFile("http://127.0.0.1:" + server.getAddress().getPort() + path, false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProgressDialog);
        assertTrue(dialog.isShowing());
        // The main looper is idled so callbacks posted by the background download run. The 20
        // second deadline ends the loop, so a stuck download fails the final assertion instead of
        // hanging the test.
        long deadline = System.currentTimeMillis() + 20000;
        while (dialog.isShowing() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sameSignatureOpensTheInstallerThroughTheFileProvider() throws Exception {
        archiveSignedBy("0a0b");
        download("/app.apk");

        assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        // The URI uses the authority package name plus ".cxxprovider", with the cache path mapped
        // under "cache".
        assertEquals("content://" + PKG + ".cxxprovider/cache/" + PKG + ".apk", intent.getData().toString());
        // The flags must be exactly the read grant, so the installer can read the file through the
        // provider.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, intent.getFlags());
    }

    @Test
    public void otherSignatureOrUnreadableArchiveIsDeletedAndNotOpened() throws Exception {
        archiveSignedBy("0c0d");
        download("/app.apk");
        assertFalse(apk.exists());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A null archive info models a file whose package details cannot be read.
        pm.setPackageArchiveInfo(apk.getAbsolutePath(), null);
        download("/app.apk");
        assertFalse(apk.exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void failedDownloadOnlyDismissesTheDialog() throws Exception {
        // The 404 from /missing.apk must leave nothing to open.
        download("/missing.apk");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

/*
 * Downloads an APK from a URL into the app's cache directory while a horizontal progress dialog
 * shows, then installs it only if its signing certificates match those of the running app. The
 * work after the GET happens in the handler's callbacks. Progress updates the dialog and failure
 * just dismisses it. Success dismisses the dialog, deletes a file that fails the signature check,
 * runs chmod on the file and launches the system installer with a file URI or a FileProvider URI.
 * The progressDialog field is shared between downloadFile and these callbacks, and is nulled when
 * dismissed.
 */
package org.cocos2dx.javascript.tools;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RangeFileAsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

public final class DownloadFile {

    private Context context;
    /**
     * Created by downloadFile and read by the callbacks; nulled once dismissed.
     */
    private ProgressDialog progressDialog = null;//进度框

    public DownloadFile(Context context) {
        this.context = context;
    }

    /**
     * Dismiss errors are printed and swallowed, and nulling the field makes a second call do
     * nothing.
     */
    private void dismissProgressDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean haveInstallPermission = false; //是否具有安装权限

    /**
     * Returns at once; the outcome arrives on the handler callbacks. Each call replaces
     * progressDialog with a new dialog.
     */
    public final void downloadFile(String url, boolean canUploadFromBreak) {
        // A fixed target path, e.g. package com.example.app gives <cache>/com.example.app.apk, so
        // each download reuses the same file.
        final String filePath = context.getCacheDir().getAbsolutePath() + "/" + context.getPackageName() + ".apk";
        final String title = "更新";
        final String message = "下载";


  
  		progressDialog = new ProgressDialog(context);
  		progressDialog.setTitle(title);
  		progressDialog.setMessage(message);
  		progressDialog.setIndeterminate(false);
  		// Not cancelable, so the dialog stays up until a success or failure callback dismisses it.
  		progressDialog.setCancelable(false);
  		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
  		progressDialog.show();
  


        final File downloadFile = new File(filePath);
        // Removing a leftover file first makes the range handler start from an empty file rather
        // than resuming after stale bytes.
        if (downloadFile.exists())
            downloadFile.delete();
        RangeFileAsyncHttpResponseHandler asyncHandler = new RangeFileAsyncHttpResponseHandler(downloadFile) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                dismissProgressDialog();

				// A file whose certificates differ from the app's, or that cannot be parsed, is
				// deleted and never offered for install.
				if (!hasSameSignature(filePath)) {
					downloadFile.delete();
					return;
				}
				String fileMode = "644";
				// Mode 644 lets the installer process read a file in the app's private cache; an
				// exec error is printed and installation goes on.
				String command = "chmod " + fileMode + " " + filePath;
				try {
					Runtime.getRuntime().exec(command);
				} catch (IOException e) {
					e.printStackTrace();
				}


                // This branch tests the app's target SDK, while startInstall chooses by the
                // device's SDK version.
                if (context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.N) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(Uri.parse("file://" + filePath), "application/vnd.android.package-archive");
                    context.startActivity(intent);
                } else {
                    install(downloadFile);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                dismissProgressDialog();
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                // Percent of bytes written, e.g. 512 of 2048 gives 0.25 * 100 = 25.
                DownloadFile.this.progressDialog.setProgress((int) ((bytesWritten * 1.0 / totalSize) * 100));
            }
        };

        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        // Up to 5 retries with a 5000 ms timeout.
        asyncHttpClient.setMaxRetriesAndTimeout(5, 5000);
        asyncHttpClient.get(url, asyncHandler);
    }
    /**
     * Returns true only when both arrays are non-null, the archive has at least one signature, and
     * the arrays match element by element in order. An unknown package name yields false.
     */
    private boolean hasSameSignature(String apkPath) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null || archive.signatures.length == 0
					|| installed.signatures == null) {
				return false;
			}
			return Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}

    private void install(File apkFile) {
		startInstall(apkFile);
	}

	private void startInstall(File apkFile) {
		Intent intent = new Intent(Intent.ACTION_VIEW);

		Uri uri;
		String type = "application/vnd.android.package-archive";
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

			// FileProvider needs this authority to match the authority declared for the provider.
			String authority = context.getPackageName() + ".cxxprovider";

			// From Android N on a file URI cannot be handed to another app, so a content URI is
			// used and read access granted.
			uri = FileProvider.getUriForFile(context, authority, apkFile);

			intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

		} else {
			uri = Uri.fromFile(apkFile);

			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}

		intent.setDataAndType(uri, type);

		context.startActivity(intent);
	}

}

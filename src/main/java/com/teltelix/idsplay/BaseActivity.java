/*
 * Asks for external storage write access, under request code 1, only while it isn't granted; the
 * answer arrives in onRequestPermissionsResult.
 */
package com.teltelix.idsplay;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    public void checkPermissionAndThenLoad() {
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }
}

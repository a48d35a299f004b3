package com.zenvivel.fls.settings.extend.quicklock;

import android.app.admin.DeviceAdminReceiver;

/**
 * The device admin that lets QuickLockActivity lock the screen (policies in xml/lock_screen_admin).
 */
public class LockScreenAdmin extends DeviceAdminReceiver {
}

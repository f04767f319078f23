/*
 * Static helpers for typed Android lookups: empty package-info flags, plus the school and subject
 * parcelable extras, each read with its expected class.
 */
package com.draratec.torralin.home.account.edit;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.draratec.torralin.common.network.model.GameSubject;
import com.draratec.torralin.common.network.model.School;

public final class EditIntentExtras {
    public static PackageManager.PackageInfoFlags allPackageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(0L);
    }

    /**
     * Returns null when the "school" extra is missing or is not a School.
     */
    public static Object getSchoolExtra(Intent intent) {
        return intent.getParcelableExtra("school", School.class);
    }

    public static Object getSubjectExtra(Intent intent) {
        return intent.getParcelableExtra("extra_subject", GameSubject.class);
    }
}

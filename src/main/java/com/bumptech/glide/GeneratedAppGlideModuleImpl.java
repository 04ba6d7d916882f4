/*
 * Bridges Glide's startup to MyAppGlideModule. Each Glide hook is forwarded to the one instance
 * made in the constructor.
 */
package com.bumptech.glide;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.fennovel.hddteacher.MyAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * The registration class that Glide's annotation processor writes for the app's @GlideModule; the
 * build runs no annotation processor, so it is written here. Glide looks it up by this name when it
 * starts, and then applies MyAppGlideModule's options and components.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final MyAppGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new MyAppGlideModule();
        // Logs only when the Glide tag is loggable at debug level, which skips building the
        // message otherwise.
        if (Log.isLoggable("Glide", Log.DEBUG)) {
            Log.d("Glide", "Discovered AppGlideModule from annotation: " + MyAppGlideModule.class.getName());
        }
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means that no manifest-declared module class is skipped.
        return Collections.emptySet();
    }
}

/*
 * Marks an AppGlideModule subclass with @GlideModule, overriding no defaults.
 */
package com.fennovel.hddteacher;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
}

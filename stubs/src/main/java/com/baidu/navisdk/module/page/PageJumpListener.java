package com.baidu.navisdk.module.page;

import android.os.Bundle;

/**
 * Stand-in for the vendor navigation SDK's page-jump callback (the SDK is not served by any
 * registry): the host opens the page and tells whether it did.
 */
public interface PageJumpListener {
    boolean onJump(int pageType, Bundle params, Object... args);
}

/* Stand-in for the Facebook SDK's ShareContent: what a share dialog shares, as an Intent's extras. */
package com.facebook.share.model;

import android.os.Bundle;

public abstract class ShareContent {
    public abstract Bundle toBundle();
}

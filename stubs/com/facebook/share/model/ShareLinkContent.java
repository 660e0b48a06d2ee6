/* Stand-in for the Facebook SDK's ShareLinkContent: a link to share. */
package com.facebook.share.model;

import android.net.Uri;
import android.os.Bundle;

public final class ShareLinkContent extends ShareContent {
    private final Uri contentUrl;

    private ShareLinkContent(Uri contentUrl) { this.contentUrl = contentUrl; }

    /**
     * toBundle and its "link" key exist only in this stub.
     */
    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("link", contentUrl);
        return bundle;
    }

    public static final class Builder {
        private Uri contentUrl;

        public Builder setContentUrl(Uri url) { contentUrl = url; return this; }

        public ShareLinkContent build() { return new ShareLinkContent(contentUrl); }
    }
}

/* Stand-in for the Facebook SDK's SharePhotoContent: photos to share. */
package com.facebook.share.model;

import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;

public final class SharePhotoContent extends ShareContent {
    private final ArrayList<Uri> photos;

    private SharePhotoContent(ArrayList<Uri> photos) { this.photos = photos; }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("photos", photos);
        return bundle;
    }

    public static final class Builder {
        private final ArrayList<Uri> photos = new ArrayList<>();

        /**
         * Keeps only the photo's Uri, where the SDK's builder keeps the SharePhoto itself.
         */
        public Builder addPhoto(SharePhoto photo) { photos.add(photo.getImageUrl()); return this; }

        public SharePhotoContent build() { return new SharePhotoContent(photos); }
    }
}

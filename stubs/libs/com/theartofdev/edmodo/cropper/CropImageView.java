package com.theartofdev.edmodo.cropper;

import android.net.Uri;

/**
 * Stand-in for the image cropper library's CropImageView (not served here): only the types the
 * app names, the guidelines option and the crop result.
 */
public class CropImageView {

    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    public static class CropResult {

        private final Uri originalUri;
        private final Uri uri;
        private final Exception error;

        public CropResult(Uri originalUri, Uri uri, Exception error) {
            this.originalUri = originalUri;
            this.uri = uri;
            this.error = error;
        }

        public Uri getOriginalUri() {
            return originalUri;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}

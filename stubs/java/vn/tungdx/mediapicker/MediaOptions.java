// Stand-in for the MediaPicker library: what to pick and whether to crop it, made by its Builder.
package vn.tungdx.mediapicker;

import java.io.File;
import java.io.Serializable;

public class MediaOptions implements Serializable {

    private final boolean cropped;
    private final boolean fixAspectRatio;
    private final File croppedFile;

    private MediaOptions(Builder builder) {
        cropped = builder.cropped;
        fixAspectRatio = builder.fixAspectRatio;
        croppedFile = builder.croppedFile;
    }

    public boolean isCropped() {
        return cropped;
    }

    public boolean isFixAspectRatio() {
        return fixAspectRatio;
    }

    public File getCroppedFile() {
        return croppedFile;
    }

    public static class Builder {

        private boolean cropped;
        private boolean fixAspectRatio;
        private File croppedFile;

        public Builder setIsCropped(boolean cropped) {
            this.cropped = cropped;
            return this;
        }

        /** Crops to a square. */
        public Builder setFixAspectRatio(boolean fixAspectRatio) {
            this.fixAspectRatio = fixAspectRatio;
            return this;
        }

        /** Where the cropped image is written (JPEG). */
        public Builder setCroppedFile(File croppedFile) {
            this.croppedFile = croppedFile;
            return this;
        }

        public MediaOptions build() {
            return new MediaOptions(this);
        }
    }
}

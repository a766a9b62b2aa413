/*
 * Represents announcement media either as an animation tied to one fixed raw resource or as an
 * image identified by an int resource id. AnimationContent has no fields, so all its instances are
 * equal and hash to the hash of that raw resource. ImageContent compares and hashes by resourceId
 * alone.
 */
package com.cydario.announcements.model;

import androidx.compose.runtime.g2_2;

import com.cydario.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AnnouncementContent2 {

    public final class AnimationContent implements AnnouncementContent2 {
        @Override
        public final boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof AnimationContent;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(R.raw.cosmic_boost);
        }

        @Override
        @NotNull
        public final String toString() {
            return "Animation(resourceId=2131886101)";
        }
    }

    public final class ImageContent implements AnnouncementContent2 {
        private final int resourceId;

        public ImageContent(int i2) {
            this.resourceId = i2;
        }

        public final int getResourceId() {
            return this.resourceId;
        }

        @Override
        public final boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ImageContent)) {
                return false;
            }
            // Two images with the same resource id are equal regardless of identity; for example,
            // new ImageContent(5) equals another new ImageContent(5).
            return this.resourceId == ((ImageContent) obj).resourceId;
        }

        @Override
        public final int hashCode() {
            // Integer.hashCode returns the value itself, so id 5 hashes to 5.
            return Integer.hashCode(this.resourceId);
        }

        @Override
        @NotNull
        public final String toString() {
            return g2_2.a("Image(resourceId=", this.resourceId, ")");
        }
    }
}

// Stand-in for the ImageSelector library (com.yuyh.library.imgsel, not served): the chooser's settings.
package com.yuyh.library.imgsel;

import android.content.Context;
import android.graphics.Color;

public class ImgSelConfig {
    final ImageLoader loader;
    final boolean multiSelect;
    final int statusBarColor, backResId, titleColor, titleBgColor;
    final String title, allImagesText;

    private ImgSelConfig(Builder b) {
        loader = b.loader;
        multiSelect = b.multiSelect;
        statusBarColor = b.statusBarColor;
        backResId = b.backResId;
        titleColor = b.titleColor;
        titleBgColor = b.titleBgColor;
        title = b.title;
        allImagesText = b.allImagesText;
    }

    public static class Builder {
        private final ImageLoader loader;
        private boolean multiSelect;
        private int statusBarColor = Color.BLACK, backResId, titleColor = Color.WHITE, titleBgColor = Color.DKGRAY;
        private String title = "", allImagesText = "";

        public Builder(Context context, ImageLoader loader) {
            this.loader = loader;
        }

        public Builder multiSelect(boolean multi) {
            multiSelect = multi;
            return this;
        }

        public Builder statusBarColor(int color) {
            statusBarColor = color;
            return this;
        }

        public Builder backResId(int resId) {
            backResId = resId;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleColor(int color) {
            titleColor = color;
            return this;
        }

        public Builder titleBgColor(int color) {
            titleBgColor = color;
            return this;
        }

        public Builder allImagesText(String text) {
            allImagesText = text;
            return this;
        }

        /** No crop screen here: the chosen file is returned as it is. */
        public Builder needCrop(boolean crop) {
            return this;
        }

        /** No camera here (a device): only files already in the folder are offered. */
        public Builder needCamera(boolean camera) {
            return this;
        }

        public ImgSelConfig build() {
            return new ImgSelConfig(this);
        }
    }
}

// Stand-in for com.yancy.gallerypick (not served): the picker's settings.
package com.yancy.gallerypick.config;

import com.yancy.gallerypick.inter.IHandlerCallBack;
import com.yancy.gallerypick.inter.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GalleryConfig {
    ImageLoader imageLoader;
    IHandlerCallBack iHandlerCallBack;
    List<String> pathList = new ArrayList<>();
    boolean multiSelect;
    int maxSize = 9;
    boolean crop;
    String provider;
    String filePath;
    boolean showCamera;

    public IHandlerCallBack getIHandlerCallBack() {
        return iHandlerCallBack;
    }

    public List<String> getPathList() {
        return pathList;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public static class Builder {
        private final GalleryConfig config = new GalleryConfig();

        public Builder imageLoader(ImageLoader loader) {
            config.imageLoader = loader;
            return this;
        }

        public Builder iHandlerCallBack(IHandlerCallBack callBack) {
            config.iHandlerCallBack = callBack;
            return this;
        }

        public Builder provider(String provider) {
            config.provider = provider;
            return this;
        }

        public Builder pathList(List<String> pathList) {
            config.pathList = new ArrayList<>(pathList);
            return this;
        }

        public Builder multiSelect(boolean multi) {
            config.multiSelect = multi;
            return this;
        }

        public Builder multiSelect(boolean multi, int maxSize) {
            config.multiSelect = multi;
            config.maxSize = maxSize;
            return this;
        }

        public Builder maxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder crop(boolean crop) {
            config.crop = crop;
            return this;
        }

        /**
         * aspectX, aspectY, outX and outY are ignored in this stub, while the library's builder
         * stores them for its crop step, so only the crop flag takes effect here.
         */
        public Builder crop(boolean crop, float aspectX, float aspectY, int outX, int outY) {
            config.crop = crop;
            return this;
        }

        public Builder isShowCamera(boolean show) {
            config.showCamera = show;
            return this;
        }

        public Builder filePath(String filePath) {
            config.filePath = filePath;
            return this;
        }

        public GalleryConfig build() {
            return config;
        }
    }
}

/*
 * Holds one image-picker folder, a name plus a list of its images.
 */
package com.fennovel.hddteacher.pages.entity.multiple;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of the image picker: a name and its images.
 */
public class Folder {

    public String name;
    /**
     * Starts empty rather than null; getImages returns this same list, so adding to it changes the
     * folder.
     */
    public List<Image> images = new ArrayList<>();

    public Folder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<Image> getImages() {
        return images;
    }
}

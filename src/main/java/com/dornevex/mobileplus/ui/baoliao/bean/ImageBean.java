package com.dornevex.mobileplus.ui.baoliao.bean;

/**
 * A local image folder in the picture picker: name, number of images and cover path.
 */
public class ImageBean {
    private String folderName;
    private int imageCounts;
    // first image of the folder, shown as its cover
    private String topImagePath;

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public int getImageCounts() {
        return imageCounts;
    }

    public void setImageCounts(int imageCounts) {
        this.imageCounts = imageCounts;
    }

    public String getTopImagePath() {
        return topImagePath;
    }

    public void setTopImagePath(String topImagePath) {
        this.topImagePath = topImagePath;
    }
}

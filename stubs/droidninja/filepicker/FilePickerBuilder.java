/*
 * Replacement of DroidNinja FilePicker's builder (the library is not served), written from this
 * app's caller (DataModule.chooseFile, which reaches it as FilePickerBuilder.getInstance()).
 * pickFile opens FilePickerActivity for request code 234. That picker lists documents only and a
 * tap picks one (the caller's max count is 1), so the max count, pre-selected files, select-all,
 * doc support switch and image/video size limits have nothing to apply to.
 */
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import droidninja.filepicker.models.sort.SortingTypes;

import java.util.ArrayList;

public class FilePickerBuilder {
    private final Intent mIntent = new Intent();

    public static FilePickerBuilder getInstance() {
        return new FilePickerBuilder();
    }

    public FilePickerBuilder setMaxCount(int maxCount) {
        return this;
    }

    public FilePickerBuilder setActivityTheme(int theme) {
        mIntent.putExtra(FilePickerActivity.EXTRA_THEME, theme);
        return this;
    }

    public FilePickerBuilder setSelectedFiles(ArrayList<Uri> selectedFiles) {
        return this;
    }

    public FilePickerBuilder setActivityTitle(String title) {
        mIntent.putExtra(FilePickerActivity.EXTRA_TITLE, title);
        return this;
    }

    public FilePickerBuilder setImageSizeLimit(int sizeLimit) {
        return this;
    }

    public FilePickerBuilder setVideoSizeLimit(int sizeLimit) {
        return this;
    }

    public FilePickerBuilder enableDocSupport(boolean status) {
        return this;
    }

    public FilePickerBuilder enableSelectAll(boolean status) {
        return this;
    }

    public FilePickerBuilder sortDocumentsBy(SortingTypes type) {
        mIntent.putExtra(FilePickerActivity.EXTRA_SORT, type.name());
        return this;
    }

    public FilePickerBuilder withOrientation(int orientation) {
        mIntent.putExtra(FilePickerActivity.EXTRA_ORIENTATION, orientation);
        return this;
    }

    public void pickFile(Activity context) {
        mIntent.setClass(context, FilePickerActivity.class);
        context.startActivityForResult(mIntent, FilePickerActivity.REQUEST_CODE_DOC);
    }
}

/*
 * Replacement of DroidNinja FilePicker's document sort orders (the library is not served), written
 * from this app's caller (DataModule.chooseFile): NAME sorts the listed documents by file name, NONE
 * keeps the folders' order.
 */
package droidninja.filepicker.models.sort;

public enum SortingTypes {
    NAME,
    NONE
}

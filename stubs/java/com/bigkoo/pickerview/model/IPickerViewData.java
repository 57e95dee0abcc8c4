// Stand-in for the Android-PickerView library: an item that names its own text in a picker.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {

    String getPickerViewText();
}

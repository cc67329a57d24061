/*
 * Address picker data: AddressData holds a list of provinces and each province holds its cities.
 * Both levels implement IPickerViewData, so a picker view can show them directly.
 */
package com.valdedex.yshfq.model;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class AddressModel extends BaseModel {

    public AddressData data;


    public static class ProvinceEntity implements IPickerViewData {
        public String id;
        public String name;
        public String delFlag;
        public ArrayList<CityEntity> citysList;


        /**
         * The picker label is the name field exactly as stored, with no id or formatting added.
         */
        @Override
        public String getPickerViewText() {
            return name;
        }
    }

    public static class CityEntity implements IPickerViewData {
        public String provinceId;
        public String delFlag;
        public String id;
        public String name;


        @Override
        public String getPickerViewText() {
            return name;
        }
    }

    public static class AddressData {
        public List<ProvinceEntity> list;
    }
}

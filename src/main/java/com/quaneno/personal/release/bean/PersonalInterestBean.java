/*
 * Holds a nested attribute-selection structure in three levels. The outer object carries a
 * selected attribute id, a count and a list of attribute groups. Each group carries display
 * strings, a count and a list of values, and each value carries its own selected flag and colour.
 * Every class here only stores and returns its fields: nothing computes, validates or keeps the
 * three levels consistent with each other.
 */
package com.quaneno.personal.release.bean;

import java.util.List;

public class PersonalInterestBean {

    /**
     * Kept as a String while each group's id_attribute is an int, so code matching one against the
     * other must convert one side first.
     */
    private String selectAttributeId;
    /**
     * Stored on its own. Setting it does not change any value's selected field, and changing those
     * fields does not update it.
     */
    private int selectedNum;
    /**
     * The setter keeps the passed list reference itself rather than a copy, so later changes made
     * through that list show up here. The field is null until the setter is called.
     */
    private List<ProAttributeBean> proAttribute;

    public String getSelectAttributeId() {
        return selectAttributeId;
    }

    public void setSelectAttributeId(String selectAttributeId) {
        this.selectAttributeId = selectAttributeId;
    }

    public int getSelectedNum() {
        return selectedNum;
    }

    public void setSelectedNum(int selectedNum) {
        this.selectedNum = selectedNum;
    }

    public List<ProAttributeBean> getProAttribute() {
        return proAttribute;
    }

    public void setProAttribute(List<ProAttributeBean> proAttribute) {
        this.proAttribute = proAttribute;
    }

    /**
     * Attribute group nested in the outer bean. Being static, it can be created without an outer
     * instance.
     */
    public static class ProAttributeBean {

        private int id_attribute;
        private String img_attribute;
        private String name_attribute;
        private String text_color;
        private int value_count;
        /**
         * Kept apart from value_count: nothing here ties that count to this list's size, so the
         * two can disagree.
         */
        private List<ValueAttributeBean> value_attribute;

        public int getId_attribute() {
            return id_attribute;
        }

        public void setId_attribute(int id_attribute) {
            this.id_attribute = id_attribute;
        }

        public String getImg_attribute() {
            return img_attribute;
        }

        public void setImg_attribute(String img_attribute) {
            this.img_attribute = img_attribute;
        }

        public String getName_attribute() {
            return name_attribute;
        }

        public void setName_attribute(String name_attribute) {
            this.name_attribute = name_attribute;
        }

        public String getText_color() {
            return text_color;
        }

        public void setText_color(String text_color) {
            this.text_color = text_color;
        }

        public int getValue_count() {
            return value_count;
        }

        public void setValue_count(int value_count) {
            this.value_count = value_count;
        }

        public List<ValueAttributeBean> getValue_attribute() {
            return value_attribute;
        }

        public void setValue_attribute(List<ValueAttributeBean> value_attribute) {
            this.value_attribute = value_attribute;
        }

        public static class ValueAttributeBean {

            private int id_attribute_value;
            private String name_atrribute_value;
            /**
             * An int flag rather than a boolean. No range is enforced, so any int the caller sets
             * is kept as given.
             */
            private int selected;
            private String selected_color;

            public int getId_attribute_value() {
                return id_attribute_value;
            }

            public void setId_attribute_value(int id_attribute_value) {
                this.id_attribute_value = id_attribute_value;
            }

            public String getName_atrribute_value() {
                return name_atrribute_value;
            }

            public void setName_atrribute_value(String name_atrribute_value) {
                this.name_atrribute_value = name_atrribute_value;
            }

            public int getSelected() {
                return selected;
            }

            public void setSelected(int selected) {
                this.selected = selected;
            }

            public String getSelected_color() {
                return selected_color;
            }

            public void setSelected_color(String selected_color) {
                this.selected_color = selected_color;
            }
        }
    }
}
